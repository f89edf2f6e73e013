// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a.g0;

import android.app.Activity;

import c.b.b.c.a.l;
import c.b.b.c.a.p;

/**
 * A rewarded ad. Showing it reports shown, then dismissed. Like an unpaid store, it never grants
 * the reward by itself: only a caller's own call of the reward listener does.
 */
public class b_2 {
    public l callback;

    public void a(l callback) {
        this.callback = callback;
    }

    /**
     * The reward listener is ignored here and dismissal follows showing at once; the SDK calls the
     * listener when the user earns the reward, and reports dismissal once the ad is closed.
     */
    public void b(Activity activity, p rewardListener) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
