/*
 * Hosts the app's calculator screens in a tabbed ViewPager. Drawer entries swap the pager's
 * adapter among three sections (area, housing, loan). Around the pager it wires up ads, analytics,
 * Remote Config and the Play in-app review flow. onCreate sets things up in order: ad loads, the
 * Remote Config fetch, the review info request, the exit-panel buttons, then the toolbar, drawer
 * and tabs. State is shared through static fields here and in AdManager and InAppReviewHolder: the
 * drawer toggle keeps drawerOpen, which back handling reads, and the review flags reset in
 * onCreate gate onTabSelected, which either offers a rewarded interstitial or may launch the
 * in-app review.
 */
package com.pelvidor.ixdaro;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdInitializationListener;
import app.ads.AdManager;
import app.ads.InAppReviewFailureListener;
import app.ads.InAppReviewHolder;
import app.ads.MyPreferenceManager;
import app.ads.ReviewInfoCompleteListener;
import app.ads.ReviewRequestCompleteListener;
import app.ads.ReviewRequestFailureListener;
import app.util.number.NumberUtils;
import app.convert.numbers.DateUtil;
import app.ixdaro.ui.IxdaRoFragment;
import app.ixdaro.ui.AreaConverterFragment;
import app.ixdaro.ui.DepositFragment;
import app.ixdaro.ui.HomelessPeriodFragment;
import app.ixdaro.ui.LoanFragment;
import app.ixdaro.ui.RepayFragment;
import app.ixdaro.ui.RewardInfoDialogFragment;
import app.ixdaro.ui.SavingInstallmentFragment;
import app.ixdaro.ui.SubscriptionFragment;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.pelvidor.manager.AppOpenManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the tab listener and the click listener for the two exit-panel buttons.
 */
