/*
 * Runs a loan calculator screen. The amount, term in months and annual rate fields, together with
 * a three-way toggle group for the repayment mode, feed updateResult, which recomputes the total,
 * principal and interest. In equal-installment mode it also shows the monthly payment, both as
 * digits and through HangulNumberFormatter. Each text watcher normalizes its own field in
 * onTextChanged (commas in the amount, leading zeros in period and rate), then restores the cursor
 * and recomputes in afterTextChanged. The inputs and mode are saved to preferences on pause and
 * view teardown and restored in onResume. Opening the schedule first fills a database table
 * through writeSchedule.
 */
package app.ixdaro.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ads.AdManager;
import app.ads.MyPreferenceManager;
import app.convert.numbers.FinanceCalc;
import app.convert.numbers.HangulNumberFormatter;
import app.util.number.NumberUtils;

import com.pelvidor.android.ads.nativeadvancedtemplates.NativeAdTemplateView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.pelvidor.ixdaro.LoanSubRecyclerActivity;
import com.pelvidor.ixdaro.R;

import java.text.DecimalFormat;

public class LoanFragment extends Fragment implements View.OnClickListener {
    public TextView totalText, principalText, interestText, repayText;//대출금 총합계, 원금, 대출이자, 한달 상환금
    public TextView hangulInputText, hangulOutputText, hangulPrincipalText, hangulInterestText, hangulRepayText;
    public EditText amountField, periodField, rateField;//금액, 상환기간, 이자율
    /**
     * Kept in step with the checked toggle button by the listener, but the calculations read the
     * buttons' checked state directly, so this value mainly matters for saving and restoring the
     * mode through preferences.
     */
    public int repaymentMethod = 0;//상환방식. 0: 없음, 1: 원리금균등상환, 2: 원금균등상환, 3: 만기일시상환
    public FrameLayout adContainer;
    public NativeAdTemplateView templateAd;
    public MaterialButton equalInterestButton, equalPrincipalButton, endUpButton;//원리금 균등상환, 원금균등상환, 만기일시상환 선택 버튼

    public LoanFragment() {
        // Required empty public constructor
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.loan_fragment, container, false);
        adContainer = view.findViewById(R.id.ad_view_fragment_loan);
        templateAd = view.findViewById(R.id.express_ad_template_loan);
        AdManager.showBannerAd(getActivity(), adContainer, "ca-app-pub-0000000000000000/0000000000");

        amountField = view.findViewById(R.id.loan_amount);
        amountField.addTextChangedListener(amountWatcher);
        periodField = view.findViewById(R.id.loan_period);
        periodField.addTextChangedListener(periodWatcher);
        rateField = view.findViewById(R.id.loan_rate);
        rateField.addTextChangedListener(rateWatcher);
        totalText = view.findViewById(R.id.loan_total);
        principalText = view.findViewById(R.id.loan_principal);
        interestText = view.findViewById(R.id.loan_interest);
        repayText = view.findViewById(R.id.loan_repay);
        hangulInputText = view.findViewById(R.id.loan_hangul_input);
        hangulOutputText = view.findViewById(R.id.loan_hangul_output);
        hangulPrincipalText = view.findViewById(R.id.loan_hangul_principal);
        hangulInterestText = view.findViewById(R.id.loan_hangul_interest);
        hangulRepayText = view.findViewById(R.id.loan_hangul_repay);

        MaterialButtonToggleGroup buttonGroup;//원리금 균등상환, 원금균등상환, 만기일시상환 선택 버튼이 감싸고 있는 레이아웃
        buttonGroup = view.findViewById(R.id.loan_btn_group);
        equalInterestButton = view.findViewById(R.id.loan_btn_equal_interest);
        equalPrincipalButton = view.findViewById(R.id.loan_btn_equal_principal);
        endUpButton = view.findViewById(R.id.loan_btn_end_up);
        LinearLayout equalInterestField = view.findViewById(R.id.loan_equal_interest_field);

        // The group listener is only registered further down, so checking the first button here
        // does not fire it; that is why the mode and the visibility of the equal-installment views
        // are set by hand in this block.
        if (buttonGroup.getCheckedButtonId() == View.NO_ID) {//체크된 버튼이 하나도 없는 경우, 가장 첫번째 버튼을 체크함.
            equalInterestButton.setChecked(true);
            repaymentMethod = 1;
            // Writing the field's own text back fires amountWatcher, which reformats the amount
            // and calls updateResult now that a mode is checked.
            amountField.setText(amountField.getText());
            equalInterestField.setVisibility(View.VISIBLE);
            hangulRepayText.setVisibility(View.VISIBLE);
        }

