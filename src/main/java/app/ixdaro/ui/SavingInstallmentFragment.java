/*
 * Works out the principal, interest and total of monthly deposits from an amount, a number of
 * months and an annual rate, and shows each one as grouped digits and in Korean words. Each
 * input's TextWatcher normalizes its text, writes it back, restores the cursor and calls calculate
 * with all three current texts. The simple/compound toggle reaches calculate through
 * simpleInterest. Because the watchers set text inside onTextChanged, each one remembers what it
 * last wrote so it can skip its own nested call. Inputs and mode are saved on pause and restored
 * on resume.
 */
package app.ixdaro.ui;

import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ads.AdManager;
import app.convert.numbers.FinanceCalc;
import app.convert.numbers.HangulNumberFormatter;
import app.ads.MyPreferenceManager;
import app.util.number.NumberUtils;

import com.pelvidor.android.ads.nativeadvancedtemplates.NativeAdTemplateView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.pelvidor.ixdaro.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

// [예,적금]
// 1. 이자 계산 결과를 표시한다.
public class SavingInstallmentFragment extends Fragment {

    /**
     * onResume hides both ad views when the app is ad-free.
     */
    public NativeAdTemplateView adTemplate;
    public FrameLayout adContainer;

    // 입력값을 표시할 TextView
    public EditText amountInput;
    public TextView amountWords;

    public EditText rateInput;

    public EditText periodInput;

    // 총수령액을 표시할 TextView
    public TextView totalOutput;
    public TextView totalWords;

    public TextView principalOutput;
    public TextView principalWords;

    public TextView interestOutput;
    public TextView interestWords;

    // 숫자 형식 지정
    public final DecimalFormat formatter = new DecimalFormat("#,###");

    // 단리 or 복리 여부
    public boolean simpleInterest;

