// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import android.content.Context;

/** Builds a native ad loader for an ad unit. */
public class hu2 {
    public hu2(lu2 clientFactory, Context context, String adUnitId, fd adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new p();
    }
}
