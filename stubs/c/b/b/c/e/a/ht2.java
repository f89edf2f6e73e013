// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import c.b.b.c.a.c_2;

/** Wraps the ad listener of a loader. */
public class ht2 {
    public final c_2 a;

    public ht2(c_2 listener) {
        this.a = listener;
    }
}
