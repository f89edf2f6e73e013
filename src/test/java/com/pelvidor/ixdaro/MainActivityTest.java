/*
 * Robolectric tests that drive MainActivity through the Ui helpers, the way a person would. Each
 * test starts a fresh activity with Ui.start and then checks visible views, the intents the
 * activity fires, and static state in MainActivity, AdManager and InAppReviewHolder. The ad-free
 * state is reached by calling RewardedAdRewardListener.c(null) directly. Much of the checked state
 * is static, so the steps inside a test must keep their order.
 */
package com.pelvidor.ixdaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.ads.InAppReviewHolder;
import app.ads.RewardedAdRewardListener;
import app.ixdaro.ui.IxdaRoFragment;
import app.ixdaro.ui.RewardInfoDialogFragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** MainActivity itself: navigation, back and exit, tab switch extras and start-up services. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheAreaPagesAndTheDrawerReachesEverySection() {
        MainActivity activity = Ui.start();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Tab labels are compared verbatim with the app's strings, so a changed label must be
        // changed here too.
        assertEquals("평수계산", tabs.getTabAt(0).getText().toString());
        assertEquals(2, tabs.getTabCount());

        // Ui.drawer idles after the menu action, so the adapter swap and the rebuilt tabs are in
        // place before the checks.
        Ui.drawer(activity, R.id.menu_drawer_housing);
        assertTrue(pager.getAdapter() instanceof MainActivity.HousingPagerAdapter);
        assertEquals("청약 점수", tabs.getTabAt(0).getText().toString());
        Ui.drawer(activity, R.id.menu_drawer_loan);
        // The loan section has four tabs, so index 3 is its last one.
        assertEquals(4, tabs.getTabCount());
        assertEquals("중도상환", tabs.getTabAt(3).getText().toString());
        // Returning to the area section rebuilds its two tabs, so index 1 exists again.
        Ui.drawer(activity, R.id.menu_drawer_area);
        assertEquals("면적변환", tabs.getTabAt(1).getText().toString());

        Ui.drawer(activity, R.id.menu_drawer_fullscreen_set);
        // started() takes the next intent from the shadow's queue, so each check must follow its
        // own click.
        assertEquals(SettingActivity.class.getName(), started(activity));
        Ui.drawer(activity, R.id.menu_drawer_ad_free_set);
        assertEquals(AdFreeSetActivity.class.getName(), started(activity));
        // This item is on the options menu, not the drawer, yet it must reach the same screen.
        shadowOf(activity).clickMenuItem(R.id.menu_main_ad_free);
        assertEquals(AdFreeSetActivity.class.getName(), started(activity));
    }

    @Test
    public void backClosesTheDrawerThenShowsTheExitPanel() {
        MainActivity activity = Ui.start();
        View panel = activity.findViewById(R.id.ad_area_container);
        // Opening without animation lets the static drawerOpen flag be checked at once.
        MainActivity.drawerLayout.openDrawer(GravityCompat.START, false);
        assertTrue(MainActivity.drawerOpen);
        activity.onBackPressed();
        // The drawer slides shut (no frames are drawn here to finish the slide): no panel, no exit.
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(activity.isFinishing());
        // The drawer is shut without animation so that the next back is not taken by the drawer
        // again.
        MainActivity.drawerLayout.closeDrawer(GravityCompat.START, false);

        activity.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Cancel must hide the panel and keep the activity; only ok, in the step below, finishes
        // it.
        Ui.tap(activity.cancel_button);
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        Ui.tap(activity.ok_button);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutANativeAdTwoBacksQuit() {
        MainActivity activity = Ui.start();
        // This makes the app ad-free first; the test relies on the native ad load that follows
        // leaving no ad for the exit panel.
        new RewardedAdRewardListener().c(null);
        AdManager.loadNativeAd(activity);
        // The emulated clock starts near zero; a person's first back comes long after 1970.
        Ui.wait(5);
        activity.onBackPressed();
        // No time passes between the two backs, so the second one lands inside whatever quit
        // window the first one opened.
        assertEquals(activity.getString(R.string.toast_quit), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_area_container).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTabSwitchSometimesOffersTheRewardedInterstitial() {
        MainActivity activity = Ui.start();
        // The offer appears only on some switches, so offer() keeps switching tabs until it shows.
        RewardInfoDialogFragment offer = offer(activity);
        assertTrue(AdManager.isRewardedInterstitialLoaded());
        Ui.tap(offer.infoButton);
        // Shown and dismissed by the ad stand-in, then loaded again.
        assertTrue(AdManager.isRewardedInterstitialLoaded());
        assertFalse(offer.isAdded());

        // Turning the device recreates the offer without its listener: it still closes.
        offer(activity);
        // After recreate, Ui.main.get() is a new MainActivity, and the activity variable above is
        // stale.
        Ui.main.recreate();
        Ui.idle();
        offer = Ui.shown(Ui.main.get(), RewardInfoDialogFragment.class);
        Ui.tap(offer.infoButton);
        assertFalse(offer.isAdded());
    }

    /** Switches tabs until the reward info dialog is offered. */
    private static RewardInfoDialogFragment offer(MainActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        RewardInfoDialogFragment offer = null;
        // (i + 1) % 2 gives 1, 0, 1, 0…, starting away from tab 0, so every select is a real
        // change; reselecting the current tab would not count as a switch. After 300 tries the
        // test gives up.
        for (int i = 0; i < 300 && offer == null; i++) {
            tabs.getTabAt((i + 1) % 2).select();
            Ui.idle();
            // The dialog is added by a fragment transaction, so the list is scanned only after
            // idle has run it.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RewardInfoDialogFragment) {
                    offer = (RewardInfoDialogFragment) fragment;
                }
            }
        }
        assertNotNull(offer);
        return offer;
    }

    @Test
    public void aTabSwitchWhileAdFreeAsksForAReview() {
        MainActivity activity = Ui.start();
        new RewardedAdRewardListener().c(null);
        // With ad-free already set, the review flow gets Play's fake manager, so a review can be
        // requested.
        Ui.withPlayStore(activity);

        // Ui.page also fails the test unless an IxdaRoFragment is resumed on tab 1.
        Ui.page(activity, 1, IxdaRoFragment.class);
        assertTrue(InAppReviewHolder.reviewRequested);
    }

    @Test
    public void startUpServicesRunWithoutAServer() {
        MainActivity activity = Ui.start();
        assertNotNull(MainActivity.firebaseAnalytics);
        assertNotNull(InAppReviewHolder.reviewManager);
        // No Play Store here: the review info request fails and leaves the flag down.
        assertFalse(InAppReviewHolder.reviewInfoReady);
        assertFalse(InAppReviewHolder.reviewRequested);
        // isShown is true only when the pager and all its ancestors are visible and attached to a
        // window.
        assertTrue(activity.findViewById(R.id.viewpager).isShown());
    }

    private static String started(MainActivity activity) {
        // getNextStartedActivity gives null when nothing was started, and the next line then
        // throws NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }
}
