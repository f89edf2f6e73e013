// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import c.b.b.c.a.d0.b_2;

/** Wraps the listener that receives loaded native ads. */
public class mg {
    public final b_2.c_2 a;

    public mg(b_2.c_2 listener) {
        this.a = listener;
    }
}
