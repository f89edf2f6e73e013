// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import c.b.b.c.a.h0.b_2;

/** Pairs a rewarded interstitial ad's load callback with the ad. */
public class nk {
    public final b_2 a;
    public final pk b;

    public nk(b_2 loadCallback, pk ad) {
        this.a = loadCallback;
        this.b = ad;
    }
}
