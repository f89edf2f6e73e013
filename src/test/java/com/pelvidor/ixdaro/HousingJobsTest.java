/*
 * Robolectric tests of the 청약 pages. SubscriptionFragment adds three point parts into a total
 * shown in a result dialog. HomelessPeriodFragment turns a birthday, an announcement day and the
 * ownership answers into an age and a bracket of months without a home. Both pages keep their
 * answers across a pause and resume, and the subscription page also scores from saved answers
 * after a new start.
 */
package com.pelvidor.ixdaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.ixdaro.ui.HomelessPeriodFragment;
import app.ixdaro.ui.HomelessPeriodResultFragment;
import app.ixdaro.ui.SubscriptionFragment;
import app.ixdaro.ui.SubscriptionMemberDialogFragment;
import app.ixdaro.ui.SubscriptionResultDialogFragment;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 청약 pages. */
@RunWith(RobolectricTestRunner.class)
public class HousingJobsTest {

    @Test
    public void subscriptionScoreAddsItsThreeParts() {
        MainActivity activity = Ui.start();
        Ui.drawer(activity, R.id.menu_drawer_housing);
        SubscriptionFragment page = Ui.page(activity, 0, SubscriptionFragment.class);
        View root = page.getView();

        // The expected points: the picked home period gives 8, four members (spouse, two parents
        // and one child) give 25, and the join date gives 17, so 8 + 25 + 17 = 50.
        Ui.pick(page.homePeriodInput, 5);
        Ui.tap(page.marriedRadio);
        Ui.pick(page.myParentInput, 2);
        Ui.pick(page.childInput, 1);
        Ui.pickDate(page.birthdayEdit, 1980, 1, 1);
        // The 15-year join bracket relies on the current date being at least fifteen years past
        // the picked join year.
        Ui.pickDate(page.joinDayEdit, 2010, 1, 1);
        Ui.tap(root.findViewById(R.id.subscription_calculate));

        View result = Ui.shown(activity, SubscriptionResultDialogFragment.class).getView();
        assertEquals("3년 이상 ~ 4년 미만", Ui.text(result, R.id.subscription_result_home_point_string));
        assertEquals("8", Ui.text(result, R.id.subscription_result_home_point));
        assertEquals("4명", Ui.text(result, R.id.subscription_result_member_point_string));
        assertEquals("25", Ui.text(result, R.id.subscription_result_member_point));
        assertEquals("15년 이상", Ui.text(result, R.id.subscription_result_join_point_string));
        assertEquals("17", Ui.text(result, R.id.subscription_result_join_point));
        assertEquals("50", Ui.text(result, R.id.subscription_result_total_point));

        // Only one description opens at a time: opening q3 closes q2, opening q1 closes q3, and
        // the open item's link reads 상세닫기.
        Ui.tap(page.q2MoreText);
        assertEquals(View.VISIBLE, page.q2DescriptionLayout.getVisibility());
        Ui.tap(page.q3MoreText);
        assertEquals(View.GONE, page.q2DescriptionLayout.getVisibility());
        assertEquals(View.VISIBLE, page.q3DescriptionLayout.getVisibility());
        Ui.tap(page.q1MoreText);
        assertEquals(View.GONE, page.q3DescriptionLayout.getVisibility());
        assertEquals("상세닫기", page.q1MoreText.getText().toString());

        Ui.tap(root.findViewById(R.id.subscription_member));
        assertTrue(Ui.shown(activity, SubscriptionMemberDialogFragment.class).getDialog().isShowing());

        // After a pause and resume, the picked period, parent count, marital radio and join date
        // show again, the date in 년 월 일 form with zero-padded month and day.
        Ui.pauseAndResume();
        assertEquals("3년 이상 ~ 4년 미만", page.homePeriodInput.getText().toString());
        assertEquals("2명", page.myParentInput.getText().toString());
        assertTrue(page.marriedRadio.isChecked());
        assertEquals("2010년 01월 01일", page.joinDayEdit.getText().toString());

        // The app starts again (its static calendars at now): the saved answers score the same.
        SubscriptionFragment.adultDateCalendar.setTimeInMillis(System.currentTimeMillis());
        activity = Ui.start();
        Ui.drawer(activity, R.id.menu_drawer_housing);
        page = Ui.page(activity, 0, SubscriptionFragment.class);
        Ui.tap(page.getView().findViewById(R.id.subscription_calculate));
        result = Ui.shown(activity, SubscriptionResultDialogFragment.class).getView();
        assertEquals("8", Ui.text(result, R.id.subscription_result_home_point));
        assertEquals("17", Ui.text(result, R.id.subscription_result_join_point));
        assertEquals("50", Ui.text(result, R.id.subscription_result_total_point));
    }

