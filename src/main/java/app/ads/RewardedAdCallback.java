package app.ads;

import android.os.Message;
import android.util.Log;

import com.pelvidor.ixdaro.MainActivity;

/**
 * Clears AdManager.rewardedAd and the REWARDED_AD_LOADED flag on show, on a failure to show and
 * on dismiss. The last two queue a reload, using code 1.
 */
public class RewardedAdCallback extends c.b.b.c.a.l {
    public RewardedAdCallback(c.b.b.c.a.g0.c_2 loadCallback) {
        super();
    }

    @Override
    public void c() {
        // Called when ad is shown.
        Log.d("AdManager", "Rewarded AD was shown.");
        AdManager.rewardedAd = null;
        MyPreferenceManager.setBoolean(MainActivity.activityContext, "REWARDED_AD_LOADED", false);
    }

    @Override
    public void b(c.b.b.c.a.a_2 adError) {
        // Called when ad fails to show. The ad is dropped and reloaded, as on dismissal.
        a();
    }

    @Override
    public void a() {
        // Called when ad is dismissed.
        // Set the ad reference to null so you don't show the ad a second time.
        Log.d("AdManager", "Rewarded AD was dismissed.");
        AdManager.rewardedAd = null;
        MyPreferenceManager.setBoolean(MainActivity.activityContext, "REWARDED_AD_LOADED", false);

        // Ask the handler to reload the ad
        Message msg = new Message();
        msg.what = 1;
        msg.obj = "Reload RewardedAd.";
        AdManager.handler.sendMessage(msg);
    }
}
