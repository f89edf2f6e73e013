package app.ixdaro.ui;

import app.ads.AdManager;

import com.pelvidor.ixdaro.MainActivity;

public class MainCallbackSecond implements ActionNotifier.ActionCallback {
    public final MainActivity.AdEventListener host;

    public MainCallbackSecond(MainActivity.AdEventListener host) {
        this.host = host;
    }

    /**
     * Once the notified action is dismissed, shows a rewarded interstitial on the host's activity.
     */
    @Override
    public void onDismissed() {
        AdManager.showRewardedInterstitialAd(host.activity);
    }

}
