/*
 * Robolectric tests that start MainActivity and read the outcome from stored preferences, the
 * package manager's install time, the database file and the views. The ad tests rest on one pair
 * of preferences, a start time and a lap length, which isAdFree weighs against the clock. The
 * database test writes a version-1 file by hand before DatabaseHelper opens it. The input tests
 * check the toasts and the text each field falls back to.
 */
package com.pelvidor.ixdaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.ads.AdManager;
import app.ads.InAppReviewHolder;
import app.ads.MyPreferenceManager;
import app.ads.RewardedAdRewardListener;
import app.ixdaro.ui.AreaConverterFragment;
import app.ixdaro.ui.DatabaseHelper;
import app.ixdaro.ui.IxdaRoFragment;
import app.ixdaro.ui.RepayFragment;
import app.ixdaro.ui.SavingInstallmentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules under the jobs: the ad-free window, the review's week, the schedule table's upgrade and
 * the inputs' error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {

    /**
     * The amount the lap grows by with each RewardedAdRewardListener call, as the assertions below
     * require.
     */
    private static final long GRANT = 60000000L;
    private static final long DAY = 86400000L;

    @Test
    public void repeatedRewardsExtendOneAdFreeWindow() {
        MainActivity activity = Ui.start();
        assertFalse(AdManager.isAdFree());
        new RewardedAdRewardListener().c(null);
        long start = MyPreferenceManager.getLong(activity, "AD_FREE_START_TIME_MILLI");
        // A second call while the window is open keeps the first start time and adds to the lap,
        // so one window grows instead of a new one starting.
        new RewardedAdRewardListener().c(null);
        assertEquals(start, MyPreferenceManager.getLong(activity, "AD_FREE_START_TIME_MILLI"));
        assertEquals(2 * GRANT, MyPreferenceManager.getLong(activity, "AD_FREE_LAP_TIME_MILLI"));

        // Past one grant but within two: still ad-free.
        MyPreferenceManager.setLong(activity, "AD_FREE_START_TIME_MILLI", System.currentTimeMillis() - GRANT - 1000);
        assertTrue(AdManager.isAdFree());
        // At 2 × GRANT plus one second, the window has run out: isAdFree returns false and writes
        // -1 as the start time, and a start of -1 is not read as an open window afterwards.
        MyPreferenceManager.setLong(activity, "AD_FREE_START_TIME_MILLI", System.currentTimeMillis() - 2 * GRANT - 1000);
        assertFalse(AdManager.isAdFree());
        assertEquals(-1, MyPreferenceManager.getLong(activity, "AD_FREE_START_TIME_MILLI"));
        assertFalse(AdManager.isAdFree());
    }

    @Test
    public void aReviewIsAskedOnlyAfterAWeekSinceInstall() {
        MainActivity activity = Ui.start();
        new RewardedAdRewardListener().c(null);
        // A last request time of 1 puts the previous request far in the past, so only the install
        // age decides.
        Ui.withPlayStore(activity);
        MyPreferenceManager.setLong(activity, "IN_APP_REVIEW_LAST_REQUEST_TIME", 1L);
        // Setting firstInstallTime on this mutable package info changes what the app sees on the
        // next page change.
        PackageInfo installed = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());

        // Seven and a half days since install are not enough, while eight and a half are.
        installed.firstInstallTime = System.currentTimeMillis() - 7 * DAY - DAY / 2;
        // In this test, the page changes are what make the app run the review check.
        Ui.page(activity, 1, IxdaRoFragment.class);
        assertFalse(InAppReviewHolder.reviewRequested);

        installed.firstInstallTime = System.currentTimeMillis() - 8 * DAY - DAY / 2;
        Ui.page(activity, 0, AreaConverterFragment.class);
        assertTrue(InAppReviewHolder.reviewRequested);
    }

    @Test
    public void upgradingToVersionTwoRecreatesTheScheduleTable() {
        MainActivity activity = Ui.start();
        // A version-1 file holding the old four-column tb_data with one row. Opening it through
        // DatabaseHelper must move it to version 2 and leave tb_data empty, so the upgrade
        // discards old rows rather than carrying them over.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(activity.getDatabasePath("datadb"), null);
        old.execSQL("CREATE TABLE tb_data (uid integer primary key, principal text, interest text, balance text)");
        old.execSQL("INSERT INTO tb_data VALUES (?, ?, ?, ?)", new Object[] {1, "1", "1", "1"});
        old.setVersion(1);
        old.close();

        SQLiteDatabase database = new DatabaseHelper(activity).getWritableDatabase();
        assertEquals(2, database.getVersion());
        // The query succeeding shows that tb_data exists after the upgrade.
        Cursor rows = database.rawQuery("SELECT * FROM tb_data", null);
        assertEquals(0, rows.getCount());
        rows.close();
        database.close();
    }

    @Test
    public void savingsNeedEveryFieldToBeANumber() {
        MainActivity activity = Ui.start();
        Ui.drawer(activity, R.id.menu_drawer_loan);
        SavingInstallmentFragment page = Ui.page(activity, 0, SavingInstallmentFragment.class);
        Ui.type(page.amountInput, "100000");
        // With amount and rate typed but the period still empty, the exact-number toast appears.
        Ui.type(page.rateInput, "3");
        assertEquals("정확한 숫자를 입력해주세요.", ShadowToast.getTextOfLatestToast());
        // A leading zero is stripped from the period field.
        Ui.type(page.periodInput, "012");
        assertEquals("12", page.periodInput.getText().toString());
        // Clearing the amount reads as zero won in the words line.
        Ui.type(page.amountInput, "");
        assertEquals("영 원", page.amountWords.getText().toString());
    }

    @Test
    public void earlyRepaymentChecksEveryDateOrder() {
        MainActivity activity = Ui.start();
        Ui.drawer(activity, R.id.menu_drawer_loan);
        RepayFragment page = Ui.page(activity, 3, RepayFragment.class);
        // The cleared amount field is refilled with 0.
        Ui.type(page.amountInput, "");
        assertEquals("0", page.amountInput.getText().toString());
        assertEquals("영 원", page.amountHangulText.getText().toString());

        // Each date pick is checked against the others. A repay day before the loan day raises its
        // own toast; an interim day before the loan day raises another, and the fee shows NaN with
        // 계산불가능 in words.
        Ui.pickDate(page.loanDateInput, 2026, 5, 1);
        Ui.pickDate(page.interimRepayDateInput, 2026, 6, 1);
        Ui.pickDate(page.repayDateInput, 2026, 4, 1);
        assertEquals("상환기일을 대출일 이후로 설정해주세요.", ShadowToast.getTextOfLatestToast());
        Ui.pickDate(page.repayDateInput, 2026, 7, 1);
        Ui.pickDate(page.interimRepayDateInput, 2026, 4, 1);
        assertEquals("중도상환일이 대출일 이전입니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("NaN", page.feeText.getText().toString());
        assertEquals("계산불가능", page.feeHangulText.getText().toString());
    }

    @Test
    public void clearingTheAreaClearsEveryResult() {
        MainActivity activity = Ui.start();
        IxdaRoFragment page = Ui.page(activity, 1, IxdaRoFragment.class);
        // 1000 in the default unit shows in the first result line as grouped number, space, unit.
        Ui.type(page.areaEntry, "1000");
        assertEquals("1,000 m2", page.resultView0.getText().toString());
        // Emptying the entry clears the result, the first result line and the entry's Korean
        // readout, leaving no stale values.
        Ui.type(page.areaEntry, "");
        assertEquals("", page.areaResult.getText().toString());
        assertEquals("", page.resultView0.getText().toString());
        assertEquals("", page.entryHangul.getText().toString());
    }
}
