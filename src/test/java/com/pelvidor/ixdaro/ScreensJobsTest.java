/*
 * Robolectric tests for the settings screen, the app info screen, the ad-free grant and the ads
 * each screen loads. A test starts MainActivity, follows the intent it fires with open(), and
 * checks window flags, views and the static fields of AdManager. Preference changes are made on
 * the settings fragment but checked only after Ui.pauseAndResume, because MainActivity obeys them
 * when it resumes. Expiry of the ad-free grant is reproduced by rewriting its start time through
 * MyPreferenceManager.
 */
package com.pelvidor.ixdaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads.AdManager;
import app.ads.MyPreferenceManager;
import app.ads.RewardedAdRewardListener;
import app.ixdaro.ui.AreaConverterFragment;
import app.ixdaro.ui.SettingFragment;
import app.ixdaro.ui.TermsDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings, app info, ad-free time and the ads of each screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {

    @Test
    public void settingsSwitchesAreObeyedOnResumeAndOpenTheirScreens() {
        MainActivity main = Ui.start();
        // Full screen is on by default; the rest of the test assumes it.
        assertTrue(flagged(main, WindowManager.LayoutParams.FLAG_FULLSCREEN));
        Ui.drawer(main, R.id.menu_drawer_fullscreen_set);
        SettingActivity settings = open(SettingActivity.class, main);
        // SettingFragment is placed directly in android.R.id.content, so it is found by that id.
        SettingFragment fragment = (SettingFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);

        // Each click flips a switch: fullScreen goes from on to off, and screenOn goes from off to
        // on, as the checks after the resume show.
        fragment.findPreference("fullScreen").performClick();
        fragment.findPreference("screenOn").performClick();
        // MainActivity, not SettingActivity, is paused and resumed, because its resume is where
        // the new values take effect.
        Ui.pauseAndResume();
        assertFalse(flagged(main, WindowManager.LayoutParams.FLAG_FULLSCREEN));
        assertTrue(flagged(main, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));

        fragment.findPreference("adFree").performClick();
        // This intent is fired by the settings activity, so it is read from the settings shadow,
        // not from main.
        assertEquals(AdFreeSetActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        fragment.findPreference("appInfo").performClick();
        assertEquals(AppInfoActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appInfoShowsThePolicy() {
        AppInfoActivity info = Robolectric.buildActivity(AppInfoActivity.class).setup().get();
        Ui.tap(info.policyView);
        // Ui.shown finds the terms dialog fragment; its dialog is an AppCompat AlertDialog whose
        // message view is android.R.id.message.
        AlertDialog dialog = (AlertDialog) Ui.shown(info, TermsDialogFragment.class).getDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(info.getString(R.string.policy), message.getText().toString());
    }

    @Test
    public void anEarnedRewardHidesEveryAdUntilTheGrantExpires() {
        MainActivity main = Ui.start();
        Ui.drawer(main, R.id.menu_drawer_ad_free_set);
        AdFreeSetActivity adFree = open(AdFreeSetActivity.class, main);
        Button button = adFree.findViewById(R.id.ad_free_exp_button);
        // The label is compared verbatim with the layout's text.
        assertEquals("무료료 광고없는 버전 사용하기", button.getText().toString());

        Ui.tap(button);
        // Tapping only shows the rewarded ad; showing it grants nothing, so the app is not yet
        // ad-free.
        assertFalse(AdManager.isAdFree());
        // The person watches the ad to its end: the ad host grants the reward.
        new RewardedAdRewardListener().c(null);
        assertTrue(AdManager.isAdFree());
        assertNotNull(AdManager.rewardedAd);

        Ui.pauseAndResume();
        // Tab 0 holds AreaConverterFragment; its banner area and native ad template must both be
        // hidden while the grant lasts.
        AreaConverterFragment page = Ui.page(main, 0, AreaConverterFragment.class);
        assertEquals(View.GONE, page.adContainer.getVisibility());
        assertEquals(View.GONE, page.adTemplate.getVisibility());

        // 17 hours later (one grant is 60,000,000 ms, about 16.7 hours).
        MyPreferenceManager.setLong(main, "AD_FREE_START_TIME_MILLI", System.currentTimeMillis() - 17 * 3600 * 1000L);
        // 17 × 3600 × 1000 = 61,200,000 ms have passed, which is more than one 60,000,000 ms
        // grant, so the grant is over.
        assertFalse(AdManager.isAdFree());
        // isAdFree() on the line above resets the lap time to -1 when the grant is over, so this
        // check depends on that call running first.
        assertEquals(-1, MyPreferenceManager.getLong(main, "AD_FREE_LAP_TIME_MILLI"));
    }

    @Test
    public void everyAdLoadReachesItsCallback() {
        MainActivity main = Ui.start();
        AreaConverterFragment page = Ui.page(main, 0, AreaConverterFragment.class);
        // The banner is added as the container's only child.
        assertEquals(1, page.adContainer.getChildCount());
        assertTrue(page.adContainer.getChildAt(0) instanceof c.b.b.c.a.i);
        assertNotNull(AdManager.interstitialAd);
        assertNotNull(AdManager.rewardedAd);
        assertTrue(AdManager.isRewardedInterstitialLoaded());
        assertNotNull(AdManager.nativeAd);
        assertTrue(AdManager.videoFinished);
        // Mode 0 is MODE_PRIVATE; the flag must already be set by the rewarded ad load during
        // start-up.
        assertTrue(main.getSharedPreferences("my_preference", 0).getBoolean("REWARDED_AD_LOADED", false));

        // Each return to the app shows the interstitial, whose callback loads a new one; not while ad-free.
        c.b.b.c.a.b0.a_2 interstitial = AdManager.interstitialAd;
        Ui.pauseAndResume();
        assertNotNull(AdManager.interstitialAd);
        assertNotSame(interstitial, AdManager.interstitialAd);
        new RewardedAdRewardListener().c(null);
        interstitial = AdManager.interstitialAd;
        Ui.pauseAndResume();
        // While ad-free, a return shows no interstitial, so no new one is loaded and the object
        // stays the same.
        assertSame(interstitial, AdManager.interstitialAd);
    }

    private static boolean flagged(MainActivity activity, int flag) {
        // flags is a bit mask; the test checks only the one bit it is given.
        return (activity.getWindow().getAttributes().flags & flag) != 0;
    }

    private static <T extends Activity> T open(Class<T> type, MainActivity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the captured intent gives the new activity the extras MainActivity sent;
        // setup() runs it through create, start and resume.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Ui.idle();
        return activity;
    }
}
