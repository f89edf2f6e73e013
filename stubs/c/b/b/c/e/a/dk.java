// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import android.content.Context;

/** A rewarded ad for an ad unit: a its service, b its context. */
public class dk extends c.b.b.c.a.g0.b_2 {
    public final uj a = new uj();
    public final Context b;
    public final String adUnitId;

    public dk(Context context, String adUnitId) {
        this.b = context;
        this.adUnitId = adUnitId;
    }
}
