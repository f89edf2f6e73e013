/*
 * On a reward, extends the ad-free window through AdManager.grantAdFreeTime, then sends code 1 to
 * AdManager.handler, which loads a new rewarded ad.
 */
package app.ads;

import android.os.Message;
import android.util.Log;

import c.b.b.c.a.p;

public class RewardedAdRewardListener implements p {
    @Override
    public void c(c.b.b.c.a.g0.a_2 rewardItem) {
        Log.d("AdManager", "RewardedAd:::User earned reward.");

        AdManager.grantAdFreeTime();

        // Ask the handler to reload the ad
        Message msg = new Message();
        msg.what = 1;
        msg.obj = "Reload RewardedAd.";
        AdManager.handler.sendMessage(msg);
    }
}
