/*
 * a logs and sets AdManager.refreshPossible to true; the constructor's callback argument is not
 * stored.
 */
package app.ads;

import android.util.Log;

import c.b.b.c.a.s;

public class VideoEndListener extends s.a_2 {

    public VideoEndListener(c.b.b.c.a.d0.b_2.c_2 nativeCallback) {
    }

    @Override
    public void a() {
        Log.d("Ads", "onVideoEnd isPossibleRefreshAd[true]");
        AdManager.refreshPossible = true;
    }
}
