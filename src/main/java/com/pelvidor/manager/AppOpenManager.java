/*
 * Starts the interstitial load through AdManager once, then registers a lifecycle observer so that
 * every ON_START reads AdManager's static ad and ad-free state afresh rather than a copy taken at
 * construction.
 */
package com.pelvidor.manager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.ads.AdManager;

/**
 * The app-open ad: starts the interstitial ad load, then shows the loaded ad each time the activity
 * starts (opened, or brought back to the front) unless the app is ad-free; InterstitialAdCallback
 * clears the shown ad and loads the next one.
 */
public class AppOpenManager {

    public AppOpenManager(AppCompatActivity activity) {
        AdManager.loadInterstitialAd(activity);
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // The null check covers any start at which no ad is held.
            if (event == Lifecycle.Event.ON_START && AdManager.interstitialAd != null && !AdManager.isAdFree()) {
                AdManager.interstitialAd.c(activity);
            }
        });
    }
}
