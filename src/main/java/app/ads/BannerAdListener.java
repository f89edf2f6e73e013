package app.ads;

import android.os.RemoteException;
import android.util.Log;

import c.b.b.c.a.r;
import c.b.b.c.e.a.z0;

import java.util.Objects;

/**
 * Logs banner lifecycle events and changes no state.
 */
public class BannerAdListener extends c.b.b.c.a.c_2 {
    @Override
    public void E() {
        // Code to be executed when the user clicks on an ad.
        Log.d("AdManager", "onAdClicked");
    }

    @Override
    public void b() {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
        Log.d("AdManager", "onAdClosed");
    }

    @Override
    public void c(c.b.b.c.a.m adError) {
        // Called when an ad request failed.
        Log.d("AdManager", "onAdFailedToLoad(" + adError.b + ")" + adError.d.b);
    }

    @Override
    public void e() {
        // Called when an ad is successfully received.
        r responseInfo = AdManager.bannerAd.getResponseInfo();
        Objects.requireNonNull(responseInfo);
        String adapterClassName;
        // The adapter class name is used only in the log. It is null when the details are absent
        // or the remote call fails.
        try {
            z0 responseDetails = responseInfo.a;
            if (responseDetails != null) {
                adapterClassName = responseDetails.b();
            } else {
                adapterClassName = null;
            }
        } catch (RemoteException e) {
            c.b.b.c.a.y.a_2.s3("Could not forward getMediationAdapterClassName to ResponseInfo.", e);
            adapterClassName = null;
        }
        Log.d("AdManager", "onAdLoaded:" + adapterClassName);
    }

    @Override
    public void f() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
        Log.d("AdManager", "onAdOpened");
    }
}