    public MaterialButton simpleButton ;
    public MaterialButton compoundButton;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.saving_installment_fragment, container, false);

        adContainer = v.findViewById(R.id.ad_view_fragment_saving);
        adTemplate = v.findViewById(R.id.express_ad_template_saving);
        AdManager.showBannerAd(getActivity(), adContainer, "ca-app-pub-0000000000000000/0000000000");

        // 입력값을 표시할 TextView 참조
        amountInput = v.findViewById(R.id.saving_input_text);
        // Watchers fire only on text changes, and the first change in this method comes after
        // every output view below has been looked up.
        amountInput.addTextChangedListener(inputWatcher);

        // 기간 Watcher
        periodInput = v.findViewById(R.id.saving_period_text);
        periodInput.addTextChangedListener(periodWatcher);

        // 이율 Watcher
        rateInput = v.findViewById(R.id.saving_rate_text);
        rateInput.addTextChangedListener(rateWatcher);

        // 계산 결과, 원금, 이자를 표시할 TextView 참조
        totalOutput = v.findViewById(R.id.saving_output_text);
        principalOutput = v.findViewById(R.id.saving_principal_text);
        interestOutput = v.findViewById(R.id.saving_interest_text);


        // 총수령액을 재산정할때 한글로 표기할 TextView
        amountWords = v.findViewById(R.id.saving_hangul_input);
        totalWords = v.findViewById(R.id.saving_hangul_output);
        principalWords = v.findViewById(R.id.saving_hangul_principal);
        interestWords = v.findViewById(R.id.saving_hangul_interest);


        MaterialButtonToggleGroup toggleGroup = v.findViewById(R.id.saving_button_group);

        simpleButton = toggleGroup.findViewById(R.id.saving_simple_button);
        compoundButton = toggleGroup.findViewById(R.id.saving_compound_button);

        // A new group has no checked button. Simple is checked before the check listener is added,
        // so the listener does not run and simpleInterest must be set by hand.
        if(toggleGroup.getCheckedButtonId() == View.NO_ID){
            simpleButton.setChecked(true);
            simpleInterest = true;

            // Setting the same text runs inputWatcher once to fill the word and result views; an
            // empty amount only shows 영 원.
            amountInput.setText(amountInput.getText());
        }

        MaterialButtonToggleGroup.OnButtonCheckedListener checkListener = new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup _group, int checkedId, boolean isChecked) {

                // The group also reports the button that loses its check; acting only on the newly
                // checked one makes each switch recalculate once.
                if(isChecked) {
                    simpleInterest = checkedId == R.id.saving_simple_button;

                    calculate(periodInput.getText().toString(), amountInput.getText().toString(), rateInput.getText().toString());
                    Log.d("SavingFragment", "onButtonChecked[checkedId:"+checkedId+"]");
                }
            }
        };
        toggleGroup.addOnButtonCheckedListener(checkListener);

        return v;
    }

    // 입력값이 변경되었을때 적용할 Watcher
    public final TextWatcher inputWatcher = new TextWatcher() {

        // cursor carries the caret position from onTextChanged to afterTextChanged. formatted is
        // the text this watcher last wrote, which lets the nested call from setText skip
        // reformatting.
        int cursor = 0;

        int oldCommas = 0;
        int newCommas = 0;

        String formatted = "";

        @Override
        public void beforeTextChanged(CharSequence _s, int start, int count, int after) {
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence _s, int start, int before, int count) {

            String strCurr = _s.toString();

            oldCommas = NumberUtils.countCommas(strCurr);

            // Clearing the field resets formatted, so the next digit is formatted again. It also
            // skips calculate, so the result views keep their last values.
            if(TextUtils.isEmpty(strCurr)){
                amountWords.setText("영 원");

                formatted = "";
                return;
            }

            if(!strCurr.equals(formatted)){
                cursor = amountInput.getSelectionEnd();
                // Commas are stripped and the value is regrouped, so 1234 becomes 1,234; the #,###
                // pattern keeps no decimals, so any fraction is rounded away.
                formatted = formatter.format(Double.parseDouble(strCurr.replaceAll(",","")));
                newCommas = NumberUtils.countCommas(formatted);

                // Example: typing 4 after 123 gives 1234 with the cursor at 4; 1,234 is one longer
                // and has one more comma, so the cursor moves to 5, after the 4.
                if(amountInput.length() < formatted.length()){ // 추가입력시에만
                    if (newCommas > oldCommas) {
                        cursor = cursor + (formatted.length()-amountInput.length());
                    } else {
                        cursor = cursor + (formatted.length()-amountInput.length()+1);
                    }
                } else if(amountInput.length() > formatted.length()){
                    cursor = cursor + (formatted.length()-amountInput.length());
                }
                // This re-enters onTextChanged with text equal to formatted. That nested pass
                // updates the words and calls calculate, and this outer pass then does both again.
                amountInput.setText(formatted);
            }

            amountWords.setText(HangulNumberFormatter.toKoreanNumber(formatted, true) + " 원");

            calculate(periodInput.getText().toString(), strCurr, rateInput.getText().toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

            // 삭제시 커서의 위치가 전체 길이를 벗어나는 경우 처리
            if(cursor > amountInput.length()) {
                // For example, after the field is cleared the stale cursor is past length 0 and
                // drops to 0.
                cursor = amountInput.length();
            } else if (cursor < 0) {
                cursor = 0;
            }
            amountInput.setSelection(cursor);
        }
    };


    public final TextWatcher periodWatcher = new TextWatcher() {

        // Works like inputWatcher's formatted: modified is the text this watcher last wrote, so
        // the nested call caused by setText is recognized and skipped.
        int cursor = 0;
        String modified = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence _s, int start, int before, int count) {

            String strCurr = _s.toString();

            if(TextUtils.isEmpty(strCurr)){

                // An empty field then equals modified, so the block below is skipped and calculate
                // runs with an empty period; its integer parse fails and the toast is shown.
                modified = "";
            }

            // onTextChanged 가 여러번 호출되는 경우 처리
            if(!strCurr.equals(modified)) {
                cursor = periodInput.getSelectionEnd();

                // 숫자 0으로 시작시 0 제거
                if(strCurr.startsWith("0")) strCurr = String.valueOf(Integer.parseInt(strCurr));

                // Set before setText so the nested onTextChanged sees equal text. Leading zeros go
                // by an int round trip: 007 becomes 7 and 0 stays 0.
                modified = strCurr;

                // The text is written back even when unchanged, and afterTextChanged then restores
                // the saved cursor. For example, 05 with the cursor at 2 becomes 5, and the cursor
                // is clamped to 1.
                periodInput.setText(strCurr);
            }

            calculate(strCurr, amountInput.getText().toString(), rateInput.getText().toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

            // 삭제시 커서의 위치가 전체 길이를 벗어나는 경우 처리
            if(cursor > periodInput.length()) {
                cursor = periodInput.length();
            } else if (cursor < 0) {
                cursor = 0;
            }

            periodInput.setSelection(cursor);
        }
    };

    public final TextWatcher rateWatcher = new TextWatcher() {

        int cursor = 0;
        String modified = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence _s, int start, int before, int count) {

            String strCurr = _s.toString();

            if(TextUtils.isEmpty(strCurr)){

                modified = "";
            }

            // onTextChanged 가 여러번 호출되는 경우 처리
            if(!strCurr.equals(modified)) {
                cursor = rateInput.getSelectionEnd();

                // 숫자 0으로 시작시 0 제거 단, .(소수) 제외
                if(!strCurr.contains(".") && strCurr.startsWith("0")) strCurr = String.valueOf(Integer.parseInt(strCurr));

                // Leading zeros are stripped only when there is no decimal point, so 05 becomes 5
                // but 0.5 is kept; an int parse would fail on 0.5.
                modified = strCurr;

                rateInput.setText(strCurr);
            }

            calculate(periodInput.getText().toString(), amountInput.getText().toString(), strCurr);
        }

        @Override
        public void afterTextChanged(Editable s) {

            // 삭제시 커서의 위치가 전체 길이를 벗어나는 경우 처리
            if(cursor > rateInput.length()) {
                cursor = rateInput.length();
            } else if (cursor < 0) {
                cursor = 0;
            }

            rateInput.setSelection(cursor);
        }
    };

    // 단리, 복리 계산
    @SuppressLint("SetTextI18n")
    public void calculate(String _months, String _amount, String _rate){

        // Principal is months times amount as exact BigDecimal text, and it stays empty if either
        // value fails to parse. Commas in the amount are removed first, so field text can be
        // passed as is.
        String sPrincipal = "";

        try {
            // BigDecimal accepts a fraction such as 1.5 months, but the Integer.parseInt in each
            // branch below rejects it and shows the toast.
            BigDecimal months = new BigDecimal(_months);
            BigDecimal amount = new BigDecimal(_amount.replace(",", ""));
            sPrincipal = months.multiply(amount).toPlainString();
        } catch (Exception e) {
        }

        Log.d("SavingFragment", "원금:"+sPrincipal);
        // This is only a starting value. Each branch either replaces it or shows the toast and
        // returns, leaving every result view as it was.
        String sInterest = "0";
        if(simpleInterest){ // 단리

            try {
                int months = Integer.parseInt(_months);
                double amount = Double.parseDouble(_amount.replace(",", ""));
                double rate = Double.parseDouble(_rate) / 100;

                // Equals the sum of amount × rate/12 × k for k = 1..n. Example: 100,000 for 12
                // months at 3% gives 250 × 78 = 19,500, with a principal of 1,200,000.
                sInterest = String.valueOf(Math.round((months * amount * (months + 1.0) / 2 * rate) / 12));

            } catch (NumberFormatException e) {
                Toast.makeText(getActivity(), "정확한 숫자를 입력해주세요.", Toast.LENGTH_SHORT).show();
                return;
            }

        }else{ // 복리

            try {
                int months = Integer.parseInt(_months);
                double amount = Double.parseDouble(_amount.replace(",", ""));
                // Converts the annual percent to a monthly fraction, so 3 becomes 0.0025.
                double rate = Double.parseDouble(_rate) / 100 / 12;

                // The future value of n deposits made at the start of each month, minus their sum.
                // Example: 100,000 for 12 months at 3% gives about 1,219,684 − 1,200,000 = 19,684.
                // A 0% rate produces 0/0, a NaN that Math.round turns into 0.
                sInterest = String.valueOf(Math.round((Math.pow(1 + rate, months) - 1) * (amount * (1 + rate)) / rate - (months * amount)));

            } catch (NumberFormatException e) {
                Toast.makeText(getActivity(), "정확한 숫자를 입력해주세요.", Toast.LENGTH_SHORT).show();
                return;
            }

        }

        // The double is used only to format the total with grouping.
        String sTotal = FinanceCalc.addNumbers(sPrincipal, sInterest);


        double tot = Double.parseDouble(sTotal);
        String sTotalFormatted = formatter.format(tot);
        totalOutput.setText(sTotalFormatted);

        // A zero result gets 영 원 directly rather than going through the Korean formatter.
        if(sTotalFormatted.equals("0")) totalWords.setText("영 원");
        else totalWords.setText(HangulNumberFormatter.toKoreanNumber(sTotalFormatted, true) + " 원");

        double principal = Double.parseDouble(sPrincipal);
        String sPrincipalFormatted = formatter.format(principal);
        principalOutput.setText(sPrincipalFormatted);

        if(sPrincipalFormatted.equals("0")) principalWords.setText("영 원");
        else principalWords.setText(HangulNumberFormatter.toKoreanNumber(sPrincipalFormatted, true) + " 원");



        double interest = Double.parseDouble(sInterest);
        String sInterestFormatted = formatter.format(interest);
        interestOutput.setText(sInterestFormatted);

        if(sInterestFormatted.equals("0")) interestWords.setText("영 원");
        else interestWords.setText(HangulNumberFormatter.toKoreanNumber(sInterestFormatted, true) + " 원");
    }

    /**
     * Saves the three field texts and the interest mode under the keys read back in onResume.
     */
    @Override
    public void onPause() {
        Log.d("SavingFragment", "onPause()");

        // Inputext 값을 저장한다.
        MyPreferenceManager.setString(getContext(), "SAVING_INSTALLMENT_INPUT", this.amountInput.getText().toString());
        MyPreferenceManager.setString(getContext(), "SAVING_INSTALLMENT_PERIOD", this.periodInput.getText().toString());
        MyPreferenceManager.setString(getContext(), "SAVING_INSTALLMENT_RATE", this.rateInput.getText().toString());

        MyPreferenceManager.setBoolean(getContext(), "SAVING_INSTALLMENT_SIMPLE", this.simpleInterest);

        super.onPause();
    }

    @Override
    public void onResume() {
        // When ad-free, both ad views are hidden on every onResume call.
        if(AdManager.isAdFree()){
            adContainer.setVisibility(View.GONE);
            adTemplate.setVisibility(View.GONE);
        }
        Log.d("SavingFragment", "onResume()");

        // SAVING_INSTALLMENT_INPUT 에 저장되어 있는 값을 edittext 에 출력하고 SAVING_INSTALLMENT_SIMPLE 값에 따라 button check 를 설정한다.

        if(!MyPreferenceManager.getString(getContext(), "SAVING_INSTALLMENT_INPUT").equals("") &&
                MyPreferenceManager.getString(getContext(), "SAVING_INSTALLMENT_INPUT") != null){
            // Each setText fires that field's watcher, so calculate runs after every restored
            // field using the fields restored so far.
            amountInput.setText(MyPreferenceManager.getString(getContext(), "SAVING_INSTALLMENT_INPUT"));
            periodInput.setText(MyPreferenceManager.getString(getContext(), "SAVING_INSTALLMENT_PERIOD"));
            rateInput.setText(MyPreferenceManager.getString(getContext(), "SAVING_INSTALLMENT_RATE"));

            // The mode comes back through a button check, so the group's check listener updates
            // simpleInterest and recalculates when the checked button changes.
            MaterialButton btn = MyPreferenceManager.getBoolean(getContext(), "SAVING_INSTALLMENT_SIMPLE")? simpleButton : compoundButton;
            btn.setChecked(true);
        } else {
            Log.d("SavingFragment", "SAVING_INSTALLMENT_INPUT is empty string");
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        Log.d("SavingFragment", "onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onStart() {
        Log.d("SavingFragment", "onStart()");
        super.onStart();
    }
}
