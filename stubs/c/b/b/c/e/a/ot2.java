// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import android.content.Context;

/** Turns a request into what a loader sends; with no server, the request goes on as it is. */
public class ot2 {
    public static final ot2 a = new ot2();

    public j1 a(Context context, j1 request) {
        return request;
    }
}
