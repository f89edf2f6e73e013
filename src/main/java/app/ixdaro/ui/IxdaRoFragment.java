/*
 * Builds a screen that converts an area value between units with two linked number fields. Typing
 * in either field converts the text through UnitConverter, writes the matching value into the
 * other field, fills eleven result lines and shows both numbers in words through
 * HangulNumberFormatter. onCreateView inflates the layout and wires the unit dropdowns, touch
 * listeners and two TextWatchers, which share state in public fields: firstCalculate and
 * secondCalculate mark the field being edited, preFirstValue and preSecondValue hold the last
 * accepted text, and the cursor fields keep the caret in place when a field is rewritten with
 * digit grouping. Rewriting a field from inside its own watcher re-enters that watcher, so each
 * flag is set before the setText call that depends on it.
 */
package app.ixdaro.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvidor.android.ads.nativeadvancedtemplates.NativeAdTemplateView;
import com.pelvidor.ixdaro.R;

import java.util.HashMap;

import app.ads.AdManager;
import app.convert.numbers.HangulNumberFormatter;
import app.convert.numbers.UnitConverter;
import app.util.number.NumberUtils;
import app.util.MessageBuilder;

public class IxdaRoFragment extends Fragment {

    // Maximum number of digits accepted in an input field
    private static final int MaxDigits = 20;

    /**
     * Built in onCreateView from valueUnitAdapter; convert(position, text) returns a map that the
     * code reads with unit keys from that same adapter.
     */
    public UnitConverter unitConverter;
    /**
     * preFirstValue is the last text onTextChanged accepted. It lets a setText of identical text
     * be recognised and ignored, and it is the text restored when input is refused. firstValue is
     * reread from the field in afterTextChanged.
     */
    public String preFirstValue;
    public String firstValue;
    public String preSecondValue;
    public String secondValue;

    /**
     * Caret offsets restored after a field is regrouped. They are moved by one whenever the field
     * is rewritten while its calculate flag is false, which tracks a comma added or removed by
     * grouping.
     */
    public int firstCursorPos;
    public int secondCursorPos;
    /**
     * True while the user is editing that field. Its afterTextChanged then converts once and
     * clears the flag before writing the grouped text back, so the nested watcher call only
     * restores the caret and sets the flag again.
     */
    public boolean firstCalculate;
    public boolean secondCalculate;
    /**
     * Set when onTextChanged sees text equal to the previous text; the unfocused branch of
     * afterTextChanged then skips rewriting the field. The touch listeners reset it.
     */
    public boolean isSameFirstValue;
    public boolean isSameSecondValue;

    /**
     * Toast texts, loaded once in onCreateView.
     */
    public String maxDigitsMessage;
    public String bigNumberMessage;
    public String smallNumberMessage;

    public EditText areaEntry;
    public EditText areaResult;
    /**
     * Show the entry and result numbers in words, refreshed at the end of each watcher's
     * afterTextChanged.
     */
    public TextView entryHangul;
    public TextView resultHangul;
    public TextView resultView0;
    public TextView resultView1;
    public TextView resultView2;
    public TextView resultView3;
    public TextView resultView4;
    public TextView resultView5;
    public TextView resultView6;
    public TextView resultView7;
    public TextView resultView8;
    public TextView resultView9;
    public TextView resultView10;

    /**
     * Labels showing the selected unit keys. Their plain text, without the superscript spans, is
     * used as the key into the conversion result map.
     */
    public EditText visibleUnitEntry;
    public EditText visibleUnitResult;
    /**
     * Dropdowns listing unit names; a touch opens the list instead of a keyboard.
     */
    public AutoCompleteTextView unitEntry;
    public AutoCompleteTextView unitResult;

    public View conversionContainer;

    /**
     * Underlines recoloured to mark which side is active.
     */
    public View firstLine;
    public View secondLine;


    public TabHost tabHost;

    /**
     * The two name adapters are filled from the same name array and valueUnitAdapter from the key
     * array. Item clicks use one position in both, so the two arrays must list units in the same
     * order.
     */
    public ArrayAdapter<String> firstUnitAdapter;
    public ArrayAdapter<String> secondUnitAdapter;
    public ArrayAdapter<String> valueUnitAdapter;

    public InputMethodManager inputMethodManager;


    /**
     * Ad views are hidden in onResume when the app is ad-free.
     */
    public FrameLayout adViewFrame;
    public NativeAdTemplateView adTemplate;

