/*
 * Computes a fee from a principal, an annual rate and three picked dates as rate% × principal ×
 * the day count from the interim date to repayment ÷ the day count from loan to repayment. It
 * shows the fee in grouped digits and in Hangul. Edits to the amount or rate fields and picks in
 * the date dialogs each call recalculateFee. That method stays silent until preference flags show
 * that every date has been picked, then checks that the dates are in order. The amount, rate and
 * picked dates persist through MyPreferenceManager under string keys: onPause and onDestroyView
 * write them, and onResume reads them back, refills the fields and recalculates. dateTarget
 * carries which date field was clicked over to the one shared dialog callback.
 */
package app.ixdaro.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelvidor.android.ads.nativeadvancedtemplates.NativeAdTemplateView;
import com.pelvidor.ixdaro.R;

import app.ads.AdManager;
import app.ads.MyPreferenceManager;
import app.convert.numbers.DateUtil;
import app.convert.numbers.HangulNumberFormatter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class RepayFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = " RepayFragment";

    public View rootView;
    public FrameLayout adContainer;
    public NativeAdTemplateView adTemplate;

    public EditText amountInput, loanDateInput, repayDateInput, interimRepayDateInput, rateInput;
    public TextView amountHangulText, feeText, feeHangulText;
    /**
     * Shared by the amount field and the fee result. "#,###" groups thousands and shows no
     * fraction, so 1234567.8 becomes "1,234,568".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#,###");

    /**
     * Holds the current time when the fragment is built; onResume replaces it with the stored
     * millis only when IS_LOAN_DAY_SET is true.
     */
    public final Calendar loanDateCalendar = Calendar.getInstance();
    // Copies of the first, so all three keep one time of day and the day counts between picked
    // dates are whole.
    public final Calendar repayDateCalendar = (Calendar) loanDateCalendar.clone();
    public final Calendar interimRepayDateCalendar = (Calendar) loanDateCalendar.clone();
    /**
     * 1, 2 or 3 for the loan, repayment or interim repayment date. Each date field's click handler
     * sets it just before opening its dialog, and dateSetListener reads it to choose the calendar.
     * It starts at 0, which the listener ignores.
     */
    public int dateTarget;

    /**
     * Year-month-day text in Korean form, used for all three date fields.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA);

    /**
     * Every setText in this watcher fires the watcher again; lastAmountText is what ends that
     * recursion.
     */
    public TextWatcher amountWatcher = new TextWatcher() {
        // Last text this watcher wrote. It starts empty, so the first non-empty text is always
        // reformatted.
        private String lastAmountText = "";

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String text = charSequence.toString();
            // empty input resets to zero
            if (TextUtils.isEmpty(text)) {
                // Setting "0" re-enters the watcher with "0", which is then formatted like any
                // other text until a pass finds it equal to lastAmountText.
                amountInput.setText("0");
                amountHangulText.setText("영 원");
            } else if (!text.equals(lastAmountText)) {
                Log.d(TAG, "in:" + text);
                // Commas are stripped before parsing and put back by the format. Example: typing
                // "5" after "12,345" gives "12,3455", which parses as 123455 and is written back
                // as "123,455"; that write re-enters with text equal to lastAmountText and stops.
                lastAmountText = decimalFormat.format(Double.parseDouble(text.replaceAll(",", "")));
                amountInput.setText(lastAmountText);
                // toKoreanNumber receives the comma-grouped string, not the bare digits.
                amountHangulText.setText(HangulNumberFormatter.toKoreanNumber(lastAmountText, true) + " 원");
            }
            // Called at every level of re-entry, so one keystroke may recalculate the fee more
            // than once; each call reads the fields as they stand.
            recalculateFee();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Puts the cursor back at the end after the watcher rewrites the text, so typing keeps
            // appending digits.
            amountInput.setSelection(amountInput.length());
        }
    };

    /**
     * Same re-entry guard as amountWatcher, with lastRateText ending the recursion.
     */
    public TextWatcher rateWatcher = new TextWatcher() {
        private String lastRateText = "";

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String text = charSequence.toString();
            if (TextUtils.isEmpty(text)) {
                rateInput.setText("0");
            } else if (!text.equals(lastRateText)) {
                // A leading point gets its zero, e.g. "." → "0.", so the rate always parses.
                if (text.startsWith(".")) text = "0".concat(text);
                // An integer with leading zeros is reduced by parsing it, so "05" becomes "5" and
                // "0" stays "0"; text with a point, such as "0.50", is left as typed.
                if (!text.contains(".") && text.startsWith("0")) {
                    text = String.valueOf(Integer.parseInt(text));
                    Log.d(TAG, "rate:" + text);
                }
                lastRateText = text;
                rateInput.setText(lastRateText);
            }
            // recalculateFee parses this text with Double.parseDouble, which accepts the "0." form
            // made by the leading-point rule.
            recalculateFee();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            rateInput.setSelection(rateInput.length());
        }
    };

    /**
     * The month arrives zero-based, the same base Calendar.MONTH uses, so it is stored unchanged;
     * only the date fields change and each calendar keeps its time of day.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            switch (dateTarget) {
                case 1:
                    //대출일
                    loanDateCalendar.set(Calendar.YEAR, year);
                    loanDateCalendar.set(Calendar.MONTH, month);
                    loanDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    loanDateInput.setText(dateFormat.format(loanDateCalendar.getTime()));
                    // Both the flag and the millis are saved so onResume can restore the date.
                    // recalculateFee refuses to compute until all three flags are true.
                    MyPreferenceManager.setBoolean(getContext(), "IS_LOAN_DAY_SET", true);
                    MyPreferenceManager.setLong(getContext(), "LOAN_DAY_VALUE", loanDateCalendar.getTimeInMillis());
                    break;
                case 2:
                    // 상환일
                    repayDateCalendar.set(Calendar.YEAR, year);
                    repayDateCalendar.set(Calendar.MONTH, month);
                    repayDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    repayDateInput.setText(dateFormat.format(repayDateCalendar.getTime()));
                    MyPreferenceManager.setBoolean(getContext(), "IS_REPAY_DAY_SET", true);
                    MyPreferenceManager.setLong(getContext(), "REPAY_DAY_VALUE", repayDateCalendar.getTimeInMillis());
                    break;
                case 3:
                    // 중도상환일
                    interimRepayDateCalendar.set(Calendar.YEAR, year);
                    interimRepayDateCalendar.set(Calendar.MONTH, month);
                    interimRepayDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    interimRepayDateInput.setText(dateFormat.format(interimRepayDateCalendar.getTime()));
                    MyPreferenceManager.setBoolean(getContext(), "IS_INTERIM_REPAY_DAY_SET", true);
                    MyPreferenceManager.setLong(getContext(), "INTERIM_REPAY_DAY_VALUE", interimRepayDateCalendar.getTimeInMillis());
                    break;
                default:
                    // Leaving before recalculateFee means an unknown target changes nothing at
                    // all.
                    return;
            }
            recalculateFee();
        }
    };


    /**
     * Leaves the result untouched until all three date flags are set. The dates must then run loan
     * ≤ interim ≤ repayment, equal days allowed. Any break shows a toast and puts "NaN" and
     * "계산불가능" in place of the fee. After that it reads the amount and rate text exactly as the
     * fields hold them.
     */
    @SuppressLint("SetTextI18n")
    public void recalculateFee() {
        Log.d(TAG, "updateData");
        Log.d(TAG, "IS_LOAN_DAY_SET.getBoolean:" + MyPreferenceManager.getBoolean(getContext(), "IS_LOAN_DAY_SET"));
        Log.d(TAG, "IS_REPAY_DAY_SET.getBoolean:" + MyPreferenceManager.getBoolean(getContext(), "IS_REPAY_DAY_SET"));
        Log.d(TAG, "IS_INTERIM_REPAY_DAY_SET.getBoolean:" + MyPreferenceManager.getBoolean(getContext(), "IS_INTERIM_REPAY_DAY_SET"));
        if (!MyPreferenceManager.getBoolean(getContext(), "IS_LOAN_DAY_SET")) {
            // 대출일 설정 안돼있음
            return;
        }
        if (!MyPreferenceManager.getBoolean(getContext(), "IS_REPAY_DAY_SET")) {
            // 상환일 설정 안돼있음
            return;
        }
        if (!MyPreferenceManager.getBoolean(getContext(), "IS_INTERIM_REPAY_DAY_SET")) {
            // 중도상환일 설정 안돼있음
            return;
        }
        if (loanDateCalendar.getTimeInMillis() > repayDateCalendar.getTimeInMillis()) {
            // 대출일이 상환일 이후인 경우
            Toast.makeText(getActivity(), "상환기일을 대출일 이후로 설정해주세요.", Toast.LENGTH_SHORT).show();
            feeText.setText("NaN");
            feeHangulText.setText("계산불가능");
            return;
        }
        if (loanDateCalendar.getTimeInMillis() > interimRepayDateCalendar.getTimeInMillis()) {
            // 중도상환일이 대출일 이전인 경우
            Toast.makeText(getActivity(), "중도상환일이 대출일 이전입니다.", Toast.LENGTH_SHORT).show();
            feeText.setText("NaN");
            feeHangulText.setText("계산불가능");
            return;
        }
        if (interimRepayDateCalendar.getTimeInMillis() > repayDateCalendar.getTimeInMillis()) {
            // 중도상환일이 상환일 이후인 경우
            Toast.makeText(getActivity(), "중도상환일이 상환일 이후입니다.", Toast.LENGTH_SHORT).show();
            feeText.setText("NaN");
            feeHangulText.setText("계산불가능");
            return;
        }

        // 전체 대출일수
        int totalLoanDay = DateUtil.daysBetween(repayDateCalendar.getTimeInMillis(), loanDateCalendar.getTimeInMillis());
        // Both counts come from DateUtil.daysBetween with the repayment date passed first: the
        // first spans loan to repayment, the second interim to repayment.
        Log.d(TAG, "repay:" + repayDateCalendar.getTimeInMillis() + ", loan:" + loanDateCalendar.getTimeInMillis() + "totalLoanDay:" + totalLoanDay);
        // 잔여 대출일수
        int remainingDay = DateUtil.daysBetween(repayDateCalendar.getTimeInMillis(), interimRepayDateCalendar.getTimeInMillis());
        Log.d(TAG, "repay:" + repayDateCalendar.getTimeInMillis() + ", loan:" + interimRepayDateCalendar.getTimeInMillis() + "remainingDay" + remainingDay);

        String amount = amountInput.getText().toString();
        String rate = rateInput.getText().toString();
        // Commas put in by amountWatcher are removed before parsing; the rate text has none to
        // remove.
        double amountValue = Double.parseDouble(amount.replaceAll(",", ""));
        // 연 이자율(%) x 원금 x 잔여일수 / 전체일수
        String fee = String.valueOf(Double.parseDouble(rate) / 100.0 * amountValue * remainingDay / totalLoanDay);
        // Example: amount "100,000,000", rate "1.2", 180 remaining out of 360 total days gives 1.2
        // / 100 × 100000000 × 180 / 360 = 600000, formatted as "600,000". The double is turned
        // into a string and parsed back only so decimalFormat can round and group it.
        fee = decimalFormat.format(Double.parseDouble(fee));
        Log.d(TAG, "fee:" + fee);
        feeText.setText(fee);
        try {
            // A fee of zero gets the fixed "영 원" text instead of going through toKoreanNumber.
            if (fee.equals("0")) {
                feeHangulText.setText("영 원");
            } else {
                feeHangulText.setText(HangulNumberFormatter.toKoreanNumber(fee, true) + " 원");
            }
        } catch (NumberFormatException e) {
            // If toKoreanNumber rejects the grouped string, the Hangul line falls back to "계산불가능"
            // while the digits stay shown.
            feeHangulText.setText("계산불가능");
        }
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        // Saves the raw field text, commas included, which onResume writes back through the
        // watchers. Date millis are re-saved only for dates whose flag is already set.
        MyPreferenceManager.setString(getContext(), "REPAY_AMOUNT_VALUE", amountInput.getText().toString());
        MyPreferenceManager.setString(getContext(), "REPAY_RATE_VALUE", rateInput.getText().toString());
        if (MyPreferenceManager.getBoolean(getContext(), "IS_LOAN_DAY_SET")) {
            MyPreferenceManager.setLong(getContext(), "LOAN_DAY_VALUE", loanDateCalendar.getTimeInMillis());
        }
        if (MyPreferenceManager.getBoolean(getContext(), "IS_REPAY_DAY_SET")) {
            MyPreferenceManager.setLong(getContext(), "REPAY_DAY_VALUE", repayDateCalendar.getTimeInMillis());
        }
        if (MyPreferenceManager.getBoolean(getContext(), "IS_INTERIM_REPAY_DAY_SET")) {
            MyPreferenceManager.setLong(getContext(), "INTERIM_REPAY_DAY_VALUE", interimRepayDateCalendar.getTimeInMillis());
        }
        super.onDestroyView();
    }

    /**
     * Same persistence as onDestroyView.
     */
    @Override
    public void onPause() {
        MyPreferenceManager.setString(getContext(), "REPAY_AMOUNT_VALUE", amountInput.getText().toString());
        MyPreferenceManager.setString(getContext(), "REPAY_RATE_VALUE", rateInput.getText().toString());
        if (MyPreferenceManager.getBoolean(getContext(), "IS_LOAN_DAY_SET")) {
            MyPreferenceManager.setLong(getContext(), "LOAN_DAY_VALUE", loanDateCalendar.getTimeInMillis());
        }
        if (MyPreferenceManager.getBoolean(getContext(), "IS_REPAY_DAY_SET")) {
            MyPreferenceManager.setLong(getContext(), "REPAY_DAY_VALUE", repayDateCalendar.getTimeInMillis());
        }
        if (MyPreferenceManager.getBoolean(getContext(), "IS_INTERIM_REPAY_DAY_SET")) {
            MyPreferenceManager.setLong(getContext(), "INTERIM_REPAY_DAY_VALUE", interimRepayDateCalendar.getTimeInMillis());
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (AdManager.isAdFree()) {
            adContainer.setVisibility(View.GONE);
            adTemplate.setVisibility(View.GONE);
        }
        Log.e(TAG, "onResume");
        // 대출원금 불러오기
        if (!MyPreferenceManager.getString(getContext(), "REPAY_AMOUNT_VALUE").equals("") && MyPreferenceManager.getString(getContext(), "REPAY_AMOUNT_VALUE") != null) {
            // Empty stored text is skipped, leaving the field as it is. Setting the text fires
            // amountWatcher, which reformats it and recalculates with whatever the calendars hold
            // at this point.
            amountInput.setText(MyPreferenceManager.getString(getContext(), "REPAY_AMOUNT_VALUE"));
        }
        // 연 이자율 불러오기
        if (!MyPreferenceManager.getString(getContext(), "REPAY_RATE_VALUE").equals("") && MyPreferenceManager.getString(getContext(), "REPAY_RATE_VALUE") != null) {
            rateInput.setText(MyPreferenceManager.getString(getContext(), "REPAY_RATE_VALUE"));
        }
        // 대출일 불러오기
        if (MyPreferenceManager.getBoolean(getContext(), "IS_LOAN_DAY_SET")) {
            // Restores the exact stored millis, time of day included.
            loanDateCalendar.setTimeInMillis(MyPreferenceManager.getLong(getContext(), "LOAN_DAY_VALUE"));
            loanDateInput.setText(dateFormat.format(loanDateCalendar.getTime()));
        }
        // 상환일 불러오기
        if (MyPreferenceManager.getBoolean(getContext(), "IS_REPAY_DAY_SET")) {
            repayDateCalendar.setTimeInMillis(MyPreferenceManager.getLong(getContext(), "REPAY_DAY_VALUE"));
            repayDateInput.setText(dateFormat.format(repayDateCalendar.getTime()));
        }
        // 중도상환일 불러오기
        if (MyPreferenceManager.getBoolean(getContext(), "IS_INTERIM_REPAY_DAY_SET")) {
            interimRepayDateCalendar.setTimeInMillis(MyPreferenceManager.getLong(getContext(), "INTERIM_REPAY_DAY_VALUE"));
            interimRepayDateInput.setText(dateFormat.format(interimRepayDateCalendar.getTime()));
        }
        // Needed after the dates are loaded, because the recalculations fired by the watchers
        // above ran before the stored dates were restored.
        recalculateFee();
        super.onResume();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.period_repay_fragment, container, false);
        adContainer = view.findViewById(R.id.ad_view_fragment_period_repay);
        adTemplate = view.findViewById(R.id.express_ad_template_period_repay);
        AdManager.showBannerAd(getActivity(), adContainer, "YOUR_PERIOD_REPAY_AD_UNIT_ID");
        rootView = view.findViewById(R.id.PERIOD_REPAY_ROOT_VIEW);
        amountInput = view.findViewById(R.id.period_repay_amount);
        amountInput.addTextChangedListener(amountWatcher);
        // Routes each touch event into the click handler, which focuses the field and moves the
        // cursor to the end. It returns false so the EditText still handles the touch itself.
        amountInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                amountInput.callOnClick();
                return false;
            }
        });
        amountInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amountInput.requestFocus();
                amountInput.setSelection(amountInput.length());
            }
        });
        amountHangulText = view.findViewById(R.id.period_hangul_amount);
        loanDateInput = view.findViewById(R.id.period_loan_date);
        repayDateInput = view.findViewById(R.id.period_repay_day);
        interimRepayDateInput = view.findViewById(R.id.period_interim_repay_day);
        rateInput = view.findViewById(R.id.period_repay_rate);
        rateInput.addTextChangedListener(rateWatcher);
        // Same touch-to-click routing as amountInput.
        rateInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                rateInput.callOnClick();
                return false;
            }
        });
        rateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateInput.requestFocus();
                rateInput.setSelection(rateInput.length());
            }
        });
        feeText = view.findViewById(R.id.period_repay_fees);
        feeHangulText = view.findViewById(R.id.period_hangul_fees);
        // Each date field closes the keyboard, records its target in dateTarget and opens a dialog
        // starting at its own calendar's date; the three handlers differ only in target and
        // calendar.
        loanDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(RepayFragment.this);
                dateTarget = 1;
                new DatePickerDialog(getContext(), dateSetListener, loanDateCalendar.get(Calendar.YEAR), loanDateCalendar.get(Calendar.MONTH), loanDateCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        repayDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(RepayFragment.this);
                dateTarget = 2;
                new DatePickerDialog(getContext(), dateSetListener, repayDateCalendar.get(Calendar.YEAR), repayDateCalendar.get(Calendar.MONTH), repayDateCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        interimRepayDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(RepayFragment.this);
                dateTarget = 3;
                new DatePickerDialog(getContext(), dateSetListener, interimRepayDateCalendar.get(Calendar.YEAR), interimRepayDateCalendar.get(Calendar.MONTH), interimRepayDateCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // Writing the text back to itself fires amountWatcher once with the layout's starting
        // text, so an empty field shows "0" and "영 원" at once. It comes last because the watcher's
        // recalculateFee may read rateInput and feeText.
        amountInput.setText(amountInput.getText());
        return view;
    }

    /**
     * Uses rootView's window token, so it needs onCreateView to have run and the fragment to be
     * attached to an activity.
     */
    public static void hideKeyboard(RepayFragment fragment) {
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.rootView.getWindowToken(), 0);
    }
}
