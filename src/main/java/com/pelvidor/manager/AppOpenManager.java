package com.pelvidor.manager;

import android.app.Activity;

import app.ads.AdManager;

/**
 * Starts the interstitial ad load when the app opens; InterstitialAdCallback reloads it after each
 * show.
 */
public class AppOpenManager {

    public AppOpenManager(Activity activity) {
        AdManager.loadInterstitialAd(activity);
    }
}