    /**
     * Checked on every resume. Once isAdFree reports true, both ad views are hidden, and nothing
     * here makes them visible again.
     */
    @Override
    public void onResume() {
        if(AdManager.isAdFree()) {
            adViewFrame.setVisibility(View.GONE);
            adTemplate.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @SuppressLint({"ClickableViewAccessibility", "UseCompatLoadingForDrawables"})
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.conversion_fragment, container, false);

        adViewFrame = root.findViewById(R.id.ad_view_fragment_conversion);
        adTemplate = root.findViewById(R.id.express_ad_template_conversion);

        AdManager.showBannerAd(getActivity(), adViewFrame, "YOUR_BANNER_AD_UNIT_ID");

        // Kept so hideKeyboard can close the soft keyboard.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);

        visibleUnitEntry = root.findViewById(R.id.visible_unit_entry);
        visibleUnitResult = root.findViewById(R.id.visible_unit_result);
        areaEntry = root.findViewById(R.id.area_entry);
        // The watchers use views and adapters that are assigned further down. They fire only on
        // later text changes, after onCreateView has finished.
        areaEntry.addTextChangedListener(firstTextWatcher);
        firstLine = root.findViewById(R.id.first_line);
        areaResult = root.findViewById(R.id.area_result);
        areaResult.addTextChangedListener(secondTextWatcher);
        secondLine = root.findViewById(R.id.second_line);
        entryHangul = root.findViewById(R.id.entry_hangul);
        resultHangul = root.findViewById(R.id.result_hangul);

        resultView0 = root.findViewById(R.id.text0);
        resultView1 = root.findViewById(R.id.text1);
        resultView2 = root.findViewById(R.id.text2);
        resultView3 = root.findViewById(R.id.text3);
        resultView4 = root.findViewById(R.id.text4);
        resultView5 = root.findViewById(R.id.text5);
        resultView6 = root.findViewById(R.id.text6);
        resultView7 = root.findViewById(R.id.text7);
        resultView8 = root.findViewById(R.id.text8);
        resultView9 = root.findViewById(R.id.text9);
        resultView10 = root.findViewById(R.id.text10);

        // Puts the digit limit in place of the '#' in the resource text, so the toast shows 20.
        maxDigitsMessage = getString(R.string.toast_max_digits).replace("#", String.valueOf(MaxDigits));
        bigNumberMessage = getString(R.string.toast_big_number);
        smallNumberMessage = getString(R.string.toast_small_number);


        // The same display list backs both dropdowns, each through its own adapter.
        firstUnitAdapter = new ArrayAdapter<>(getContext(),  R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.area_unit_name_array));
        secondUnitAdapter = new ArrayAdapter<>(getContext(),  R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.area_unit_name_array));
        valueUnitAdapter = new ArrayAdapter<>(getContext(),  R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.area_unit_array));
        // The converter gets the key adapter, which lets it name its results with the same keys
        // the labels and result lines look up.
        unitConverter = new UnitConverter(valueUnitAdapter, 0);


        tabHost = root.findViewById(R.id.tab_host);
        // setup() must run before addTab when a TabHost is found by id instead of being hosted by
        // a TabActivity.
        tabHost.setup();

        TabHost.TabSpec ts1 = tabHost.newTabSpec("tab1");
        ts1.setIndicator(getString(R.string.tab1));
        ts1.setContent(R.id.tab1);
        tabHost.addTab(ts1);

        TabHost.TabSpec ts2 = tabHost.newTabSpec("tab2");
        ts2.setIndicator(getString(R.string.tab2));
        ts2.setContent(R.id.tab2);
        tabHost.addTab(ts2);

        // Styles the initially current tab as selected. The change listener is attached
        // afterwards, so it does not run for this first tab.
        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#3B5998")); // selected
        TextView tv = tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).findViewById(android.R.id.title);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        tv.setTextColor(Color.WHITE);

        // On each tab change the keyboard is closed and every indicator is reset to the unselected
        // style. Then only the current one gets the selected background, 17dp size and white text.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                hideKeyboard();
                int cur = tabHost.getCurrentTab();
                for(int i=0 ; i < tabHost.getTabWidget().getChildCount() ; i++)
                {
                    // Unselected indicators get a transparent background, 15dp gray title text.
                    tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#00000000")); // unselected
                    TextView tv = tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); // Unselected Tabs
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    tv.setTextColor(Color.GRAY);
                }

                tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#3B5998")); // selected
                TextView tv = tabHost.getTabWidget().getChildAt(cur).findViewById(android.R.id.title);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                tv.setTextColor(Color.WHITE);
            }
        });


        unitEntry = root.findViewById(R.id.unit_entry);
        unitEntry.setAdapter(firstUnitAdapter);
        unitEntry.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_solid));
        // Tapping the entry unit field hides the keyboard and, on finger up, moves focus to the
        // container and opens the dropdown. It also marks the entry side as active. Returning
        // false lets the field's own touch handling still run.
        unitEntry.setOnTouchListener(new View.OnTouchListener() {
            // The conversion container, the same view that hideKeyboard focuses.
            View owner = root.findViewById(R.id.conversion_container);

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                unitEntry.requestFocus();
                // hideKeyboard moves focus to the container right after requestFocus, so the unit
                // field never keeps focus and no keyboard stays open for it.
                hideKeyboard();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    owner.requestFocus();
                    unitEntry.showDropDown();
                    unitEntry.setBackground(getResources().getDrawable(R.drawable.selected_rounded_rectangle_solid));
                    unitResult.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_solid));
                    firstLine.setBackgroundColor(Color.rgb(0,119,190));
                    secondLine.setBackgroundColor(Color.rgb(128,128,128));
                }
                return false;
            }
        });
        // Choosing an entry unit updates its label and, when the entry field has text, reconverts
        // that text from the new unit. It then refreshes the result lines and writes the value for
        // the current result unit into the result field.
        unitEntry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                Log.d("unit", "selected entry unit[" + firstUnitAdapter.getItem(position) + "]");
                // The click position indexes the key adapter, so the label shows the unit key, not
                // the display name.
                applyUnitLabel(visibleUnitEntry, valueUnitAdapter.getItem(position));
                HashMap<String, String> resultsMap = null;
                if(areaEntry.length() > 0) {
                    try {
                        // The position is looked up from the label's plain text, which
                        // applyUnitLabel has just set to the new key.
                        resultsMap = unitConverter.convert(valueUnitAdapter.getPosition(visibleUnitEntry.getText().toString()), areaEntry.getText().toString());
                        showConversionResults(resultsMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // When convert throws, resultsMap stays null and the get below raises a
                    // NullPointerException, which is logged; the result field then keeps its old
                    // text.
                    try {
                        // The result field is unfocused here, so its watcher only regroups the
                        // text and updates the words label; it does not convert back.
                        areaResult.setText(resultsMap.get(visibleUnitResult.getText().toString()));
                    } catch (NullPointerException n) {
                        Log.e("UESEL", n.getLocalizedMessage());
                    }
                }
            }
        });


        unitResult = root.findViewById(R.id.unit_result);
        unitResult.setAdapter(secondUnitAdapter);
        unitResult.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_solid));
        // Mirror of the entry unit touch listener, marking the result side as active.
        unitResult.setOnTouchListener(new View.OnTouchListener() {
            View owner = root.findViewById(R.id.conversion_container);

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                unitResult.requestFocus();
                hideKeyboard();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    owner.requestFocus();
                    unitResult.showDropDown();
                    unitEntry.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_solid));
                    unitResult.setBackground(getResources().getDrawable(R.drawable.selected_rounded_rectangle_solid));
                    firstLine.setBackgroundColor(Color.rgb(128,128,128));
                    secondLine.setBackgroundColor(Color.rgb(0,119,190));
                }
                return false;
            }
        });
        // Choosing a result unit updates its label and, when the result field has text, recomputes
        // the result from the entry value and entry unit, which are unchanged.
        unitResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                Log.d("unit", "selected result unit[" + secondUnitAdapter.getItem(position) + "]");
                applyUnitLabel(visibleUnitResult, valueUnitAdapter.getItem(position));
                HashMap<String, String> resultsMap = null;
                if(areaResult.length() > 0) {
                    try {
                        // Conversion still starts from the entry side, so the result lines are not
                        // refreshed: their input has not changed.
                        resultsMap = unitConverter.convert(valueUnitAdapter.getPosition(visibleUnitEntry.getText().toString()), areaEntry.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        areaResult.setText(resultsMap.get(visibleUnitResult.getText().toString()));
                    } catch (NullPointerException n) {
                        Log.e("UESEL", n.getLocalizedMessage());
                    }
                }
            }
        });

        // Finger up in the entry field makes it the side that drives conversion. isSameFirstValue
        // is reset so the next rewrite is not skipped. Returning false keeps normal caret
        // placement and focus.
        areaEntry.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    firstCalculate = true;
                    Log.d("INIT", "set firstCalculate[" + firstCalculate + "]");
                    secondCalculate = false;
                    Log.d("INIT", "set secondCalculate[" + secondCalculate + "]");
                    isSameFirstValue = false;
                    Log.d("INIT", "set isSameFirstValue[" + isSameFirstValue + "]");
                    unitEntry.setBackground(getResources().getDrawable(R.drawable.selected_rounded_rectangle_solid));
                    unitResult.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_solid));
                    firstLine.setBackgroundColor(Color.rgb(0,119,190));
                    secondLine.setBackgroundColor(Color.rgb(128,128,128));
                }
                return false;
            }
        });

        // Mirror of the entry field listener: the result field now drives conversion and the entry
        // side is cleared.
        areaResult.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    secondCalculate = true;
                    Log.d("INIT", "set secondCalculate[" + secondCalculate + "]");
                    firstCalculate = false;
                    Log.d("INIT", "set firstCalculate[" + firstCalculate + "]");
                    isSameSecondValue = false;
                    Log.d("INIT", "set isSameSecondValue[" + isSameSecondValue + "]");
                    unitEntry.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_solid));
                    unitResult.setBackground(getResources().getDrawable(R.drawable.selected_rounded_rectangle_solid));
                    firstLine.setBackgroundColor(Color.rgb(128,128,128));
                    secondLine.setBackgroundColor(Color.rgb(0,119,190));
                }
                return false;
            }
        });

        conversionContainer = root.findViewById(R.id.conversion_container);
        // A touch on empty space in the container closes the keyboard. hideKeyboard also takes
        // focus from the number fields, and the watchers check that focus.
        conversionContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideKeyboard();
                }
                return false;
            }
        });

        // Both tab pages also close the keyboard on touch down, returning false so the touch still
        // reaches their children.
        root.findViewById(R.id.tab1).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideKeyboard();
                }
                return false;
            }
        });

        root.findViewById(R.id.tab2).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideKeyboard();
                }
                return false;
            }
        });

        return root;
    }

    /**
     * Watches the entry field. It refuses bad input, tracks the caret and converts into the result
     * field, and regroups the entry text when the field is rewritten from elsewhere.
     */
    public TextWatcher firstTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.d("FTC", "=================================== FIRST BEFORETEXT ================================================");
            if(firstValue == null) {
                Log.i("FTC", "beforeFirstValue is null set to null String");
                firstValue = "";
            }
            Log.d("FTC", "=================================== FIRST BEFORETEXT END ============================================");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.d("FTC", "=================================== FIRST ONTEXT ====================================================");
            Log.d("FTC", s.toString() + " : [start:" + start + ", before:" + before + ", count:" + count + "]");
            // A setText with the text already accepted, as when refused input is restored or
            // grouping changes nothing, ends here and records the match for afterTextChanged.
            if (s.toString().equals(preFirstValue)) {
                Log.d("FTC", "[preFirstValue[" + preFirstValue + "] , FirstValue[" + s.toString() + "] return");
                Log.d("FTC", "=================================== FIRST ONTEXT END ================================================");
                isSameFirstValue = true;
                return;
            }
            // Input is checked only while the user is typing in this field. Values written by the
            // other watcher skip these limits.
            if (areaEntry.isFocused()) {
                // Too many characters: the toast is shown and the previous text restored. That
                // setText re-enters this watcher, which stops at the equality test above.
                if (s.toString().replaceAll(",", "").length() > MaxDigits) {
                    Toast.makeText(getContext(), maxDigitsMessage, Toast.LENGTH_SHORT).show();
                    Log.d("FTC", "set firstValue:" + firstValue);
                    Log.d("FTC", "=================================== FIRST ONTEXT END ================================================");
                    areaEntry.setText(preFirstValue);
                    return;
                }
                else if (s.toString().contains("E")) {
                    // String.split drops trailing empties, so "1E" gives one part and is let
                    // through until an exponent is typed. "1E301" gives "301", which is over 300,
                    // so the big-number toast is shown; "1E-5" gives -5 and passes.
                    String[] str = s.toString().split("E");
                    if(str.length>1) {
                        // The exponent is read only once it has at least two characters. A lone "-"
                        // is no number, and a single digit cannot exceed 300 anyway.
                        if(str[1].length() > 1 && exponentOf(str[1]) > 300) {
                            Toast.makeText(getContext(), bigNumberMessage, Toast.LENGTH_SHORT).show();
                            Log.d("FTC", "=================================== FIRST ONTEXT END ================================================");
                            areaEntry.setText(preFirstValue);
                            return;
                        }
                        else if (str[1].length() > 1 && exponentOf(str[1]) < -300) {
                            Toast.makeText(getContext(), smallNumberMessage, Toast.LENGTH_SHORT).show();
                            Log.d("FTC", "=================================== FIRST ONTEXT END ================================================");
                            areaEntry.setText(preFirstValue);
                            return;
                        }
                    }
                }
            }
            Log.d("FTC", "cursor position:" + areaEntry.getSelectionEnd());
            if (areaEntry.isFocused()) {
                // When the user typed, the caret is read from the field. When the watcher itself
                // rewrites the field, firstCalculate is false and the caret is moved by one per
                // net length change. Regrouping "1234" to "1,234" has before 4 and count 5, so the
                // caret goes from 4 to 5.
                if (firstCalculate) {
                    firstCursorPos = areaEntry.getSelectionEnd();
                } else if (before > count) {
                    firstCursorPos--;
                } else if (before < count) {
                    firstCursorPos++;
                }
            } else {
                // An unfocused field, written by the other watcher, keeps its caret at the start.
                areaEntry.setSelection(0);
            }

            // A deletion at offset 0 could make the tracked caret negative.
            if (firstCursorPos < 0) {
                firstCursorPos = 0;
            }
            Log.d("FTC", "pos:" + firstCursorPos);
            // Recorded only for accepted text, so a later refused edit restores this value.
            preFirstValue = s.toString();
            Log.d("FTC", "set preFirstValue:" + preFirstValue);
            Log.d("FTC", "=================================== FIRST ONTEXT END ================================================");
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.d("FTC", "=================================== FIRST AFTERTEXT =================================================");
            Log.d("FTC", s.toString());
            // These tests repeat those in onTextChanged so that text refused there, too long or
            // with an exponent beyond ±300, returns before any conversion or grouping.
            if (s.toString().replaceAll(",", "").length() > MaxDigits)
            {
                Log.d("FTC", "MAX DIGIT return");
                Log.d("FTC", "=================================== FIRST AFTERTEXT END =================================================");
                return;
            }
            else if (areaEntry.isFocused())
            {
                if (s.toString().contains("E")) {
                    String[] str = s.toString().split("E");
                    if(str.length>1) {
                        if(str[1].length() > 1 && exponentOf(str[1]) > 300) {
                            Log.d("FTC", "너무 큰 수 입니다.");
                            Log.d("FTC", "=================================== FIRST AFTERTEXT END ================================================");
                            return;
                        }
                        else if (str[1].length() > 1 && exponentOf(str[1]) < -300) {
                            Log.d("FTC", "너무 작은 수 입니다.");
                            Log.d("FTC", "=================================== FIRST AFTERTEXT END ================================================");
                            return;
                        }
                    }
                }
            }
            HashMap<String, String> resultsMap = null;
            // The text is read from the field, not from s, so a restore done by onTextChanged is
            // already reflected.
            firstValue = areaEntry.getText().toString();
            String enterValue = null;
            try {
                // If grouping throws, the watcher logs and stops. The other field, the result
                // lines and the words label keep their old values.
                enterValue = NumberUtils.numberGrouping(firstValue);
            } catch (Exception e) {
                Log.e("FTC", e.getLocalizedMessage());
                return;
            }
            // Converts only when the user is editing this field; text written here by the other
            // watcher is only regrouped below.
            if (firstCalculate && areaEntry.isFocused()) {
                // An emptied field clears the other field, both words labels and every result line
                // (resultsMap is still null here).
                if (s.length() == 0) {
                    areaResult.setText("");
                    entryHangul.setText("");
                    resultHangul.setText("");
                    showConversionResults(resultsMap);
                    Log.d("FTC", "=================================== FIRST AFTERTEXT END =============================================");
                    return;
                }
                try {
                    // The unit position comes from the dropdown's display name, and the result
                    // field is filled with the map value whose key is the result label's text.
                    int pos = firstUnitAdapter.getPosition(unitEntry.getText().toString());
                    resultsMap = unitConverter.convert(pos, s.toString());
                    Log.d("FTC", "secondUnit[" + visibleUnitResult.getText().toString() + "]");
                    areaResult.setText(resultsMap.get(visibleUnitResult.getText().toString()));
                    showConversionResults(resultsMap);
                } catch (NumberFormatException n) {
                    Log.e("FTC(NF)", n.getLocalizedMessage());
                    areaResult.setText("");
                    resultHangul.setText("");
                    showConversionResults(null);
                } catch (NullPointerException ne) {
                    Log.e("FTC(NN)", ne.getLocalizedMessage());
                    areaResult.setText("");
                    resultHangul.setText("");
                    showConversionResults(null);
                } catch (IllegalStateException ie) {
                    Log.e("FTC(IL)", ie.getLocalizedMessage());
                }
                // Cleared before writing the grouped text so the nested watcher pass skips
                // conversion, adjusts the caret by the comma change, then sets the flag again in
                // the block below.
                firstCalculate = false;
                areaEntry.setText(enterValue);
            }
            // Reached in the nested pass started above, or when the field was rewritten from
            // outside; the flag is set back to true and, if focused, the tracked caret is
            // restored.
            if (!firstCalculate) {
                firstCalculate = true;
                if (areaEntry.isFocused()) {
                    Log.d("FTC", "first result pos:" + firstCursorPos);
                    try{
                        areaEntry.setSelection(firstCursorPos);
                    } catch (Exception e) {
                        // setSelection throws when the tracked offset is past the end of the text,
                        // so the caret falls back to the start.
                        areaEntry.setSelection(0);
                    }
                }
            }

            // The field was written by the other watcher. It is regrouped unless onTextChanged
            // just saw identical text, and the caret is put at the start.
            if (!areaEntry.isFocused()) {
                if (!s.toString().equals(enterValue) && !isSameFirstValue) {
                    areaEntry.setText(enterValue);
                    isSameFirstValue = false;
                }
                areaEntry.setSelection(0);
                Log.d("FTC", "first result pos:" + 0);
            }
            try {
                // The words label is built from the field's current text, which may already be
                // regrouped by the nested pass.
                entryHangul.setText(HangulNumberFormatter.numberToWords(areaEntry.getText().toString(), 0));
            } catch (Exception e) {
                Log.e("FTC", e.getLocalizedMessage());
            }
            Log.d("FTC", "=================================== FIRST AFTERTEXT END =============================================");
        }
    };

    /**
     * Mirrors firstTextWatcher for the result field, converting back into the entry field. The
     * differences: an unparsable value also shows a toast, the words label is built from s, and
     * isSameSecondValue is not reset after regrouping.
     */
    public TextWatcher secondTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.d("STC", "=================================== Second BEFORETEXT ================================================");
            if(secondValue == null) {
                Log.i("STC", "beforeSecondValue is null set to null String");
                secondValue = "";
            }
            Log.d("STC", "=================================== Second BEFORETEXT END ============================================");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.d("STC", "=================================== Second ONTEXT ====================================================");
            Log.d("STC", s.toString() + " : [start:" + start + ", before:" + before + ", count:" + count + "]");
            // Identical text, as from a restore or a grouping that changes nothing, returns early
            // and marks the match for the unfocused branch below.
            if (s.toString().equals(preSecondValue)) {
                Log.d("STC", "[preSecondValue[" + preSecondValue + "] , SecondValue[" + s.toString() + "] return");
                Log.d("STC", "=================================== Second ONTEXT END ================================================");
                isSameSecondValue = true;
                return;
            }
            // Limits apply only while the user types here, and refused input is restored from
            // preSecondValue, which re-enters the watcher and stops at the equality test.
            if (areaResult.isFocused()) {
                if (s.toString().replaceAll(",", "").length() > MaxDigits) {
                    Toast.makeText(getContext(), maxDigitsMessage, Toast.LENGTH_SHORT).show();
                    Log.d("STC", "set firstValue:" + firstValue);
                    Log.d("STC", "=================================== SECOND ONTEXT END ================================================");
                    areaResult.setText(preSecondValue);
                    return;
                }
                else if (s.toString().contains("E")) {
                    String[] str = s.toString().split("E");
                    if(str.length>1) {
                        if(str[1].length() > 1 && exponentOf(str[1]) > 300) {
                            Toast.makeText(getContext(), bigNumberMessage, Toast.LENGTH_SHORT).show();
                            Log.d("STC", "=================================== FIRST ONTEXT END ================================================");
                            areaResult.setText(preSecondValue);
                            return;
                        }
                        else if (str[1].length() > 1 && exponentOf(str[1]) < -300) {
                            Toast.makeText(getContext(), smallNumberMessage, Toast.LENGTH_SHORT).show();
                            Log.d("STC", "=================================== FIRST ONTEXT END ================================================");
                            areaResult.setText(preSecondValue);
                            return;
                        }
                    }
                }
            }
            Log.d("STC", "cursor position:" + areaResult.getSelectionEnd());
            // Same caret rule as the entry watcher: read from the field while the user types,
            // moved by one per length change when the watcher rewrites the text.
            if (areaResult.isFocused()) {
                if (secondCalculate) {
                    secondCursorPos = areaResult.getSelectionEnd();
                } else if (before > count) {
                    secondCursorPos--;
                } else if (before < count) {
                    secondCursorPos++;
                }
            } else {
                areaResult.setSelection(0);
            }

            if (secondCursorPos < 0) {
                secondCursorPos = 0;
            }
            Log.d("STC", "pos:" + secondCursorPos);
            preSecondValue = s.toString();
            Log.d("STC", "set preSecondValue:" + preSecondValue);
            Log.d("STC", "=================================== Second ONTEXT END ================================================");
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.d("STC", "=================================== Second AFTERTEXT =================================================");
            Log.d("STC", s.toString());
            if (s.toString().replaceAll(",", "").length() > MaxDigits)
            {
                return;
            }
            else if (areaResult.isFocused())
            {
                if (s.toString().contains("E")) {
                    String[] str = s.toString().split("E");
                    if (str.length > 1) {
                        if (str[1].length() > 1 && exponentOf(str[1]) > 300) {
                            Log.d("STC", "너무 큰 수 입니다.");
                            Log.d("STC", "=================================== SECOND AFTERTEXT END ================================================");
                            return;
                        } else if (str[1].length() > 1 && exponentOf(str[1]) < -300) {
                            Log.d("STC", "너무 작은 수 입니다.");
                            Log.d("STC", "=================================== SECOND AFTERTEXT END ================================================");
                            return;
                        }
                    }
                }
            }

            // Runs after the same length and exponent guards as the entry side, so refused text
            // never reaches conversion.
            HashMap<String, String> resultsMap = null;
            secondValue = areaResult.getText().toString();
            String enterValue = null;
            try {
                enterValue = NumberUtils.numberGrouping(secondValue);
            } catch (Exception e) {
                Log.e("STC", e.getLocalizedMessage());
                return;
            }
            // The unit position comes from the result dropdown's name, and the entry field is
            // filled with the value whose key is the entry label's text.
            if (secondCalculate && areaResult.isFocused()) {
                // Emptying the result field clears the entry field, both words labels and the
                // result lines.
                if (s.length() == 0) {
                    areaEntry.setText("");
                    entryHangul.setText("");
                    resultHangul.setText("");
                    showConversionResults(resultsMap);
                    Log.d("STC", "=================================== Second AFTERTEXT END =============================================");
                    return;
                }
                try {
                    int pos = secondUnitAdapter.getPosition(unitResult.getText().toString());
                    resultsMap = unitConverter.convert(pos, s.toString());
                    areaEntry.setText(resultsMap.get(visibleUnitEntry.getText().toString()));
                    showConversionResults(resultsMap);
                } catch (NumberFormatException n) {
                    Log.e("STC(NF)", n.getLocalizedMessage());
                    showToast("숫자 형식에 맞게 입력해 주세요.");
                    areaEntry.setText("");
                    entryHangul.setText("");
                    showConversionResults(null);
                } catch (NullPointerException ne) {
                    Log.e("STC(NN)", ne.getLocalizedMessage());
                    areaEntry.setText("");
                    entryHangul.setText("");
                    showConversionResults(null);
                } catch (IllegalStateException ie) {
                    Log.e("STC(IL)", ie.getLocalizedMessage());
                }
                // Cleared before the grouped text is written back, so the nested pass only
                // restores the caret and sets the flag again.
                secondCalculate = false;
                areaResult.setText(enterValue);
            }
            if (!secondCalculate) {
                secondCalculate = true;
                if (areaResult.isFocused()) {
                    Log.d("STC", "second result pos:" + secondCursorPos);
                    try{
                        areaResult.setSelection(secondCursorPos);
                    } catch (Exception e) {
                        areaResult.setSelection(0);
                    }
                }
            }
            // Written from the entry side: regrouped unless the text was just seen unchanged, with
            // the caret kept at the start.
            if (!areaResult.isFocused()) {
                if (!s.toString().equals(enterValue) && !isSameSecondValue) {
                    areaResult.setText(enterValue);
                }
                areaResult.setSelection(0);
            }
            try {
                resultHangul.setText(HangulNumberFormatter.numberToWords(s.toString(), 0));
            } catch (Exception e) {
                Log.e("STC", e.getLocalizedMessage());
            }

            Log.d("STC", "=================================== Second AFTERTEXT END =============================================");
        }
    };

    /**
     * Focusing the container first takes focus from the number fields, which the watchers test,
     * then the keyboard is closed with the container's window token.
     */
    public void hideKeyboard() {
        conversionContainer.requestFocus();
        inputMethodManager.hideSoftInputFromWindow(conversionContainer.getWindowToken(), 0);
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The exponent after "E", or 0 when it is no number, such as "30-". The range checks then let
     * it pass, and the conversion refuses it as it refuses any other text that is no number.
     */
    private static double exponentOf(String exponent) {
        try {
            return Double.parseDouble(exponent);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    /**
     * Sets a unit label. The four square units get a superscript 2 built from HTML at size 18,
     * "평방자" is shown plain at size 12, and any other unit plain at size 18. setTextSize with one
     * argument is in scaled pixels. The spanned text still reads as the plain key, such as "m2",
     * through toString, so map lookups by label text work.
     */
    public void applyUnitLabel(TextView t, String unit) {
        CharSequence htmlString = unit;
        switch (unit) {
            case "m2":
                Log.d("setUnit", "Text Size:" + t.getTextSize());
                t.setTextSize(18);
                htmlString = Html.fromHtml("m<sup><small>2</small></sup>");
                break;
            case "ft2":
                Log.d("setUnit", "Text Size:" + t.getTextSize());
                t.setTextSize(18);
                htmlString = Html.fromHtml("ft<sup><small>2</small></sup>");
                break;
            case "km2":
                Log.d("setUnit", "Text Size:" + t.getTextSize());
                t.setTextSize(18);
                htmlString = Html.fromHtml("km<sup><small>2</small></sup>");
                break;
            case "yd2":
                Log.d("setUnit", "Text Size:" + t.getTextSize());
                t.setTextSize(18);
                htmlString = Html.fromHtml("yd<sup><small>2</small></sup>");
                break;
            case "평방자":
                t.setTextSize(12);
                break;
            default:
                t.setTextSize(18);
                break;
        }
        t.setText(htmlString);
    }

    /**
     * A null map, after a failed or empty conversion, blanks all eleven lines. Otherwise each line
     * is set by MessageBuilder from the map entry for the unit at the same index in
     * valueUnitAdapter.
     */
    public void showConversionResults(HashMap<String, String> resultsMap) {
        if (resultsMap == null) {
            resultView0.setText("");
            resultView1.setText("");
            resultView2.setText("");
            resultView3.setText("");
            resultView4.setText("");
            resultView5.setText("");
            resultView6.setText("");
            resultView7.setText("");
            resultView8.setText("");
            resultView9.setText("");
            resultView10.setText("");
        } else {
            MessageBuilder.setResultLine(valueUnitAdapter, 0, resultsMap, resultView0);
            MessageBuilder.setResultLine(valueUnitAdapter, 1, resultsMap, resultView1);
            MessageBuilder.setResultLine(valueUnitAdapter, 2, resultsMap, resultView2);
            MessageBuilder.setResultLine(valueUnitAdapter, 3, resultsMap, resultView3);
            MessageBuilder.setResultLine(valueUnitAdapter, 4, resultsMap, resultView4);
            MessageBuilder.setResultLine(valueUnitAdapter, 5, resultsMap, resultView5);
            MessageBuilder.setResultLine(valueUnitAdapter, 6, resultsMap, resultView6);
            MessageBuilder.setResultLine(valueUnitAdapter, 7, resultsMap, resultView7);
            MessageBuilder.setResultLine(valueUnitAdapter, 8, resultsMap, resultView8);
            MessageBuilder.setResultLine(valueUnitAdapter, 9, resultsMap, resultView9);
            MessageBuilder.setResultLine(valueUnitAdapter, 10, resultsMap, resultView10);
        }
    }
}