    @Test
    public void homelessPeriodGivesAgeAndBracket() {
        MainActivity activity = Ui.start();
        Ui.drawer(activity, R.id.menu_drawer_housing);
        HomelessPeriodFragment page = Ui.page(activity, 1, HomelessPeriodFragment.class);

        Ui.pickDate(page.announcementDayView, 2016, 6, 15);
        Ui.pickDate(page.birthdayView, 1980, 1, 1);
        Ui.tap(page.neverHaveRadio);
        Ui.tap(page.getView().findViewById(R.id.homeless_period_calculate));

        // 77 months are 6 × 12 + 5, which falls inside the six-to-seven-year bracket.
        View result = Ui.shown(activity, HomelessPeriodResultFragment.class).getView();
        // The expected age is the current year minus the birth year; with the birthday on the
        // first day of the year, that equals the age in full years on any day.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1980;
        assertEquals(String.valueOf(age), Ui.text(result, R.id.homeless_period_result_age));
        // From the 30th birthday, 2010-01-01, to the announcement: 77 months.
        assertEquals("6년 이상 ~ 7년 미만", Ui.text(result, R.id.homeless_period_result_string));

        // The announcement day, the birthday and the never-owned radio are restored after the
        // pause and resume.
        Ui.pauseAndResume();
        assertEquals("2016년 06월 15일", page.announcementDayView.getText().toString());
        assertEquals("1980년 01월 01일", page.birthdayView.getText().toString());
        assertTrue(page.neverHaveRadio.isChecked());
    }

    @Test
    public void pastOwnerMarriedAfterThirtyCountsFromSaleOrThirtiethBirthday() {
        MainActivity activity = Ui.start();
        Ui.drawer(activity, R.id.menu_drawer_housing);
        HomelessPeriodFragment page = Ui.page(activity, 1, HomelessPeriodFragment.class);
        // The same calculate button is tapped twice, and each tap rewrites page.resultFragment,
        // whose view is read afterwards.
        View calculate = page.getView().findViewById(R.id.homeless_period_calculate);

        // The wedding comes after the 30th birthday, so the count starts from the later of the
        // homeless day and the 30th birthday, not from the wedding.
        Ui.pickDate(page.announcementDayView, 2026, 1, 1);
        Ui.pickDate(page.birthdayView, 1980, 1, 1);
        Ui.tap(page.marriedRadio);
        Ui.pickDate(page.weddingDayView, 2014, 1, 1);
        Ui.tap(page.nowRadio);

        // Sold after the 30th birthday, before the wedding: from the homeless day, 168 months.
        Ui.pickDate(page.homelessDayView, 2012, 1, 1);
        // 168 months are exactly 14 years, so a bracket's lower bound is inclusive.
        Ui.tap(calculate);
        assertEquals("14년 이상 ~ 15년 미만", Ui.text(page.resultFragment.getView(), R.id.homeless_period_result_string));

        // Sold before the 30th birthday: from 2010-01-01, 192 months.
        Ui.pickDate(page.homelessDayView, 2008, 1, 1);
        // 192 months are 16 years, past 15, so the open top bracket applies.
        Ui.tap(calculate);
        assertEquals("15년 이상", Ui.text(page.resultFragment.getView(), R.id.homeless_period_result_string));
    }
}
