/*
 * Holds a path and an optional query; NumberUtils.buildUrl joins them with "?" and leaves the "?"
 * out when the query is null.
 */
package net;

/**
 * A request URL split into its path and its query, which may be null.
 */
public final class RequestUrl {
    private final String path;
    private final String query;

    public RequestUrl(String path, String query) {
        this.path = path;
        this.query = query;
    }

    public String path() {
        return path;
    }

    public String query() {
        return query;
    }
}
