/*
 * Converts between two area units in both directions: editing either field writes the converted
 * number into the other field and spells each number out in Hangul underneath. Each watcher
 * converts only when its own field has focus, so the text it writes into the other field fires
 * that field's watcher without converting back again. A valid number highlights the other field's
 * line and label. Bad input dims them and clears that field. resetHighlight and the touch
 * listeners work through the public view fields filled in onCreateView, which must run before any
 * watcher or listener fires.
 */
package app.ixdaro.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelvidor.android.ads.nativeadvancedtemplates.NativeAdTemplateView;
import com.pelvidor.ixdaro.R;

import app.ads.AdManager;
import app.convert.numbers.HangulNumberFormatter;

public class AreaConverterFragment extends Fragment {

    /**
     * Kept as a field so AreaTouchListener can hide the keyboard through it.
     */
    public InputMethodManager inputMethodManager;

    public NativeAdTemplateView adTemplate;
    public FrameLayout adContainer;

    public EditText msquareInput, pyoungInput;
    public TextView msquareText, pyoungText;
    public TextView msquareHangul, pyoungHangul;
    public View msquareLine, pyoungLine;
    public View pyoungContainer, bodyLayout;

    /**
     * The isFocused check separates a user edit of msquareInput from the text pyoungWatcher writes
     * here; without it each watcher would keep rewriting the other field.
     */
    public TextWatcher msquareWatcher = new TextWatcher() {
        @SuppressLint("SetTextI18n")
        @Override
        public void afterTextChanged(Editable editable) {
            if (msquareInput.isFocused()) {
                try {
                    pyoungLine.setBackgroundColor(Color.rgb(59, 89, 152));
                    pyoungText.setTextColor(Color.rgb(0, 0, 0));
                    // Empty text also throws NumberFormatException here and ends in the catch.
                    // Example: "100" parses to 100.0 and gives 100 × 0.3025 = 30.25, written out
                    // as "30.25".
                    double msquare = Double.parseDouble(editable.toString());
                    double pyoung = msquare * 0.3025;
                    String pyoungString = Double.toString(pyoung);
                    pyoungInput.setText(pyoungString);
                } catch (NumberFormatException e) {
                    Log.e("Input", e.getLocalizedMessage());
                    Log.e("Input", "pyoungValue[" + pyoungInput.getText().toString() + "]");
                    // The toast appears only for non-empty text that fails to parse, such as "."
                    // or "1a"; an emptied field is cleared without a message.
                    if (msquareInput.getText().toString().length() != 0) {
                        Toast.makeText(getActivity(), "평수를 숫자와 소수점으로만 입력해주세요.", Toast.LENGTH_SHORT).show();
                    }
                    pyoungLine.setBackgroundColor(Color.rgb(211, 208, 208));
                    pyoungText.setTextColor(Color.rgb(211, 208, 208));
                    // Clearing pyoungInput fires pyoungWatcher, which skips conversion because
                    // pyoungInput lacks focus, but still refreshes pyoungHangul from the now empty
                    // text.
                    pyoungInput.setText(null);
                }
            }
            // Runs on every change, focused or not, so each Hangul line follows its own field even
            // when the other watcher filled that field.
            msquareHangul.setText(HangulNumberFormatter.numberToWords(editable.toString(), 0));
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    };

    /**
     * Mirror of msquareWatcher, converting from pyoungInput into msquareInput.
     */
    public TextWatcher pyoungWatcher = new TextWatcher() {
        @SuppressLint("SetTextI18n")
        @Override
        public void afterTextChanged(Editable editable) {

            if (pyoungInput.isFocused()) {
                try {
                    msquareLine.setBackgroundColor(Color.rgb(59, 89, 152));
                    msquareText.setTextColor(Color.rgb(0, 0, 0));
                    double pyoung = Double.parseDouble(editable.toString());
                    // Example: "10" gives 10 × 3.305785 = 33.05785. This factor and 0.3025 are
                    // near reciprocals whose product is about 0.99999996, so a value converted
                    // there and back lands very close to where it started.
                    double msquare = pyoung * 3.305785;
                    String msquareString = Double.toString(msquare);
                    msquareInput.setText(msquareString);
                } catch (NumberFormatException e) {
                    Log.e("Input", e.getLocalizedMessage());
                    Log.e("Input", "msquareValue[" + msquareInput.getText().toString() + "]");
                    if (pyoungInput.getText().toString().length() != 0) {
                        Toast.makeText(getActivity(), "면적을 숫자와 소수점으로만 입력해주세요.", Toast.LENGTH_SHORT).show();
                    }
                    msquareLine.setBackgroundColor(Color.rgb(211, 208, 208));
                    msquareText.setTextColor(Color.rgb(211, 208, 208));
                    msquareInput.setText(null);
                }
            }
            pyoungHangul.setText(HangulNumberFormatter.numberToWords(editable.toString(), 0));
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    };


    /**
     * Dims both lines and labels to the same colour the catch blocks use and drops focus from both
     * inputs, so neither watcher converts until a field is focused again.
     */
    public static void resetHighlight(AreaConverterFragment areaConverterFragment) {
        areaConverterFragment.msquareLine.setBackgroundColor(Color.rgb(211, 208, 208));
        areaConverterFragment.msquareText.setTextColor(Color.rgb(211, 208, 208));
        areaConverterFragment.pyoungLine.setBackgroundColor(Color.rgb(211, 208, 208));
        areaConverterFragment.pyoungText.setTextColor(Color.rgb(211, 208, 208));
        areaConverterFragment.msquareInput.clearFocus();
        areaConverterFragment.pyoungInput.clearFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All lookups come before the watchers and listeners are attached, since those read the
        // view fields directly.
        View view = inflater.inflate(R.layout.pyoung_fragment, container, false);
        adContainer = view.findViewById(R.id.ad_view_fragment_pyoung);
        adTemplate = view.findViewById(R.id.express_ad_template_pyoung);
        AdManager.showBannerAd(getActivity(), adContainer, "YOUR_AREA_CONVERSION_AD_UNIT_ID");
        pyoungContainer = view.findViewById(R.id.pyoung_container);
        bodyLayout = view.findViewById(R.id.bodyLayout);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        msquareInput = view.findViewById(R.id.msquareInput);
        pyoungInput = view.findViewById(R.id.pyoungInput);
        msquareText = view.findViewById(R.id.msquareText);
        pyoungText = view.findViewById(R.id.pyoungText);
        msquareLine = view.findViewById(R.id.msquareLine);
        pyoungLine = view.findViewById(R.id.pyoungLine);
        msquareHangul = view.findViewById(R.id.msquareHangul);
        pyoungHangul = view.findViewById(R.id.pyoungHangul);
        msquareInput.addTextChangedListener(msquareWatcher);
        pyoungInput.addTextChangedListener(pyoungWatcher);
        // Each listener is handed this fragment so it can reach the public view fields and
        // inputMethodManager.
        pyoungContainer.setOnTouchListener(new AreaTouchListener(this));
        bodyLayout.setOnTouchListener(new FocusTouchListener(this));
        msquareInput.setOnTouchListener(new MsquareTouchListener(this));
        msquareInput.setOnKeyListener(new MsquareKeyListener(this));
        msquareInput.setOnClickListener(new MsquareClickListener(this));
        pyoungInput.setOnTouchListener(new PyoungTouchListener(this));
        pyoungInput.setOnKeyListener(new PyoungKeyListener(this));
        pyoungInput.setOnClickListener(new PyoungClickListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Checked on every resume, so the ad views are hidden as soon as AdManager reports
        // ad-free; nothing here makes them visible again.
        if (AdManager.isAdFree()) {
            adContainer.setVisibility(View.GONE);
            adTemplate.setVisibility(View.GONE);
        }
        super.onResume();
    }
}
