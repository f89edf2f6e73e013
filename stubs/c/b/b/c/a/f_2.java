// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a;

/** An ad request, built from its builder. There is no server to send it to. */
public class f_2 {
    /**
     * The builder is ignored here, so the request carries none of its settings, unlike the SDK's
     * request.
     */
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
