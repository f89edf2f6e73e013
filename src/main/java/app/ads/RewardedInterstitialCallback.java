package app.ads;

import android.os.Message;
import android.util.Log;

/**
 * Full-screen callbacks for the rewarded interstitial. Show, show failure and dismissal all clear
 * AdManager.rewardedInterstitialAd, so the ad is never shown a second time.
 */
public class RewardedInterstitialCallback extends c.b.b.c.a.l {

    /**
     * The load callback argument is not stored.
     */
    public RewardedInterstitialCallback(c.b.b.c.a.h0.b_2 loadCallback) {
    }

    // Called when an ad is shown by fullscreen content.
    @Override
    public void c() {
        // Called when ad is shown.
        Log.i("AdManager", "onAdShowedFullScreenContent");
        AdManager.rewardedInterstitialAd = null;
    }

    // Called when an ad fails to show by fullscreen content.
    @Override
    public void b(c.b.b.c.a.a_2 adError) {
        // Called when ad fails to show.
        Log.i("AdManager", "RewardedInterstitialAd:::onAdFailedToShowFullScreenContent:::" + adError.b);
        // Don't forget to set the ad reference to null so you
        // don't show the ad a second time.
        AdManager.rewardedInterstitialAd = null;
    }

    // Called when an ad disppears by fullscreen content.
    @Override
    public void a() {
        // Called when ad is dismissed.
        Log.i("AdManager", "onAdDismissedFullScreenContent");
        // Don't forget to set the ad reference to null so you
        // don't show the ad a second time.
        AdManager.rewardedInterstitialAd = null;

        // Ask the handler to reload the ad
        Message msg = new Message();
        // Code 2 makes AdManager.handler call loadRewardedInterstitialAd. The handler never reads
        // the obj text.
        msg.what = 2;
        msg.obj = "Reload RewardedInterstitialAd.";
        AdManager.handler.sendMessage(msg);
    }
}
