/*
 * Robolectric tests of the four loan pages: monthly savings, a lump-sum deposit, a loan with three
 * repayment methods and its monthly schedule, and an early-repayment fee. Each test types into
 * fields, taps method buttons and picks dates, then reads the grouped numbers and Korean words the
 * page shows. The loan test follows the started intent into LoanSubRecyclerActivity and binds its
 * rows through the adapter.
 */
package com.pelvidor.ixdaro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixdaro.ui.DepositFragment;
import app.ixdaro.ui.LoanFragment;
import app.ixdaro.ui.RepayFragment;
import app.ixdaro.ui.SavingInstallmentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The savings and loan pages. */
@RunWith(RobolectricTestRunner.class)
public class LoanJobsTest {

    @Test
    public void savingsGiveTotalPrincipalAndInterest() {
        MainActivity activity = Ui.start();
        Ui.drawer(activity, R.id.menu_drawer_loan);
        SavingInstallmentFragment page = Ui.page(activity, 0, SavingInstallmentFragment.class);

        Ui.type(page.amountInput, "100000");
        Ui.type(page.periodInput, "12");
        // Simple interest on 100,000 paid in monthly at 3 %: deposit k earns 100,000 × 0.03 × k /
        // 12 = 250k, and 250 × (1 + … + 12) = 250 × 78 = 19,500.
        Ui.type(page.rateInput, "3");
        assertEquals("100,000", page.amountInput.getText().toString());
        assertEquals("1,219,500", page.totalOutput.getText().toString());
        assertEquals("1,200,000", page.principalOutput.getText().toString());
        assertEquals("19,500", page.interestOutput.getText().toString());
        // The words have two spaces before 원 because the readout itself ends in a space.
        assertEquals("일만 구천오백  원", page.interestWords.getText().toString());
        assertEquals("십만  원", page.amountWords.getText().toString());

        // Monthly compounding at 0.25 %: 100,000 × (1.0025 + … + 1.0025^12 − 12) ≈ 19,680. The
        // compound choice and the three fields survive the pause and resume.
        Ui.tap(page.compoundButton);
        Ui.pauseAndResume();
        assertEquals("100,000", page.amountInput.getText().toString());
        assertEquals("12", page.periodInput.getText().toString());
        assertEquals("3", page.rateInput.getText().toString());
        assertEquals(true, page.compoundButton.isChecked());
        assertEquals("19,680", page.interestOutput.getText().toString());
    }

    @Test
    public void depositGivesSimpleAndCompoundInterest() {
        MainActivity activity = Ui.start();
        Ui.drawer(activity, R.id.menu_drawer_loan);
        DepositFragment page = Ui.page(activity, 1, DepositFragment.class);
        View root = page.getView();

        Ui.type(page.depositInput, "1000000");
        Ui.type(page.periodInput, "12");
        Ui.type(page.rateInput, "3");
        // Simple interest is 1,000,000 × 3 % = 30,000; compounded monthly, it is 1,000,000 ×
        // (1.0025^12 − 1) ≈ 30,416.
        assertEquals("1,030,000", Ui.text(root, R.id.deposit_output_text));
        assertEquals("1,000,000", Ui.text(root, R.id.deposit_principal_text));
        assertEquals("30,000", Ui.text(root, R.id.deposit_interest_text));
        assertEquals("삼만  원", Ui.text(root, R.id.deposit_hangul_interest));

        Ui.tap(page.compoundButton);
        assertEquals("30,416", Ui.text(root, R.id.deposit_interest_text));
        assertEquals("1,030,416", Ui.text(root, R.id.deposit_output_text));
    }

