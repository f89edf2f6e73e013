// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a.b0;

import android.app.Activity;
import android.content.Context;

import c.b.b.c.a.f_2;
import c.b.b.c.a.l;

/**
 * An interstitial ad. Loading hands a new ad to the load callback at once; showing it reports
 * shown, then dismissed.
 */
public class a_2 {
    public l callback;

    public static void a(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        // Here the ad is handed back before this method returns, and the context, ad unit and
        // request are unused; the SDK loads in the background and may fail.
        loadCallback.b(new a_2());
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void c(Activity activity) {
        if (callback != null) {
            // Both callbacks fire at once here; the SDK reports dismissal only when the user
            // closes the ad.
            callback.c();
            callback.a();
        }
    }
}
