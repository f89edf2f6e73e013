/*
 * Computes deposit interest, simple or monthly compounded, from a principal, a period in months
 * and an annual percentage rate, and shows the total, principal and interest as comma-grouped
 * digits and as Korean number text. Three TextWatchers rewrite their field as the user types and
 * each one calls calculateAndShow with the current values of all three fields. The toggle group
 * sets simpleMode and recalculates. onPause saves the fields and mode to preferences; onResume
 * restores them, hides ads when ad-free and recalculates.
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
import app.ads.MyPreferenceManager;

import app.convert.numbers.FinanceCalc;
import app.convert.numbers.HangulNumberFormatter;

import app.util.number.NumberUtils;

import com.pelvidor.android.ads.nativeadvancedtemplates.NativeAdTemplateView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.pelvidor.ixdaro.R;

import java.text.DecimalFormat;

public class DepositFragment extends Fragment {

  public MaterialButton simpleButton, compoundButton;
  public EditText depositInput, periodInput, rateInput;
  public TextView outputText, inputHangul, outputHangul, principalText, interestText, principalHangul, interestHangul;
  /**
   * Chooses the formula in calculateAndShow: true for simple interest, false for compounded;
   * written by the toggle listener and saved in onPause.
   */
  public boolean simpleMode;
  /**
   * Groups integer digits with commas and shows no fraction digits, so 1234.7 becomes "1,235".
   */
  public final DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###,###,###");
  public FrameLayout adContainer;
  public NativeAdTemplateView adView;

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View layout = inflater.inflate(R.layout.deposit_fragment, container, false);
    adContainer = layout.findViewById(R.id.ad_view_fragment_deposit);
    adView = layout.findViewById(R.id.express_ad_template_deposit);


    AdManager.showBannerAd(getActivity(), adContainer, "ca-app-pub-0000000000000000/0000000000");

    depositInput = layout.findViewById(R.id.deposit_input_text);
    // The watchers are attached here, before onResume runs, so the setText calls that restore
    // saved values pass through them and trigger recalculation.
    depositInput.addTextChangedListener(inputWatcher);
    periodInput = layout.findViewById(R.id.deposit_period_text);
    periodInput.addTextChangedListener(periodWatcher);
    rateInput = layout.findViewById(R.id.deposit_rate_text);
    rateInput.addTextChangedListener(rateWatcher);
    outputText = layout.findViewById(R.id.deposit_output_text);
    principalText = layout.findViewById(R.id.deposit_principal_text);
    interestText = layout.findViewById(R.id.deposit_interest_text);

    inputHangul = layout.findViewById(R.id.deposit_hangul_input);
    outputHangul = layout.findViewById(R.id.deposit_hangul_output);
    principalHangul = layout.findViewById(R.id.deposit_hangul_principal);
    interestHangul = layout.findViewById(R.id.deposit_hangul_interest);

    MaterialButtonToggleGroup toggleButtonGroup = layout.findViewById(R.id.deposit_button_group);
    simpleButton = toggleButtonGroup.findViewById(R.id.deposit_simple_button);
    compoundButton = toggleButtonGroup.findViewById(R.id.deposit_compound_button);
    if (toggleButtonGroup.getCheckedButtonId() == View.NO_ID) { //말아 안눌려있을때 default
      simpleButton.setChecked(true);
      simpleMode = true;
      // Setting the field to its own text re-runs inputWatcher, so the Hangul label under the
      // deposit is filled from the current text.
      depositInput.setText(depositInput.getText());
    }

    MaterialButtonToggleGroup.OnButtonCheckedListener listener = new MaterialButtonToggleGroup.OnButtonCheckedListener() {
      @Override
      public void onButtonChecked(
        MaterialButtonToggleGroup group,
        int checkedId,
        boolean isChecked) {
        // The group also reports the button being unchecked; acting only on the checked event
        // gives one recalculation per switch.
        if (isChecked) {
          simpleMode = checkedId == R.id.deposit_simple_button;
          calculateAndShow(periodInput.getText().toString(), depositInput.getText().toString(), rateInput.getText().toString());

        }
      }
    };
    toggleButtonGroup.addOnButtonCheckedListener(listener);

    return layout;
  }

  @Override
  public void onPause() {
    // Saves the three inputs and the mode so onResume can restore them.
    MyPreferenceManager.setString(getContext(), "DEPOSIT_INSTALLMENT_INPUT", depositInput.getText().toString());
    MyPreferenceManager.setString(getContext(), "DEPOSIT_INSTALLMENT_PERIOD", periodInput.getText().toString());
    MyPreferenceManager.setString(getContext(), "DEPOSIT_INSTALLMENT_RATE", rateInput.getText().toString());
    MyPreferenceManager.setBoolean(getContext(), "DEPOSIT_INSTALLMENT_SIMPLE", simpleMode);
    super.onPause();
  }


  @Override
  public void onResume() {
    if(AdManager.isAdFree()) {
      adContainer.setVisibility(View.GONE);
      adView.setVisibility(View.GONE);
    }
    // Restoring happens only when a deposit amount was saved; each setText and setChecked below
    // fires a watcher or the toggle listener, which recalculates.
    if (!MyPreferenceManager.getString(getContext(), "DEPOSIT_INSTALLMENT_INPUT").equals("") && MyPreferenceManager.getString(getContext(), "DEPOSIT_INSTALLMENT_INPUT") != null) {
      depositInput.setText(MyPreferenceManager.getString(getContext(), "DEPOSIT_INSTALLMENT_INPUT"));
      periodInput.setText(MyPreferenceManager.getString(getContext(), "DEPOSIT_INSTALLMENT_PERIOD"));
      rateInput.setText(MyPreferenceManager.getString(getContext(), "DEPOSIT_INSTALLMENT_RATE"));
      if (MyPreferenceManager.getBoolean(getContext(), "DEPOSIT_INSTALLMENT_SIMPLE")) {
        simpleButton.setChecked(true);
      } else {
        compoundButton.setChecked(true);
      }
    }

    // Recalculates even when nothing was restored, so the outputs match whatever the fields hold
    // now.
    calculateAndShow(periodInput.getText().toString(), depositInput.getText().toString(), rateInput.getText().toString());
    super.onResume();
  }

  /**
   * Reformats the deposit with grouping commas while keeping the cursor where the user was typing.
   * onTextChanged computes the new cursor position into inputIndex, and afterTextChanged clamps it
   * to the text length and applies it.
   */
  public final TextWatcher inputWatcher = new TextWatcher() {
    int inputIndex = 0;
    int oldCommas = 0;
    int newCommas = 0;
    // Last text this watcher wrote; when the field already equals it, the change came from its own
    // setText and is not reformatted again.
    String strInput = "";


    @Override
    public void afterTextChanged(Editable editable) {

      Log.d("DepositFragment", "afterTextChanged:::input position:" + inputIndex + ", input length:" + depositInput.length());
      if (inputIndex > depositInput.length()) inputIndex = depositInput.length();
      else if (inputIndex < 0) inputIndex = 0;
      depositInput.setSelection(inputIndex);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      Log.d("DepositFragment", "beforeTextChanged:" + "strInput[" + strInput + "]");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


      Log.d("DepositFragment", "onTextChanged::::::input position:" + inputIndex + ", input length:" + depositInput.length());

      String in = s.toString();


      Log.d("DepositFragment", "onTextChanged::::::in[" + in + "], strInput[" + strInput + "]");
      // Commas in the text as typed, compared with the reformatted count below to decide how far
      // the cursor moves.
      oldCommas = NumberUtils.countCommas(in);
      if (TextUtils.isEmpty(in)) {
        strInput = "";
        // An empty field shows the fixed zero label and returns without recalculating.
        inputHangul.setText("영 원");
        return;
      } else if (!in.equals(strInput)) {


        inputIndex = depositInput.getSelectionEnd();
        // Commas are stripped before parsing and then reinserted, so the result always has a comma
        // every three digits. Example: typing "4" after "123" gives "1234", which becomes "1,234".
        strInput = decimalFormat.format(Double.parseDouble(in.replaceAll(",", "")));
        newCommas = NumberUtils.countCommas(strInput);
        Log.d("DepositFragment", "onTextChanged::::::input length:" + oldCommas + ", strInput comma:" + newCommas);


        // keep the cursor in place while commas are added or removed
        if (depositInput.length() < strInput.length()) {
          if (newCommas > oldCommas) {
            inputIndex = inputIndex + (strInput.length() - depositInput.length());
          } else {
            // Longer text without more commas than before moves the cursor one position further
            // than the length gain.
            inputIndex = inputIndex + ((strInput.length() - depositInput.length()) + 1);
          }
          Log.d("DepositFragment", "onTextChanged::::::changed position:" + inputIndex);
        } else if (depositInput.length() > strInput.length()) {
          inputIndex = inputIndex + (strInput.length() - depositInput.length());
          Log.d("DepositFragment", "onTextChanged::::::changed position:" + inputIndex);
        }

        // This setText re-enters onTextChanged with text equal to strInput, so the nested pass
        // skips reformatting and only updates the label and recalculates.
        depositInput.setText(strInput);
      }


      inputHangul.setText(HangulNumberFormatter.toKoreanNumber(strInput, true) + " 원");
      calculateAndShow(periodInput.getText().toString(), in, rateInput.getText().toString());

    }
  };

  public final TextWatcher periodWatcher = new TextWatcher() {
    int inputIndex = 0;
    String strInput = "";

    @Override
    public void afterTextChanged(Editable editable) {

      // Clamping matters because removing leading zeros can make the text shorter than the saved
      // cursor index. Example: "05" with the cursor at 2 becomes "5", so the index is clamped to
      // 1.
      if (inputIndex > periodInput.length()) inputIndex = periodInput.length();
      else if (inputIndex < 0) inputIndex = 0;
      periodInput.setSelection(inputIndex);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      String in = s.toString();

      if (TextUtils.isEmpty(in)) {
        strInput = "";
      } else if (!in.equals(strInput)) {

        inputIndex = periodInput.getSelectionEnd();

        // Integer.parseInt drops leading zeros, so "007" is rewritten as "7".
        if (in.startsWith("0")) {
          strInput = String.valueOf(Integer.parseInt(in));
        } else {
          strInput = in;
        }

        periodInput.setText(strInput);
      }

      // The cleaned value is passed, and an empty period passes "".
      calculateAndShow(strInput, depositInput.getText().toString(), rateInput.getText().toString());
    }
  };

  public final TextWatcher rateWatcher = new TextWatcher() {
    int inputIndex = 0;
    String strInput = "";

    @Override
    public void afterTextChanged(Editable editable) {

      if (inputIndex > rateInput.length()) inputIndex = rateInput.length();
      else if (inputIndex < 0) inputIndex = 0;
      rateInput.setSelection(inputIndex);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      String in = s.toString();
      if (TextUtils.isEmpty(in)) {
        strInput = "";
      } else if (!in.equals(strInput)) {

        inputIndex = rateInput.getSelectionEnd();

        // Decimals such as "0.5" and values not starting with zero are kept as typed; only a whole
        // number with leading zeros, such as "03", is rewritten as "3".
        if (in.contains(".") || !in.startsWith("0")) {
          strInput = in;
        } else {
          strInput = String.valueOf(Integer.parseInt(in));
        }

        rateInput.setText(strInput);
      }

      calculateAndShow(periodInput.getText().toString(), depositInput.getText().toString(), strInput);
    }
  };

  @SuppressLint("SetTextI18n")
  public void calculateAndShow(String month, String principal, String rate) {

    // Removes the commas that inputWatcher inserted so the amount parses as a double.
    principal = principal.replaceAll(",", "");

    String interest;
    String total;
    try {
      if (simpleMode) {
        // simple interest over the given number of months
        int months = Integer.parseInt(month);
        double amount = Double.parseDouble(principal.replace(",", ""));
        // Simple interest is amount × rate/100 × months/12, rounded to a whole number. Example:
        // 1,000,000 at 3 for 12 months gives 30000.
        interest = String.valueOf(Math.round((Double.parseDouble(rate) / 100.0 * months / 12.0 + 1.0) * amount - amount));
      } else {
        // monthly compounded interest
        int months = Integer.parseInt(month);
        double amount = Double.parseDouble(principal.replace(",", ""));
        // The exponent months * 12.0 / 12.0 reduces to months, so the rate is compounded monthly
        // at rate/100/12 per month. Example: 1,000,000 at 12 for 12 months gives 1.01^12 ×
        // 1,000,000 − 1,000,000, which rounds to 126825.
        interest = String.valueOf(Math.round(Math.pow(Double.parseDouble(rate) / 100.0 / 12.0 + 1.0, months * 12.0 / 12.0) * amount - amount));
      }
    } catch (NumberFormatException e) {
      // An empty or unparsable period, principal or rate shows a short error toast and returns
      // before any output view changes.
      Toast.makeText(getActivity(), "정확한 숫자를 입력해주세요.", Toast.LENGTH_SHORT).show();
      return;
    }
    // The total comes from FinanceCalc.addNumbers applied to the principal and interest strings,
    // and it must parse as a double for the formatting below.
    total = FinanceCalc.addNumbers(principal, interest);

    String totalStr = decimalFormat.format(Double.parseDouble(total));
    outputText.setText(totalStr);
    // Total, principal and interest are each shown the same way: the value grouped by
    // decimalFormat, then a fixed zero label when the formatted value is "0" and
    // HangulNumberFormatter text otherwise.
    if (totalStr.equals("0")) {
      outputHangul.setText("영 원");
    } else {
      outputHangul.setText(HangulNumberFormatter.toKoreanNumber(totalStr, true) + " 원");
    }
    totalStr = decimalFormat.format(Double.parseDouble(principal));
    principalText.setText(totalStr);
    if (totalStr.equals("0")) {
      principalHangul.setText("영 원");
    } else {
      principalHangul.setText(HangulNumberFormatter.toKoreanNumber(totalStr, true) + " 원");
    }
    totalStr = decimalFormat.format(Double.parseDouble(interest));
    interestText.setText(totalStr);
    if (totalStr.equals("0")) {
      interestHangul.setText("영 원");
    } else {
      interestHangul.setText(HangulNumberFormatter.toKoreanNumber(totalStr, true) + " 원");
    }

  }


}