public class MainActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    private static final String TAG = "MainActivity";

    public static DrawerLayout drawerLayout;

    public static ActionBarDrawerToggle drawerToggle;

    /**
     * Set by the drawer toggle's opened and closed callbacks; onBackPressed reads it to close the
     * drawer rather than start exit handling.
     */
    public static boolean drawerOpen = false;

    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * Time in milliseconds of the back press that last showed the quit toast; starting at 0 makes
     * the first press always show the toast.
     */
    public long lastBackPressTime = 0;

    /**
     * Reset to 0 in onCreate and not otherwise written in this class.
     */
    public static int currentTab = 0;
    /**
     * Written by both onTabSelected and onTabUnselected; onTabSelected uses it to move the
     * ViewPager.
     */
    public int lastSelectedTab = 0;

    public static ViewPager viewPager;

    public FragmentManager fragmentManager;

    public TextView toolbarTitle;

    /**
     * Holds this activity statically; set in onCreate and passed to MobileAds.initialize.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context activityContext = null;

    /**
     * Exit-panel views shown with ad_area_container when back is pressed after an ad video;
     * ok_button finishes, cancel_button dismisses.
     */
    public LinearLayout dim_mask;
    public Button ok_button;
    public Button cancel_button;

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise, when AdManager reports videoFinished and
        // the user is not ad-free, it shows the exit panel and locks the drawer closed so it can't
        // be swiped over the panel. In every other case, exit needs two presses within 3000 ms.
        if (drawerOpen) {
            drawerLayout.closeDrawers();
        } else {
            Log.d("AdManager", "isLoadedViedo:" + AdManager.videoFinished);

            if (AdManager.videoFinished && !AdManager.isAdFree()) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                dim_mask.setVisibility(View.VISIBLE);

                findViewById(R.id.ad_area_container).setVisibility(View.VISIBLE);
            } else {
                // Example: a press at t=10000 shows the toast and stores 10000; a press at 12500
                // gives 2500, not over 3000, so the activity finishes; a press at 14000 instead
                // gives 4000 and shows the toast again.
                if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                    Toast.makeText(this, getString(R.string.toast_quit), Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // OK ends the activity; cancel undoes the panel setup from onBackPressed and reloads the
        // native ad only when AdManager.refreshPossible allows it.
        if (v == ok_button) {
            finish();
        } else if (v == cancel_button) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            findViewById(R.id.ad_area_container).setVisibility(View.GONE);
            if (AdManager.refreshPossible)
                AdManager.loadNativeAd(MainActivity.this);
            dim_mask.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the contentView for the Activity
        setContentView(R.layout.activity_main);
        // Assigned before MobileAds.initialize, which receives this context.
        activityContext = this;

        MobileAds.initialize(activityContext, new AdInitializationListener());

        // Bottom Tabs
        fragmentManager = getSupportFragmentManager();
        viewPager = findViewById(R.id.viewpager);
        // The area section is the starting one; the drawer's area entry installs a fresh
        // AreaPagerAdapter to return to it.
        viewPager.setAdapter(new MainActivity.AreaPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));

        currentTab = 0;

        // AppOpenManager is created only on Android 10 (API 29) and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new AppOpenManager(this);
        }
        // Native, rewarded and rewarded interstitial ads are requested up front so they can be
        // loaded by the time the tab and back handlers check AdManager.
        AdManager.loadNativeAd(MainActivity.this);
        AdManager.loadRewardedAd(MainActivity.this);
        AdManager.loadRewardedInterstitialAd(MainActivity.this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Fetched values are kept this long before a fetch asks the server again.
        long cacheExpiration = 3600; // 1 hour in seconds.

        // fetchAndActivate honours this interval: within an hour of the last successful fetch it
        // serves cached values instead of contacting the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Set default Remote Config values from an xml file.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // fetch remote config Listener
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull com.google.android.gms.tasks.Task<Boolean> task) {
                // A failure only logs, and Remote Config keeps serving the defaults or the values
                // activated earlier.
                if (!task.isSuccessful()) {
                    Log.i(TAG, "FirebaseRemoteConfig Failed : ");
                } else {
                    // 네트워크에서 가져온 값을 로컬에 활성화
                    mFirebaseRemoteConfig.activate();
                    Log.i(TAG, "FirebaseRemoteConfig Success : ");
                }
            }
        });

        // Cleared on every onCreate, so onTabSelected may try a review again in this activity
        // instance.
        InAppReviewHolder.reviewRequested = false;


        // InAppReview
        PackageManager pm = getPackageManager();
        // Enables the Play Core dialog wrapper activity component in this package before the
        // review flow is requested; DONT_KILL_APP keeps the process alive through the change.
        ComponentName componentName =
                new ComponentName(this, "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");

        pm.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        InAppReviewHolder.reviewManager = reviewManager;

        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        // Cleared before the listeners attach; onTabSelected launches the review only while this
        // is true, using the reviewManager and reviewInfo stored in InAppReviewHolder.
        InAppReviewHolder.reviewInfoReady = false;
        request.addOnCompleteListener(new ReviewInfoCompleteListener());
        request.addOnFailureListener(new InAppReviewFailureListener());


        // Both exit-panel buttons route to onClick.
        dim_mask = findViewById(R.id.dim_mask);
        ok_button = findViewById(R.id.ok_button);
        cancel_button = findViewById(R.id.cancel_button);
        ok_button.setOnClickListener(this);
        cancel_button.setOnClickListener(this);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null right after setSupportActionBar; the assert only runs
        // when assertions are enabled.
        assert actionBar != null;
        // The title is shown through toolbarTitle instead of the action bar's own title.
        actionBar.setDisplayShowTitleEnabled(false);

        toolbarTitle = findViewById(R.id.toolbar_title);

        drawerLayout = findViewById(R.id.drawer);
        // Opening the drawer moves focus to it and hides the soft keyboard so input fields
        // underneath lose it; both callbacks keep drawerOpen in step with the drawer.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View view) {
                view.requestFocus();
                hideKeyboard();

                super.onDrawerOpened(view);

                drawerOpen = true;
            }

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                drawerOpen = false;
            }
        };

        // Registering the toggle lets the hamburger icon follow the drawer's slide and makes the
        // opened and closed callbacks above fire.
        drawerLayout.addDrawerListener(drawerToggle);

        // 변경 할 아이콘 지정
        actionBar.setDisplayHomeAsUpEnabled(true);

        // 드로어 상태에 맞게 아이콘 동기화
        drawerToggle.syncState();

        // Tab Layout
        TabLayout tabLayout = findViewById(R.id.tabs);
        // This listener is added before setupWithViewPager, which fills the tabs from the
        // adapter's page titles and rebuilds them when the drawer swaps the adapter.
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setupWithViewPager(viewPager);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        // A single space keeps the collapsing toolbar from showing a title of its own.
        collapsingToolbarLayout.setTitle(" ");

        // Drawer Menu Item Listener
        NavigationView mainDrawerView = findViewById(R.id.main_drawer_view);
        // Every item is checked and the drawer closed before acting. Section entries swap the
        // ViewPager adapter, settings and ad-free entries open their activities, and returning
        // true keeps the item shown as selected.
        mainDrawerView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                menuItem.setChecked(true);
                drawerLayout.closeDrawers();
                switch (menuItem.getItemId()) {
                    // Area pages keep FragmentPagerAdapter's default ids, which are the positions
                    // 0 and 1.
                    case R.id.menu_drawer_area: {
                        viewPager.setAdapter(new MainActivity.AreaPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
                        break;
                    }
                    case R.id.menu_drawer_housing: {
                        viewPager.setAdapter(new MainActivity.HousingPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
                        break;
                    }
                    case R.id.menu_drawer_loan: {
                        viewPager.setAdapter(new MainActivity.LoanPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
                        break;
                    }
                    case R.id.menu_drawer_fullscreen_set: {
                        startActivity(new Intent(getApplicationContext(), SettingActivity.class));
                        break;
                    }
                    case R.id.menu_drawer_ad_free_set: {
                        startActivity(new Intent(getApplicationContext(), AdFreeSetActivity.class));
                        break;
                    }
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home icon click to open or close the drawer; the ad-free item is
        // checked only when the toggle did not handle it.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        } else if (item.getItemId() == R.id.menu_main_ad_free) {
            startActivity(new Intent(getApplicationContext(), AdFreeSetActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {

        // Window flags are reapplied from preferences on every resume, so changes saved in
        // SettingActivity take effect on return. fullScreen defaults to true and screenOn to false
        // when never saved.
        hideKeyboard();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        if (pref.getBoolean("fullScreen", true)) {
            Log.d(TAG, "add FLAG_FULLSCREEN");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            Log.d(TAG, "clear FLAG_FULLSCREEN");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (pref.getBoolean("screenOn", false)) {
            Log.d(TAG, "add FLAG_KEEP_SCREEN_ON");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            Log.d(TAG, "clear FLAG_KEEP_SCREEN_ON");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        super.onResume();
    }

    /**
     * Uses drawerLayout's window token, so it needs onCreate to have set drawerLayout; flag 0
     * hides the keyboard however it was shown.
     */
    public final void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(drawerLayout.getWindowToken(), 0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the chosen tab, then either offers a rewarded interstitial or tries
        // the in-app review, never both on one selection.
        hideKeyboard();
        lastSelectedTab = tab.getPosition();
        viewPager.setCurrentItem(lastSelectedTab);

        // 리워드 인터스티셜 광고
        if (NumberUtils.randomChance(5)
                && !AdManager.isAdFree()
                && AdManager.isRewardedInterstitialLoaded()) {

            RewardInfoDialogFragment dialog = new RewardInfoDialogFragment();
            dialog.dismissListener = new RewardInfoDialogFragment.DismissListener() {
                @Override
                public void onDismissed() {
                    AdManager.showRewardedInterstitialAd(MainActivity.this);
                }
            };
            dialog.show(fragmentManager, null);
        } else {
            Log.d("InAppReviewManager", "InAppReviewManager.requestReview()" + InAppReviewHolder.reviewInfoReady);

            if (!InAppReviewHolder.reviewRequested) {
                // count stays 1 to allow the review; only the install-age check sets it to 0.
                int count = 1;

                long lastReqTime = MyPreferenceManager.getLong(MainActivity.this, "IN_APP_REVIEW_LAST_REQUEST_TIME");
                // A stored -1 means no request time was saved yet: the current time is stored and
                // the install-age check is skipped on this selection.
                if (lastReqTime == -1) {
                    long now = System.currentTimeMillis();
                    MyPreferenceManager.setLong(MainActivity.this, "IN_APP_REVIEW_LAST_REQUEST_TIME", now);
                } else {
                    // 앱 설치 후 7일이 지나야 InAppReview 질문하기
                    long installTime = -1;
                    PackageManager packageManager = getPackageManager();
                    String packageName = getPackageName();

                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                        installTime = packageInfo.firstInstallTime;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    long now = System.currentTimeMillis();
                    // Whole days are truncated. Example: 10.5 days is 907200000 ms / 86400000 =
                    // 10, which is over 7, so count stays 1; 7.9 days truncates to 7 and blocks
                    // the review.
                    int daysSinceInstall = (int) ((now - installTime) / 86400000L);
                    if (daysSinceInstall <= 7) {
                        Log.d("InAppReviewManager", "InAppReviewManager.requestReview() wait for  " + (7 - DateUtil.daysBetween(now, installTime)) + " days");
                        count = 0;
                    }
                }

                // Launched only when both the review info and the age condition allow it; the
                // outcome goes to the two attached listeners.
                if (InAppReviewHolder.reviewInfoReady && count == 1) {
                    ReviewManager manager = InAppReviewHolder.reviewManager;
                    assert manager != null;
                    ReviewInfo reviewInfo = InAppReviewHolder.reviewInfo;
                    assert reviewInfo != null;
                    Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
                    flow.addOnCompleteListener(new ReviewRequestCompleteListener());
                    flow.addOnFailureListener(new ReviewRequestFailureListener());
                }
            } else {
                Log.d("InAppReviewManager", "InAppReviewManager.requestReview() already done today.");
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        //tab Reselected
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Hides the keyboard when leaving a tab so it doesn't stay over the next page.
        hideKeyboard();
        lastSelectedTab = tab.getPosition();
    }

    /**
     * Creates all pages in the constructor and keeps them in fragments; getItem returns these same
     * instances, and titles line up with fragments by position.
     */
    public static class AreaPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;
        public String titles[] = {"평수계산", "면적변환"};

        public AreaPagerAdapter(FragmentManager fragmentManager, int behavior) {
            super(fragmentManager, behavior);
            fragments = new ArrayList<>();
            fragments.add(new AreaConverterFragment());
            fragments.add(new IxdaRoFragment());
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)                         // Override 를 해주어야 탭에 타이틀을 붙일수있다
        {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Housing section pages, built the same eager way as AreaPagerAdapter's.
     */
    public static class HousingPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;
        public String titles[] = {"청약 점수", "무주택 기간"};

        public HousingPagerAdapter(FragmentManager fragmentManager, int behavior) {
            super(fragmentManager, behavior);
            fragments = new ArrayList<>();
            fragments.add(new SubscriptionFragment());
            fragments.add(new HomelessPeriodFragment());
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)                         // Override 를 해주어야 탭에 타이틀을 붙일수있다
        {
            return titles[position];
        }

        /**
         * FragmentPagerAdapter tags each page with its item id. Ids apart from the other sections'
         * keep the pages of a section the ViewPager showed before from being reused for this one.
         */
        @Override
        public long getItemId(int position) {
            return 100 + position;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Loan section pages, built the same eager way as AreaPagerAdapter's; the page count comes
     * from the fragments list.
     */
    public static class LoanPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;
        public String titles[] = {"적금", "예금", "대출", "중도상환", "중도상환(기간)"};

        public LoanPagerAdapter(FragmentManager fragmentManager, int behavior) {
            super(fragmentManager, behavior);
            fragments = new ArrayList<>();
            fragments.add(new SavingInstallmentFragment());
            fragments.add(new DepositFragment());
            fragments.add(new LoanFragment());
            fragments.add(new RepayFragment());
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)                         // Override 를 해주어야 탭에 타이틀을 붙일수있다
        {
            return titles[position];
        }

        /**
         * FragmentPagerAdapter tags each page with its item id. Ids apart from the other sections'
         * keep the pages of a section the ViewPager showed before from being reused for this one.
         */
        @Override
        public long getItemId(int position) {
            return 200 + position;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