    @Test
    public void loanGivesEachRepaymentMethodAndItsSchedule() {
        MainActivity activity = Ui.start();
        Ui.drawer(activity, R.id.menu_drawer_loan);
        LoanFragment page = Ui.page(activity, 2, LoanFragment.class);
        View root = page.getView();

        Ui.type(page.amountField, "12000000");
        Ui.type(page.periodField, "12");
        Ui.type(page.rateField, "12");
        // 원리금균등 is selected at start: tapping it again keeps it selected.
        Ui.tap(page.equalInterestButton);
        assertEquals(true, page.equalInterestButton.isChecked());
        // Equal instalments at 1 % a month: 12,000,000 × 0.01 / (1 − 1.01^−12) ≈ 1,066,185.
        assertEquals("1,066,185", Ui.text(root, R.id.loan_repay));
        // At 0 % each month repays an equal part of the amount.
        Ui.type(page.rateField, "0");
        assertEquals("1,000,000", Ui.text(root, R.id.loan_repay));
        Ui.type(page.rateField, "12");
        Ui.tap(page.endUpButton);
        // Repaying at the end charges 1 % on the full 12,000,000 every month: 120,000 × 12 =
        // 1,440,000.
        assertEquals("1,440,000", Ui.text(root, R.id.loan_interest));
        assertEquals("13,440,000", Ui.text(root, R.id.loan_total));
        Ui.tap(page.equalPrincipalButton);
        // Equal principal charges 1 % on the falling balance: 1 % × (12 + 11 + … + 1) × 1,000,000
        // = 780,000.
        assertEquals("780,000", Ui.text(root, R.id.loan_interest));
        assertEquals("12,000,000", Ui.text(root, R.id.loan_principal));

        Ui.tap(root.findViewById(R.id.loan_monthly_result));
        // Tapping the monthly result starts LoanSubRecyclerActivity; its intent is then built into
        // that activity so its table can be read.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoanSubRecyclerActivity.class.getName(), started.getComponent().getClassName());
        LoanSubRecyclerActivity table = Robolectric.buildActivity(LoanSubRecyclerActivity.class, started).setup().get();
        RecyclerView rows = table.findViewById(R.id.loan_sub_recyclerview);
        // 13 items for 12 rounds, with positions 1 to 12 as the rounds. They follow the
        // equal-principal method picked last: each round's interest is 1 % of the balance before
        // it.
        assertEquals(13, rows.getAdapter().getItemCount());
        org.junit.Assert.assertArrayEquals(new String[] {"1", "1,000,000", "120,000", "11,000,000"}, row(table, 1));
        org.junit.Assert.assertArrayEquals(new String[] {"2", "1,000,000", "110,000", "10,000,000"}, row(table, 2));
        org.junit.Assert.assertArrayEquals(new String[] {"12", "1,000,000", "10,000", "0"}, row(table, 12));
    }

    @Test
    public void earlyRepaymentFeeNeedsOrderedDates() {
        MainActivity activity = Ui.start();
        Ui.drawer(activity, R.id.menu_drawer_loan);
        RepayFragment page = Ui.page(activity, 3, RepayFragment.class);

        Ui.type(page.amountInput, "10000000");
        Ui.type(page.rateInput, "3.6");
        Ui.pickDate(page.loanDateInput, 2026, 1, 1);
        Ui.pickDate(page.interimRepayDateInput, 2026, 4, 11);
        Ui.pickDate(page.repayDateInput, 2026, 7, 20);
        // The fee matches 10,000,000 × 3.6 % × 100 / 200: the 100 days from the interim day to the
        // repay day over the 200 days from the loan day to the repay day.
        assertEquals("180,000", page.feeText.getText().toString());
        assertEquals("십팔만  원", page.feeHangulText.getText().toString());
        // A rate begun with its point reads as zero.
        Ui.type(page.rateInput, ".");
        assertEquals("0.", page.rateInput.getText().toString());
        assertEquals("0", page.feeText.getText().toString());

        // An interim day after the repay day gives NaN and the matching toast.
        Ui.pickDate(page.interimRepayDateInput, 2026, 8, 1);
        assertEquals("NaN", page.feeText.getText().toString());
        assertEquals("중도상환일이 상환일 이후입니다.", ShadowToast.getTextOfLatestToast());
    }

    /** Round, principal, interest and balance of the table's row at that position. */
    private static String[] row(LoanSubRecyclerActivity table, int position) {
        RecyclerView rows = table.findViewById(R.id.loan_sub_recyclerview);
        // Creating and binding a holder through the adapter reads any position without a layout
        // pass.
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, 1);
        rows.getAdapter().bindViewHolder(holder, position);
        View item = holder.itemView;
        return new String[] {Ui.text(item, R.id.loan_month), Ui.text(item, R.id.loan_monthly_repay_principal),
                Ui.text(item, R.id.loan_monthly_interest), Ui.text(item, R.id.loan_balance)};
    }
}