        // The listener fires for both checks and unchecks; only checks act. It picks the mode by
        // asking each button in turn rather than by checkedId. The monthly-repayment views are
        // shown only in mode 1, the only mode for which updateResult fills them.
        MaterialButtonToggleGroup.OnButtonCheckedListener listener = (group, checkedId, isChecked) -> {
            if (isChecked) {
                if (equalInterestButton.isChecked()) {//원리금 균등상환 버튼이 눌려졌을 때
                    repaymentMethod = 1;
                    equalInterestField.setVisibility(View.VISIBLE);
                    hangulRepayText.setVisibility(View.VISIBLE);
                } else if (equalPrincipalButton.isChecked()) {//원금 균등상환 버튼이 눌려졌을 때
                    repaymentMethod = 2;
                    equalInterestField.setVisibility(View.GONE);
                    hangulRepayText.setVisibility(View.GONE);
                } else if (endUpButton.isChecked()) {//만기 일시상환 버튼이 눌려졌을 때
                    repaymentMethod = 3;
                    equalInterestField.setVisibility(View.GONE);
                    hangulRepayText.setVisibility(View.GONE);
                }
                // Recomputes from the fields' current text so the figures follow the new mode at
                // once.
                updateResult(periodField.getText().toString(), amountField.getText().toString(), rateField.getText().toString());
            }
        };
        buttonGroup.addOnButtonCheckedListener(listener);//버튼 리스너 등록
        view.findViewById(R.id.loan_monthly_result).setOnClickListener(this);//상환 스케줄 보기

        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.loan_monthly_result) {
            // The table is written synchronously, so it is complete before the schedule screen is
            // started on the next line.
            writeSchedule(periodField.getText().toString(), amountField.getText().toString(), rateField.getText().toString());
            startActivity(new Intent(getContext(), LoanSubRecyclerActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        // Stores the same four keys that onResume reads back.
        MyPreferenceManager.setString(getContext(), "LOAN_PRINCIPAL", amountField.getText().toString());
        MyPreferenceManager.setString(getContext(), "LOAN_PERIOD", periodField.getText().toString());
        MyPreferenceManager.setString(getContext(), "LOAN_RATE", rateField.getText().toString());
        MyPreferenceManager.setInt(getContext(), "LOAN_REPAYMENT_METHOD", repaymentMethod);
        // The fields are read before super.onDestroyView, while the views are still attached to
        // this fragment.
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Same four keys as onDestroyView, read back by onResume.
        MyPreferenceManager.setString(getContext(), "LOAN_PRINCIPAL", amountField.getText().toString());
        MyPreferenceManager.setString(getContext(), "LOAN_PERIOD", periodField.getText().toString());
        MyPreferenceManager.setString(getContext(), "LOAN_RATE", rateField.getText().toString());
        MyPreferenceManager.setInt(getContext(), "LOAN_REPAYMENT_METHOD", repaymentMethod);
        super.onPause();
    }

    @Override
    public void onResume() {
        // In ad-free mode both the banner container and the native template are hidden on every
        // resume.
        if (AdManager.isAdFree()) {//광고 제거
            adContainer.setVisibility(View.GONE);
            templateAd.setVisibility(View.GONE);
        }
        // Each setText fires that field's watcher, and every watcher ends in updateResult. Because
        // rate is restored last, the last of these calls sees all three restored values.
        amountField.setText(MyPreferenceManager.getString(getContext(), "LOAN_PRINCIPAL"));//금액
        periodField.setText(MyPreferenceManager.getString(getContext(), "LOAN_PERIOD"));//상환기간
        rateField.setText(MyPreferenceManager.getString(getContext(), "LOAN_RATE"));//이자율

        repaymentMethod = MyPreferenceManager.getInt(getContext(), "LOAN_REPAYMENT_METHOD");//상환방식
        // Checking a button fires the group listener, which sets the visibility of the views and
        // recomputes the results. A stored value outside 1 to 3 leaves the current check
        // unchanged.
        switch (repaymentMethod) {
            case 1://원리금 균등상환
                equalInterestButton.setChecked(true);
                break;
            case 2://원금 균등상환
                equalPrincipalButton.setChecked(true);
                break;
            case 3://만기 일시상환
                endUpButton.setChecked(true);
                break;
        }
        super.onResume();
    }

    /**
     * Groups thousands and keeps no fraction digits, so 1234567.6 formats as "1,234,568".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#,###");
    public TextWatcher amountWatcher = new TextWatcher() {//금액입력창 TextWatcher
        // Cursor position to restore in afterTextChanged, adjusted for commas added or removed by
        // reformatting.
        public int p = 0;//변경이 일어난 곳의 글자 인덱스
        public int oldCommas = 0;//변경 전의 쉼표 갯수
        public int newCommas = 0;//변경 후의 쉼표 갯수
        // The formatted text last written to the field. The watcher compares against it to
        // recognise its own setText call and stop recursing.
        public String lastText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String current = s.toString();
            // Counts commas in the text as the user left it, before reformatting.
            oldCommas = NumberUtils.countCommas(current);//현재 쉼표의 갯수를 센다.
            if (TextUtils.isEmpty(current)) {
                lastText = "";
                // An empty amount shows the same fixed label that updateResult uses for a zero
                // term.
                hangulInputText.setText("\uc601 \uc6d0");
            } else {
                // When setText(lastText) below re-enters this method, current equals lastText, so
                // no second reformat happens and the recursion ends.
                if (!current.equals(lastText)) {
                    p = amountField.getSelectionEnd();
                    // Strips the commas, parses and regroups the number: typing a fourth digit
                    // turns "1234" into "1,234".
                    lastText = decimalFormat.format(Double.parseDouble(current.replaceAll(",", "")));
                    newCommas = NumberUtils.countCommas(lastText);
                    if (amountField.length() < lastText.length()) {//글자수가 더 많아지면
                        // Example: the field "123" becomes "1234" with the cursor at 4. lastText
                        // is "1,234" and newCommas 1 exceeds oldCommas 0, so p = 4 + 5 − 4 = 5,
                        // which puts the cursor after the new last digit.
                        if (newCommas > oldCommas) {
                            p = p + lastText.length() - amountField.length();
                        } else {
                            p = p + lastText.length() - amountField.length() + 1;
                        }
                        Log.d("LoanFragment", "onTextChanged::::::changed position:" + p);
                    } else if (amountField.length() > lastText.length()) {//글자수가 적어지면
                        // Example: deleting the last digit of "1,234" leaves "1,23" with the
                        // cursor at 4. lastText is "123", so p = 4 + 3 − 4 = 3.
                        p = p + lastText.length() - amountField.length();
                        Log.d("LoanFragment", "onTextChanged::::::changed position:" + p);
                    }
                    amountField.setText(lastText);//입력한 값에 콤마가 계속 추가되도록
                }
                // The spoken-form reading is refreshed even when the text needed no reformatting.
                hangulInputText.setText(HangulNumberFormatter.toKoreanNumber(lastText, true) + " \uc6d0");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clamps p into 0 to length so setSelection does not receive an index outside the
            // text.
            if (p > amountField.length()) {//p가 amountField.length 를 넘지 않도록 함
                p = amountField.length();
            } else if (p < 0) {
                p = 0;
            }

            amountField.setSelection(p);//커서 이동
            // Uses s, the edited amount, and reads the other two inputs from their fields.
            updateResult(periodField.getText().toString(), s.toString(), rateField.getText().toString());
        }
    };

    public final TextWatcher periodWatcher = new TextWatcher() {//상환기간입력 TextWatcher
        public int p = 0;//변경이 일어난 곳의 글자 인덱스
        public String lastText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String current = s.toString();
            if (TextUtils.isEmpty(current)) {
                lastText = "";
            } else {
                if (!current.equals(lastText)) {
                    p = periodField.getSelectionEnd();//커서 인덱스
                    // Parsing and reprinting drops leading zeros, so "012" becomes "12" and "00"
                    // becomes "0".
                    if (current.startsWith("0")) {
                        current = String.valueOf(Integer.parseInt(current));
                    }
                    lastText = current;
                    // Re-enters this watcher, where current now equals lastText, so the rewrite
                    // happens only once.
                    periodField.setText(current);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (p > periodField.length()) {//p가 periodField.length 를 넘지 않도록 함
                p = periodField.length();
            } else if (p < 0) {
                p = 0;
            }
            periodField.setSelection(p);//커서 이동

            updateResult(s.toString(), amountField.getText().toString(), rateField.getText().toString());
        }
    };

    public final TextWatcher rateWatcher = new TextWatcher() {//이자율입력 TextWatcher
        public int p = 0;//변경이 일어난 곳의 글자 인덱스
        public String lastText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String current = s.toString();
            if (TextUtils.isEmpty(current)) {
                lastText = "";
            } else {
                if (!current.equals(lastText)) {
                    p = rateField.getSelectionEnd();//커서 인덱스
                    // Leading zeros are stripped only from whole numbers, so fractional rates such
                    // as "0.5" keep their leading zero, while "05" becomes "5".
                    if (!current.contains(".")) {//'.'이 있을 때는 제한 않두기 위해서
                        if (current.startsWith("0")) {
                            current = String.valueOf(Integer.parseInt(current));
                        }
                    }
                    lastText = current;
                    rateField.setText(current);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (p > rateField.length()) {//p가 rateField.length 를 넘지 않도록 함
                p = rateField.length();
            } else if (p < 0) {
                p = 0;
            }
            rateField.setSelection(p);//커서 이동

            updateResult(periodField.getText().toString(), amountField.getText().toString(), s.toString());
        }
    };

    /**
     * Replaces the rows of tb_data with the month-by-month schedule of this loan, by the formulas
     * updateResult uses: round, principal repaid, interest and balance left, each like the screen's
     * figures. Input that does not parse leaves the table empty.
     */
    public void writeSchedule(String period, String amount, String rate) {
        SQLiteDatabase database = new DatabaseHelper(getContext()).getWritableDatabase();
        // Rows are cleared before any parsing, so an input that fails to parse leaves the table
        // empty rather than holding an older schedule.
        database.execSQL("DELETE FROM tb_data");
        try {
            int months = Integer.parseInt(period);
            double balance = Double.parseDouble(amount.replaceAll(",", ""));
            // Annual percentage to monthly fraction: 12 becomes 0.01.
            double monthlyRate = Double.parseDouble(rate) / 100.0 / 12.0;
            double base = monthlyRate + 1.0;
            // The same installment formula as updateResult, with P / n when the rate is zero.
            double payment = monthlyRate == 0 ? balance / months : balance * monthlyRate * Math.pow(base, months) / (Math.pow(base, months) - 1.0);
            // Rounded once to whole units, so every equal-principal row repays the same amount:
            // 1,000,000 over 3 months gives 333,333 each.
            double monthlyPrincipal = Math.round(balance / months);
            for (int month = 1; month <= months; month++) {
                double interest = balance * monthlyRate;
                double principal;
                // Reads the buttons rather than repaymentMethod, matching updateResult.
                if (equalInterestButton.isChecked()) {//원리금 균등상환
                    principal = payment - interest;
                } else if (equalPrincipalButton.isChecked()) {//원금균등상환
                    // Interest is rounded before it is stored, the same rounding used in
                    // updateResult's equal-principal sum.
                    interest = Math.round(interest);
                    principal = monthlyPrincipal;
                } else {//만기일시 상환
                    // Only interest is paid until the final month, which repays the whole balance.
                    principal = month == months ? balance : 0;
                }
                balance -= principal;
                // The month number is the row id, and the money columns hold comma-formatted
                // strings rather than numbers.
                database.execSQL("INSERT INTO tb_data (uid, principal, interest, balance) VALUES (?, ?, ?, ?)",
                        new Object[]{month, decimalFormat.format(Math.round(principal)),
                                decimalFormat.format(Math.round(interest)), decimalFormat.format(Math.round(balance))});
            }
        } catch (NumberFormatException e) {
            Log.d("LoanFragment", "writeSchedule:" + e.getLocalizedMessage());
        }
        database.close();
    }

    @SuppressLint("SetTextI18n")
    public void updateResult(String period, String amount, String rate) {
        // total and monthlyRepay stay empty if parsing fails; interest is given a value on every
        // branch below.
        String total = "", monthlyRepay = "", interest;
        if (equalInterestButton.isChecked()) {//원리금 균등상환
            try {//매달 상환금 계산
                int months = Integer.parseInt(period);
                double principal = Double.parseDouble(amount.replaceAll(",", ""));
                double monthlyRate = Double.parseDouble(rate) / 100.0 / 12.0;
                Log.d("BankCalculator", "rate:" + monthlyRate);
                double base = monthlyRate + 1.0;
                // Equal-installment payment M = P·r·(1+r)^n / ((1+r)^n − 1), or P / n at 0 %.
                // 12,000,000 at 12% over 12 months gives about 1,066,185.48.
                monthlyRepay = String.valueOf(monthlyRate == 0 ? principal / months : principal * monthlyRate * Math.pow(base, months) / (Math.pow(base, months) - 1.0));
            } catch (Exception e) {
            }
            // monthlyRepay is still empty here when the period, amount or rate did not parse.
            Log.d("LoanFragment", "monthlyRepay:" + monthlyRepay);

            interest = "";
            try {//대출이자 계산
                int months = Integer.parseInt(period);
                double principal = Double.parseDouble(amount.replaceAll(",", ""));
                // Throws when monthlyRepay is empty, leaving interest as "".
                double repay = Double.parseDouble(monthlyRepay.replaceAll(",", ""));
                // A zero payment, for example with a zero amount, reports zero interest.
                if (0.0 == repay) {
                    interest = "0";
                } else {
                    // Total interest is n·M − P: 12 × 1,066,185.48 − 12,000,000 ≈ 794,226.
                    interest = String.valueOf(Math.round(months * repay - principal));
                }
            } catch (Exception e) {
            }

        } else if (equalPrincipalButton.isChecked()) {//원금균등상환
            try {//대출이자 계산
                int months = Integer.parseInt(period);
                double principal = Double.parseDouble(amount.replaceAll(",", ""));
                double monthlyRate = Double.parseDouble(rate) / 100.0 / 12.0;
                // Interest is charged on the declining balance. For 1,200,000 at 12% over 3
                // months, the principal is 400,000 per month and the interest is 12,000 + 8,000 +
                // 4,000 = 24,000.
                double monthlyPrincipal = Math.round(principal / months);
                double interestSum = 0.0;
                for (int month = 1; month <= months; month++) {//남은 원금에 대한 매달 이자를 합산
                    interestSum += Math.round(principal * monthlyRate);
                    principal -= monthlyPrincipal;
                }
                interest = String.valueOf(Math.round(interestSum));
            } catch (Exception e) {
                interest = "";
            }
        } else if (endUpButton.isChecked()) {//만기일시 상환
            try {//대출이자 계산
                int months = Integer.parseInt(period);
                double principal = Double.parseDouble(amount.replaceAll(",", ""));
                // Simple interest on the full principal for every month: 12,000,000 at 12% over 12
                // months gives 1,440,000.
                interest = String.valueOf(Math.round(Double.parseDouble(rate) / 100.0 / 12.0 * principal * months));
            } catch (Exception e) {
                interest = "";
            }

        } else {//체크된 버튼이 없음
            // With no mode checked, interest is reported as zero.
            interest = "0";
        }
        // An exact string match, which "00" also reaches because periodWatcher reduces it to "0"
        // first. The fixed zero display replaces whatever the branches above produced.
        if (period.equals("0")) {//상환기간이 0개월인 경우
            totalText.setText("0");
            hangulOutputText.setText("\uc601 \uc6d0");
            principalText.setText("0");
            hangulPrincipalText.setText("\uc601 \uc6d0");
            interestText.setText("0");
            hangulInterestText.setText("\uc601 \uc6d0");
            repayText.setText("0");
            hangulRepayText.setText("\uc601 \uc6d0");
        } else {
            total = FinanceCalc.addNumbers(amount, interest);//대출금 총합계 계산
            // Formatting is skipped for an empty total, since parseDouble would throw on "".
            if (total.length() != 0) {//대출금 총합계
                total = decimalFormat.format(Double.parseDouble(total));
            }
            totalText.setText(total);//대출금 총합계
            hangulOutputText.setText(HangulNumberFormatter.toKoreanNumber(total, true) + " \uc6d0");

            // The amount is shown as typed, which amountWatcher has already comma-formatted.
            principalText.setText(amount);//대출금 원금
            hangulPrincipalText.setText(HangulNumberFormatter.toKoreanNumber(amount, true) + " \uc6d0");
            // An empty interest is shown as empty rather than being parsed.
            if (interest.length() != 0) {
                interest = decimalFormat.format(Double.parseDouble(interest));
            }
            interestText.setText(interest);//대출이자

            // Compares after formatting, so any interest that formats as "0" gets the fixed zero
            // label.
            if (interest.equals("0")) {//이자율이 0인 경우
                hangulInterestText.setText("\uc601 \uc6d0");
            } else {
                hangulInterestText.setText(HangulNumberFormatter.toKoreanNumber(interest, true) + " \uc6d0");
            }
            // The monthly payment is rounded to whole units before grouping; in the other modes
            // these views are hidden and left as they were.
            if (equalInterestButton.isChecked()) {//원리금 균등상환인 경우
                if (monthlyRepay.length() != 0) {
                    monthlyRepay = decimalFormat.format(Math.round(Double.parseDouble(monthlyRepay)));//한달 상환금
                }
                repayText.setText(monthlyRepay);
                hangulRepayText.setText(HangulNumberFormatter.toKoreanNumber(monthlyRepay, true) + " \uc6d0");
            }
        }
    }
}
