// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a;

import android.content.Context;

import c.b.b.c.e.a.ot2;
import c.b.b.c.e.a.x1;

/** A native ad loader: a builds the request, b is the context, c_4 the loader that loads it. */
public class e_2 {
    public final ot2 a;
    public final Context b;
    public final x1 c_4;

    /**
     * The loader only keeps what it is given and has no load method here, so nothing loads through
     * it; the SDK's loader sends the request and reports each ad to its listeners.
     */
    public e_2(Context context, x1 loader, ot2 requestFactory) {
        this.a = requestFactory;
        this.b = context;
        this.c_4 = loader;
    }
}
