// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import c.b.b.c.a.g0.c_2;

/** Pairs a rewarded ad's load callback with the ad. */
public class hk {
    public final c_2 a;
    public final dk b;

    public hk(c_2 loadCallback, dk ad) {
        this.a = loadCallback;
        this.b = ad;
    }
}
