/*
 * On show, clears AdManager.interstitialAd so the ad is not reused. On show and on dismissal, it
 * starts a new load directly with the stored activity and also sends code 3 to AdManager.handler,
 * which loads again with MainActivity.activityContext. A failure to show only logs.
 */
package app.ads;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

public class InterstitialAdCallback extends c.b.b.c.a.l {
    public final Activity activity;
    public InterstitialAdCallback(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void c() {
        // Called when ad is shown.
        AdManager.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
        Message msg = new Message();
        msg.what = 3;
        msg.obj = "Reload INTERSTITIAL AD.";
        AdManager.handler.sendMessage(msg);
        AdManager.loadInterstitialAd(activity);
    }

    @Override
    public void a() {
        // Called when ad is dismissed.
        Log.d("TAG", "The ad was dismissed.");
        Message msg = new Message();
        msg.what = 3;
        msg.obj = "Reload INTERSTITIAL AD.";
        AdManager.handler.sendMessage(msg);
        AdManager.loadInterstitialAd(activity);
    }

    @Override
    public void b(c.b.b.c.a.a_2 adError) {
        // Called when ad fails to show.
        Log.d("TAG", "The ad failed to show.");
    }
}
