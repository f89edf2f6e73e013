// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import android.content.Context;

/** A rewarded interstitial ad for an ad unit: a its service, b its context. */
public class pk extends c.b.b.c.a.h0.a_2 {
    public final uj a = new uj();
    public final Context b;
    public final String adUnitId;

    public pk(Context context, String adUnitId) {
        this.b = context;
        this.adUnitId = adUnitId;
    }
}
