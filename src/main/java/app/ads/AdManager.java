/*
 * Loads and shows interstitial, native, rewarded, rewarded-interstitial and banner ads, and tracks
 * a time-limited ad-free window. Each loaded ad is kept in a static field. Its load callback sets
 * the field, and the show and dismiss callbacks in the sibling callback classes clear it and post
 * a code to handler, which runs the matching load method again. The ad-free window is stored
 * through MyPreferenceManager as a start time and a lap length. Reward listeners call
 * grantAdFreeTime to open or extend it, and isAdFree checks it and clears it once it has elapsed.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;

import c.b.b.c.a.t;
import c.b.b.c.e.a.dk;
import c.b.b.c.e.a.fd;
import c.b.b.c.e.a.hk;
import c.b.b.c.e.a.ht2;
import c.b.b.c.e.a.hu2;
import c.b.b.c.e.a.i1;
import c.b.b.c.e.a.j1;
import c.b.b.c.e.a.k5;
import c.b.b.c.e.a.lu2;
import c.b.b.c.e.a.m2;
import c.b.b.c.e.a.mg;
import c.b.b.c.e.a.nk;
import c.b.b.c.e.a.nu2;
import c.b.b.c.e.a.ot2;
import c.b.b.c.e.a.p;
import c.b.b.c.e.a.pk;
import c.b.b.c.e.a.uj;
import c.b.b.c.e.a.x1;
import c.b.b.c.e.a.y1;

import com.pelvidor.android.ads.nativeadvancedtemplates.NativeAdTemplateView;
import com.pelvidor.ixdaro.MainActivity;
import com.pelvidor.ixdaro.R;

import java.util.Objects;

@SuppressLint("StaticFieldLeak")
public class AdManager {
    /**
     * Set by loadNativeAd's load callback, which also hands the same ad to the exit template view;
     * nothing in this class clears it.
     */
    public static c.b.b.c.a.d0.b_2 nativeAd = null;
    /**
     * Null until a load succeeds; InterstitialAdCallback.c clears it as soon as the ad shows, so a
     * non-null value is an ad not yet shown.
     */
    public static c.b.b.c.a.b0.a_2 interstitialAd = null;
    public static c.b.b.c.a.h0.a_2 rewardedInterstitialAd = null;
    /**
     * Kept in step with the REWARDED_AD_LOADED preference: both are set together on load and
     * cleared together by the failure path here and by RewardedAdCallback.
     */
    public static c.b.b.c.a.g0.b_2 rewardedAd = null;
    /**
     * BannerAdListener reads this when a banner loads, so a later showBannerAd call that replaces
     * it changes which banner that listener reports on.
     */
    public static c.b.b.c.a.i bannerAd = null;
    /**
     * Reset to false at the start of each loadNativeAd call and set to true as soon as a native ad
     * loads, whether or not that ad has video.
     */
    public static boolean videoFinished = false;
    /**
     * Reset to false at the start of each loadNativeAd call; only VideoEndListener sets it to
     * true, after a loaded native ad's video ends.
     */
    public static boolean refreshPossible = false;

    /**
     * The static initializer binds this to the Looper of whichever thread first touches AdManager,
     * so reloads triggered by messages run on that thread; on a thread without a Looper,
     * requireNonNull throws and the class fails to initialize.
     */
    public static final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
        @Override
        @SuppressLint("SyntheticAccessor")
        public void handleMessage(Message msg) {
            // Codes 1, 2 and 3 reload the rewarded, rewarded-interstitial and interstitial ads;
            // msg.obj is only a label and other codes do nothing. The cast requires
            // MainActivity.activityContext to hold a MainActivity when the message is handled.
            if (msg.what == 1) {
                Activity cur_act = (MainActivity) MainActivity.activityContext;
                AdManager.loadRewardedAd(cur_act);
            } else if (msg.what == 2) {
                Activity cur_act = (MainActivity) MainActivity.activityContext;
                AdManager.loadRewardedInterstitialAd(cur_act);
            } else if (msg.what == 3) {
                Activity cur_act = (MainActivity) MainActivity.activityContext;
                AdManager.loadInterstitialAd(cur_act);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Both keys default to -1 through getLong, so the window counts only when both have been
     * written. Example: start 1,000,000 and lap 60,000,000 read as ad-free until the clock passes
     * 61,000,000. Reading an expired window resets both keys, so the next grantAdFreeTime opens a
     * fresh window from the current time.
     */
    public static boolean isAdFree() {
        long ad_freeTimeInMilli = MyPreferenceManager.getLong(MainActivity.activityContext,"AD_FREE_LAP_TIME_MILLI");
        long ad_freeStartTimeInMilli = MyPreferenceManager.getLong(MainActivity.activityContext, "AD_FREE_START_TIME_MILLI");
        if (-1L != ad_freeTimeInMilli && -1L != ad_freeStartTimeInMilli) {
            long currentMillis = System.currentTimeMillis();
            long elapsedFreeTime = (currentMillis - ad_freeStartTimeInMilli);
            // A clock set back before the stored start makes the elapsed time negative, which
            // still reads as ad-free.
            if (elapsedFreeTime < ad_freeTimeInMilli) {
                // AD FREE VERSION
                return true;
            } else {
                // Ad-free time has expired
                MyPreferenceManager.setLong(MainActivity.activityContext, "AD_FREE_START_TIME_MILLI", -1);
                MyPreferenceManager.setLong(MainActivity.activityContext, "AD_FREE_LAP_TIME_MILLI", -1);
                return false;
            }
        }
        return false;
    }

    /**
     * Sends a request built from an empty builder and makes no isAdFree check. On failure the
     * field is cleared; on success the ad is stored and given an InterstitialAdCallback that keeps
     * this activity for the next reload.
     */
    public static void loadInterstitialAd(Activity activity) {
        c.b.b.c.a.f_2.a_2 builder = new c.b.b.c.a.f_2.a_2();
        c.b.b.c.a.f_2 adRequest = new c.b.b.c.a.f_2(builder);
        c.b.b.c.a.b0.b_2 loadCallback = new c.b.b.c.a.b0.b_2() {
            @Override
            public void a(c.b.b.c.a.m adError) {
                Log.i("AdManager", adError.b);
                interstitialAd = null;
            }

            @Override
            public void b(Object o) {
                interstitialAd = (c.b.b.c.a.b0.a_2) o;
                interstitialAd.b(new InterstitialAdCallback(activity));
            }
        };

        c.b.b.c.a.b0.a_2.a(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID",adRequest,loadCallback);
    }

    /**
     * Clears both video flags first, so they are false even on the ad-free path. Otherwise it
     * registers a load callback, native options and a failure listener on nativeLoader, builds the
     * loader from nativeLoader.b() and sends one request. Each remote step catches and logs its
     * own RemoteException, so one failed step does not stop the later ones.
     */
    public static void loadNativeAd(Activity activity) {
        videoFinished = false;
        refreshPossible = false;
        if(isAdFree()) {
            Log.i("AdManager", "AD FREE VERSION");
        } else {
            c.b.b.c.a.y.a_2.h(activity, "context cannot be null");
            lu2 clientFactory = nu2.a.c;
            fd adapterCreator = new fd();
            clientFactory.getClass();
            hu2 loaderTask = new hu2(clientFactory, activity, "YOUR_NATIVE_AD_UNIT_ID", adapterCreator);
            p nativeLoader = (p)loaderTask.d(activity, false);
            c.b.b.c.a.d0.b_2.c_2 adLoadCallback = new c.b.b.c.a.d0.b_2.c_2() {
                @Override
                public void a(c.b.b.c.a.d0.b_2 ad) {
                    // Kept for the exit panel, which MainActivity shows on back once this is set.
                    nativeAd = ad;
                    videoFinished = true;
                    // findViewById returns null when the activity's layout lacks
                    // R.id.ad_exit_template, and setNativeAd would then throw, so the activity
                    // passed in must contain that view.
                    NativeAdTemplateView template = activity.findViewById(R.id.ad_exit_template);
                    template.setNativeAd(ad);
                    ad.d().getVideoController().setVideoLifecycleCallbacks(new VideoEndListener(this));
                }
            };
            try {
                nativeLoader.p3(new mg(adLoadCallback));
            } catch (RemoteException e) {
                c.b.b.c.a.y.a_2.H3("Failed to add google native ad listener", e);
            }
            t.a_2 optionsBuilder = new t.a_2();
            optionsBuilder.a = true;
            t options = new t(optionsBuilder);
            try {
                nativeLoader.a4(new k5(4, false, -1, false, 1, new m2(options), false, 0));
            } catch (RemoteException e) {
                c.b.b.c.a.y.a_2.H3("Failed to specify native ad options", e);
            }
            c.b.b.c.a.c_2 adListener = new c.b.b.c.a.c_2() {
                @Override
                public void c(c.b.b.c.a.m adError) {
                    Log.e("AdManager", "Failed to load native ad: " + adError.b);
                }
            };
            try {
                nativeLoader.S1(new ht2(adListener));
            } catch (RemoteException e) {
                c.b.b.c.a.y.a_2.H3("Failed to set AdListener.", e);
            }

            ot2 adManagerAdRequest = ot2.a;
            c.b.b.c.a.e_2 adLoader;
            try {
                adLoader = new c.b.b.c.a.e_2(activity, nativeLoader.b(), adManagerAdRequest);
            } catch (RemoteException e) {
                c.b.b.c.a.y.a_2.s3("Failed to build AdLoader.", e);
                // adLoader must be definitely assigned before the request below, so this path
                // builds one around a new y1 instead.
                y1 fallback = new y1();
                adLoader = new c.b.b.c.a.e_2(activity, new x1(fallback), adManagerAdRequest);
            }
            i1 requestBuilder = new i1();
            requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
            j1 request = new j1(requestBuilder);
            try {
                adLoader.c_4.W(adLoader.a.a(adLoader.b, request));
            } catch (RemoteException e) {
                c.b.b.c.a.y.a_2.s3("Failed to load ad.", e);
            }

        }
    }

    /**
     * Keeps rewardedAd and the REWARDED_AD_LOADED preference in step, and makes no isAdFree check.
     * If rewardedAdImpl.a is null, no request is sent and loadCallback is never passed on, so the
     * field and the flag keep their earlier values.
     */
    public static void loadRewardedAd(Activity activity) {

        i1 requestBuilder = new i1();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        j1 request = new j1(requestBuilder);

        c.b.b.c.a.g0.c_2 loadCallback = new c.b.b.c.a.g0.c_2() {
            @Override
            public void a(c.b.b.c.a.m adError) {
                // Hanlde the error.
                Log.d("AdManager", "RewardedAd Load fails.");
                rewardedAd = null;
                MyPreferenceManager.setBoolean(activity, "REWARDED_AD_LOADED", false);
            }

            @Override
            public void b(Object o) {
                c.b.b.c.a.g0.b_2 ad = (c.b.b.c.a.g0.b_2) o;
                Log.d("AdManager", "RewardedAd was Loaded.");
                // Ad successfully loaded.
                rewardedAd = ad;
                MyPreferenceManager.setBoolean(activity, "REWARDED_AD_LOADED", true);

                ad.a(new RewardedAdCallback(this));
            }
        };
        c.b.b.c.a.y.a_2.h(activity, "Context cannot be null.");
        c.b.b.c.a.y.a_2.h("YOUR_REWARDED_AD_UNIT_ID", "AdUnitId cannot be null.");
        c.b.b.c.a.y.a_2.h(loadCallback, "LoadCallback cannot be null.");
        dk rewardedAdImpl = new dk(activity, "YOUR_REWARDED_AD_UNIT_ID");
        try {
            uj rewardedAdService = rewardedAdImpl.a;
            if (rewardedAdService != null) {
                rewardedAdService.D3(ot2.a.a(rewardedAdImpl.b, request), new hk(loadCallback, rewardedAdImpl));
            }
        } catch (RemoteException e) {
            c.b.b.c.a.y.a_2.O3("#007 Could not call remote method.", e);
        }
    }

    /**
     * Follows the same sequence as loadRewardedAd, using pk and J0, but sets no preference flag:
     * only rewardedInterstitialAd records the load, and isRewardedInterstitialLoaded reads it.
     */
    public static void loadRewardedInterstitialAd(Activity activity) {
        i1 requestBuilder = new i1();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        j1 request = new j1(requestBuilder);

        c.b.b.c.a.h0.b_2 loadCallback = new c.b.b.c.a.h0.b_2() {
            @Override
            public void a(c.b.b.c.a.m adError) {
                // Handle the error.
                Log.i("AdManager", "RewardedInterstitialAd load fails.");
                rewardedInterstitialAd = null;
            }

            @Override
            public void b(Object loadedAd) {
                c.b.b.c.a.h0.a_2 ad = (c.b.b.c.a.h0.a_2)loadedAd;
                // Ad successfully loaded.
                Log.d("AdManager", "RewardedInterstitialAd was loaded.");
                rewardedInterstitialAd = ad;
                RewardedInterstitialCallback rewardedInterstitialAdCallback = new RewardedInterstitialCallback(this);
                ad.a(rewardedInterstitialAdCallback);
            }
        };
        c.b.b.c.a.y.a_2.h(activity, "Context cannot be null.");
        c.b.b.c.a.y.a_2.h("YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID", "AdUnitId cannot be null.");
        c.b.b.c.a.y.a_2.h(loadCallback, "LoadCallback cannot be null.");
        pk rewardedInterstitialAdImpl = new pk(activity, "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID");
        try {
            uj rewardedAdService = rewardedInterstitialAdImpl.a;
            if (rewardedAdService != null) {
                rewardedAdService.J0(ot2.a.a(rewardedInterstitialAdImpl.b, request), new nk(loadCallback, rewardedInterstitialAdImpl));
            }
        } catch (RemoteException e) {
            c.b.b.c.a.y.a_2.O3("#007 Could not call remote method.", e);
        }
    }

    /**
     * The start time is written only when unset, so repeated grants extend one window instead of
     * restarting it. Each grant adds 60,000,000 ms (1000 minutes) to the lap: two grants from
     * start S keep isAdFree true until S + 120,000,000. After expiry, isAdFree must run once to
     * reset both keys; otherwise the new lap is added to the old start.
     */
    public static void grantAdFreeTime() {
        if(-1 == MyPreferenceManager.getLong(MainActivity.activityContext, "AD_FREE_START_TIME_MILLI")) {
            long currentMillis = System.currentTimeMillis();
            MyPreferenceManager.setLong(MainActivity.activityContext, "AD_FREE_START_TIME_MILLI", currentMillis);
        }
        // The last factor is a long, so 60,000 times 1000 is computed in long arithmetic.
        long AD_FREE_TIME_MILLI = 1000 * 60 * 1000L;
        long ad_freeTimeMilli = MyPreferenceManager.getLong(MainActivity.activityContext,"AD_FREE_LAP_TIME_MILLI");
        if (-1 == ad_freeTimeMilli) {
            MyPreferenceManager.setLong(MainActivity.activityContext, "AD_FREE_LAP_TIME_MILLI", AD_FREE_TIME_MILLI);
        } else {
            ad_freeTimeMilli += AD_FREE_TIME_MILLI;
            MyPreferenceManager.setLong(MainActivity.activityContext, "AD_FREE_LAP_TIME_MILLI", ad_freeTimeMilli);
        }
    }

    /**
     * True from a successful load until RewardedInterstitialCallback clears the field on show, on
     * a failure to show or on dismissal.
     */
    public static boolean isRewardedInterstitialLoaded() {
        return (null != rewardedInterstitialAd);
    }

    /**
     * Does nothing while ad-free. Otherwise the work is posted to the container's queue, so its
     * width is read after this call returns. Each run builds a new banner view, replaces the
     * container's children with it and repoints bannerAd.
     */
    public static void showBannerAd(Activity activity, FrameLayout bannerAdViewSummaryLL, String bannerAdUnitId) {
        if(isAdFree()) {
            return;
        }
        bannerAdViewSummaryLL.post(new Runnable() {
            @Override
            public void run() {
                bannerAd = new c.b.b.c.a.i(activity);
                bannerAd.setAdUnitId(bannerAdUnitId);
                bannerAdViewSummaryLL.removeAllViews();
                bannerAdViewSummaryLL.addView(bannerAd);
                float widthPixel = bannerAdViewSummaryLL.getWidth();
                float density = activity.getResources().getDisplayMetrics().density;
                // Converts pixels to dp: a 1080 px container at density 2.625 gives 411. An unlaid
                // container of width 0 gives 0, which ends up as a 0-wide, 50-high size.
                int adWidth = (int)(widthPixel / density);

                // Anchored adaptive banner size for the current orientation
                Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext()
                        : activity).getResources();
                DisplayMetrics displayMetrics;
                Configuration configuration;
                int screenHeight;
                // Screen height in dp; if the resources, metrics or configuration are missing, -1
                // selects the fixed size g_2.i below.
                if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                        && (configuration = resources.getConfiguration()) != null) {
                    screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                } else {
                    screenHeight = -1;
                }
                c.b.b.c.a.g_2 adSize;
                if (screenHeight == -1) {
                    adSize = c.b.b.c.a.g_2.i;
                } else {
                    // The height is capped at 15% of the screen height and at 90, then floored at
                    // 50; the floor wins when they clash, so a 300 dp tall screen (cap 45) still
                    // gets 50.
                    int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
                    int height;
                    // Example: an adWidth of 411 falls to the last tier, round(411/320*50) = 64;
                    // on an 891 dp tall screen the cap is min(90, 134) = 90, so the height stays
                    // 64.
                    if (adWidth > 655) {
                        height = Math.round(adWidth / 728.0F * 90.0F);
                    } else if (adWidth > 632) {
                        height = 81;
                    } else if (adWidth > 526) {
                        height = Math.round(adWidth / 468.0F * 60.0F);
                    } else if (adWidth > 432) {
                        height = 68;
                    } else {
                        height = Math.round(adWidth / 320.0F * 50.0F);
                    }
                    int adHeight = Math.max(Math.min(height, maxHeight), 50);
                    adSize = new c.b.b.c.a.g_2(adWidth, adHeight);
                }
                adSize.n = true;
                bannerAd.setAdSize(adSize);
                c.b.b.c.a.f_2.a_2 builder = new c.b.b.c.a.f_2.a_2();
                c.b.b.c.a.f_2 adRequest = new c.b.b.c.a.f_2(builder);
                bannerAd.a(adRequest);
                bannerAd.setAdListener(new BannerAdListener());
            }
        });
    }

    /**
     * Does nothing while ad-free or when no ad is loaded. On a reward it extends the ad-free
     * window and posts code 2; RewardedInterstitialCallback also posts code 2 on dismissal, so one
     * rewarded showing can queue two reloads.
     */
    public static void showRewardedInterstitialAd(Activity activity) {
        if(isAdFree()) {
            return;
        }
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.b(activity, new c.b.b.c.a.p() {
                @Override
                public void c(c.b.b.c.a.g0.a_2 rewardItem) {
                    // Handle the user earning their reward (for rewarded ads) or
                    // log the impression (for rewarded interstitial ads).
                    Log.d("AdManager", "RewardedInterstitialAd:::User earned reward.");
                    grantAdFreeTime();
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = "Reload RewardedInterstitialAd.";
                    handler.sendMessage(msg);
                }
            });
        }
    }
}
