/*
 * Collects a points form's answers, scores them and shows the breakdown in a
 * SubscriptionResultDialogFragment. onCreateView wires three dropdowns for counts, a home-period
 * dropdown, a spouse radio group and two date fields to listeners that store each choice in a
 * field. The points, the date calendars and the date-set flags are static, so they outlive a
 * single view. onPause writes the choices to MyPreferenceManager and onResume reads them back into
 * the widgets. The calculate button turns the stored positions and dates into a home-period point,
 * a family point and a join-period point, and passes them with their labels to the result dialog.
 * Every handler swaps the three question containers' backgrounds and leaves at most one of them
 * highlighted.
 */
package app.ixdaro.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelvidor.android.ads.nativeadvancedtemplates.NativeAdTemplateView;
import com.pelvidor.ixdaro.R;

import app.ads.AdManager;
import app.ads.MyPreferenceManager;
import app.convert.numbers.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Lifecycle order matters: onCreateView must bind every view field before onResume, which uses
 * them without null checks and fills them from stored preferences.
 */
public class SubscriptionFragment extends Fragment {
    private static final String TAG = "SubscriptionFragment";
    public AutoCompleteTextView homePeriodInput;
    public AutoCompleteTextView myParentInput;
    public AutoCompleteTextView spouseParentInput;
    public AutoCompleteTextView childInput;
    /**
     * The backgrounds of these three containers are swapped between a highlighted drawable and a
     * gray one to show which question is being answered.
     */
    public LinearLayout q1Container;
    public LinearLayout q2Container;
    public LinearLayout q3Container;
    public TextView q1MoreText;
    public LinearLayout q1DescriptionLayout;
    public TextView q2MoreText;
    public LinearLayout q2DescriptionLayout;
    public TextView q3MoreText;
    public LinearLayout q3DescriptionLayout;
    public EditText joinDayEdit;
    public EditText birthdayEdit;
    /**
     * Set by the join-day or birthday click handler just before its DatePickerDialog opens.
     * dateSetListener reads it to decide which calendar receives the picked date. Because it is
     * static, every instance shares it.
     */
    public static boolean isPickingJoinDay;
    /**
     * Display pattern for both date fields. The scoring code formats dates separately with a
     * yyyy-MM-dd pattern before passing them to DateUtil.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA);
    /**
     * These static calendars hold the current time from class load until a date is picked or
     * restored, and every instance shares them, so a date survives view recreation. The calculate
     * handler may overwrite joinDayCalendar with the birthday.
     */
    public static final Calendar joinDayCalendar = Calendar.getInstance();
    public static final Calendar birthdayCalendar = Calendar.getInstance();
    /**
     * Holds the birthday plus 19 years and is set together with birthdayCalendar in
     * dateSetListener and onResume. The calculate handler compares both the join day and today
     * against it.
     */
    public static final Calendar adultDateCalendar = Calendar.getInstance();
    public static int age = 0;
    public FrameLayout adContainer;
    public NativeAdTemplateView adTemplate;
    public RadioButton singleRadio;
    public RadioButton marriedRadio;
    /**
     * The point values and their labels are static. homePoint and spousePoint are reset in
     * onCreateView, while memberPoint, joinPoint and their labels are recomputed on every
     * calculation.
     */
    public static int homePoint;
    public static int memberPoint;
    public static int joinPoint;
    public static int spousePoint;
    /**
     * This default is sent to the result dialog when the user calculates without picking or
     * restoring a home period. memberPointText and joinPointText are always replaced by the
     * calculate handler before they are used.
     */
    public static String homePointText = "점수 없음";
    public static String memberPointText = "0명";
    public static String joinPointText = "6개월 미만";
    public Button calculateButton;
    public FragmentManager fragmentManager;
    /**
     * Each flag becomes true once its date is picked, and only then does onPause save that date
     * and its flag. onResume restores dates by the stored flags and does not change these fields.
     */
    public static boolean isJoinDaySet = false;
    public static boolean isBirthdaySet = false;
    public SubscriptionResultDialogFragment resultFragment;

    /**
     * Dropdown positions, where -1 means no choice yet. The calculate handler sums the three
     * family positions directly, so position n adds n to the family count.
     */
    public int homePeriodIndex;
    public ArrayAdapter<String> homePeriodAdapter;
    public ArrayAdapter<String> myParentAdapter;
    public ArrayAdapter<String> spouseParentAdapter;
    public ArrayAdapter<String> childAdapter;
    public int myParentIndex;
    public int spouseParentIndex;
    public int childIndex;

    /**
     * One listener serves both date dialogs. The branch is chosen from isPickingJoinDay when the
     * date is confirmed, not when the dialog opens, so a click handler must set that flag before
     * showing its dialog.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Log.d(TAG, "year:" + year);
            if (isPickingJoinDay) {
                // DatePicker passes a zero-based month, which matches Calendar.MONTH, so the value
                // is stored without adjustment.
                joinDayCalendar.set(Calendar.YEAR, year);
                joinDayCalendar.set(Calendar.MONTH, month);
                joinDayCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The picked date is shown in the display pattern, and the flag lets onPause
                // persist it.
                joinDayEdit.setText(dateFormat.format(joinDayCalendar.getTime()));
                isJoinDaySet = true;
            } else {
                birthdayCalendar.set(Calendar.YEAR, year);
                birthdayCalendar.set(Calendar.MONTH, month);
                birthdayCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                birthdayEdit.setText(dateFormat.format(birthdayCalendar.getTime()));
                isBirthdaySet = true;
                // age is computed from a yyyy-MM-dd string of the birthday and kept in a static
                // field. The scoring below works from the calendars instead.
                age = DateUtil.ageInYears(new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(birthdayCalendar.getTime()), "ENG");

                // The adult date keeps the birthday's month and day and raises the year by 19.
                // Under Calendar's default lenient mode, a 29 February birthday rolls to 1 March
                // when that later year is not a leap year.
                adultDateCalendar.set(Calendar.YEAR, year + 19);
                adultDateCalendar.set(Calendar.MONTH, month);
                adultDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }
            Log.d(TAG, "age:" + age);
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static points persist from any earlier view, so they are zeroed here. The positions
        // start at -1, and onResume, which runs after this, may replace them with saved choices.
        spousePoint = 0;
        homePoint = 0;
        childIndex = -1;
        spouseParentIndex = -1;
        myParentIndex = -1;
        homePeriodIndex = -1;

        View view = inflater.inflate(R.layout.subscription_fragment, container, false);

        //Initialize Ad
        adContainer = view.findViewById(R.id.ad_view_fragment_subscription);
        // adTemplate is only looked up here and hidden in ad-free mode, while the banner request
        // fills adContainer on every view creation.
        adTemplate = view.findViewById(R.id.express_ad_template_subscription);
        AdManager.showBannerAd(getActivity(), adContainer, "ca-app-pub-0000000000000000/0000000000");

        //Initialize dropdown adapters
        homePeriodAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.homeless_period));
        myParentAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.number_of_parent));
        // Both parent fields read the same number_of_parent array, so a position stands for the
        // same count in either field.
        spouseParentAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.number_of_parent));
        childAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.number_of_child));

        //Initialize home period select field
        homePeriodInput = view.findViewById(R.id.subscription_main_q1_selection);
        homePeriodInput.setAdapter(homePeriodAdapter);
        homePeriodInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                homePeriodIndex = position;
                homePointText = homePeriodAdapter.getItem(position);
                // Positions 0 and 1 both score 0. From position 2, each step adds 2: position 2
                // gives 2 and position 5 gives 8. The chosen entry's text becomes the label shown
                // in the result.
                if (1 < position) {
                    homePoint = 2 * (position - 1);
                } else {
                    homePoint = 0;
                }
                Log.d(TAG, "무주택기간점수" + homePoint);
            }
        });

        //Question containers
        q1Container = view.findViewById(R.id.subscription_q1_container);
        q2Container = view.findViewById(R.id.subscription_q2_container);
        q3Container = view.findViewById(R.id.subscription_q3_container);
        // On press, the text is cleared and question 1 is highlighted; on release, the dropdown
        // opens. Returning false leaves the event to the view's own handling. Clearing the text
        // resets neither homePeriodIndex nor homePoint, so the previous choice still scores until
        // another entry is picked.
        homePeriodInput.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        homePeriodInput.setText("");
                        q1Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_white_blue_solid));
                        q2Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                        q3Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                    break;
                    case MotionEvent.ACTION_UP:
                        homePeriodInput.showDropDown();
                        break;
                }
                return false;
            }
        });

        //Question 1
        singleRadio = view.findViewById(R.id.subscription_q1_single);
        marriedRadio = view.findViewById(R.id.subscription_q1_married);
        // Reads the radio state from the inflated layout so spousePoint matches it before any
        // change event. onResume may later check a saved button.
        if (marriedRadio.isChecked()) {
            spousePoint = 1;
        } else {
            spousePoint = 0;
        }
        ((RadioGroup) view.findViewById(R.id.subscription_q1_radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                q1Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                q2Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_white_blue_solid));
                q3Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                // Only the two known button ids change spousePoint; any other id leaves it
                // unchanged. spousePoint is therefore 0 or 1, and it is added once to the family
                // count at calculation.
                switch (i) {
                    case R.id.subscription_q1_married:
                        spousePoint = 1;
                        Log.d(TAG, "배우자있음");
                        break;
                    case R.id.subscription_q1_single:
                        spousePoint = 0;
                        Log.d(TAG, "배우자없음");
                        break;
                }
            }
        });

        //Question2
        //Number select field
        myParentInput = view.findViewById(R.id.subscription_main_q2_selection1);
        myParentInput.setAdapter(myParentAdapter);
        myParentInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is stored. The family point is derived from it when calculate
                // is pressed, so nothing else needs updating here.
                myParentIndex = position;
                Log.d(TAG, "내직계존속" + myParentIndex);
            }
        });
        // Uses the same press and release pattern as the home-period field but highlights question
        // 2. The stored position is kept when the text is cleared.
        myParentInput.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        myParentInput.setText("");
                        q1Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                        q2Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_white_blue_solid));
                        q3Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                        break;
                    case MotionEvent.ACTION_UP:
                        myParentInput.showDropDown();
                        break;
                }
                return false;
            }
        });
        spouseParentInput = view.findViewById(R.id.subscription_main_q2_selection2);
        spouseParentInput.setAdapter(spouseParentAdapter);
        spouseParentInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                spouseParentIndex = position;
                Log.d(TAG, "배우자직계존속점수" + spouseParentIndex);
            }
        });
        spouseParentInput.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        spouseParentInput.setText("");
                        q1Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                        q2Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_white_blue_solid));
                        q3Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                        break;
                    case MotionEvent.ACTION_UP:
                        spouseParentInput.showDropDown();
                        break;
                }
                return false;
            }
        });
        // The child count has its own number_of_child array. As with the parent fields, its
        // position is summed unchanged.
        childInput = view.findViewById(R.id.subscription_main_q2_selection3);
        childInput.setAdapter(childAdapter);
        childInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                childIndex = position;
                Log.d(TAG, "직계비속점수" + childIndex);
            }
        });
        childInput.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        childInput.setText("");
                        q1Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                        q2Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_white_blue_solid));
                        q3Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                        break;
                    case MotionEvent.ACTION_UP:
                        childInput.showDropDown();
                        break;
                }
                return false;
            }
        });

        //Question3
        joinDayEdit = view.findViewById(R.id.subscription_join_day);
        // Highlights question 3 and opens a picker seeded from joinDayCalendar, so the picker
        // shows the last picked, restored or adjusted day.
        joinDayEdit.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                Log.d(TAG, "joinDay onClick");
                q1Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                q2Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                q3Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_white_blue_solid));
                // Must come before dialog.show() so the shared dateSetListener writes to the
                // join-day calendar.
                isPickingJoinDay = true;
                DatePickerDialog dialog = new DatePickerDialog(getContext(),
                        dateSetListener,
                        joinDayCalendar.get(Calendar.YEAR),
                        joinDayCalendar.get(Calendar.MONTH),
                        joinDayCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });

        birthdayEdit = view.findViewById(R.id.subscription_birthday);
        birthdayEdit.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                Log.d(TAG, "birthDay onClick");
                q1Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                q2Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                q3Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_white_blue_solid));
                // Routes the picked date to the birthday branch, which also moves
                // adultDateCalendar and recomputes age.
                isPickingJoinDay = false;
                DatePickerDialog dialog = new DatePickerDialog(getContext(),
                        dateSetListener,
                        birthdayCalendar.get(Calendar.YEAR),
                        birthdayCalendar.get(Calendar.MONTH),
                        birthdayCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });

        // Looked up once per view. The calculate handler reuses it to show a new result dialog on
        // each press.
        fragmentManager = getActivity().getSupportFragmentManager();
        calculateButton = view.findViewById(R.id.subscription_calculate);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                q1Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                q2Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                q3Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));

                int totalScore = 0;
                Log.d(TAG, "무주택 점수 : " + homePoint + "점");
                totalScore += homePoint;
                // The family count is the sum of the chosen dropdown positions plus spousePoint,
                // and memberPoint is (count + 1) * 5. Example: my parents at position 2, no
                // spouse-parent choice, children at position 1 and married gives 2 + 1 + 1 = 4,
                // label 4명 and 25 points.
                int familyPoint = 0;
                // A position of -1 marks a dropdown that was never chosen or restored, and it adds
                // nothing.
                if (-1 != myParentIndex) {
                    familyPoint += myParentIndex;
                }
                if (-1 != spouseParentIndex) {
                    familyPoint += spouseParentIndex;
                }
                if (-1 != childIndex) {
                    familyPoint += childIndex;
                }
                if (spousePoint != 0) {
                    familyPoint += spousePoint;
                }
                Log.d(TAG, "부양가족 점수 : " + (familyPoint+1)*5 + "점");
                memberPointText = familyPoint + "명";
                memberPoint = (familyPoint + 1) * 5;
                totalScore += memberPoint;

                // joinPeriod ends up as a month count built from the join day, the adult date and
                // today. The outer branch is chosen by the sign of DateUtil.daysBetween from the
                // join day to the adult date.
                int joinPeriod;
                //가입한 당시 성년이었는지 확인
                //성년 이전 가입일 경우
                if (DateUtil.daysBetween(joinDayCalendar.getTimeInMillis(), adultDateCalendar.getTimeInMillis()) < 0) {
                    Log.d(TAG, "성인이 되기전 가입");
                    if (DateUtil.daysBetween(birthdayCalendar.getTimeInMillis(), joinDayCalendar.getTimeInMillis()) > 0) {
                        //가입일이 생일보다 앞서면 가입일을 생일로 변경
                        Log.d(TAG, "가입 날짜를 생일로 변경");
                        // This overwrites the shared static joinDayCalendar. The join field's next
                        // picker opens on the adjusted day, and onPause saves that day when
                        // isJoinDaySet is true, although the field's text is left unchanged.
                        joinDayCalendar.setTimeInMillis(birthdayCalendar.getTimeInMillis());
                    }
                    //성년 여부 확인
                    int underAgePeriod;
                    // The inner branch is chosen by the sign of daysBetween from the adult date to
                    // now. Both inner branches cap the months counted before the adult date at 24.
                    if (DateUtil.daysBetween(adultDateCalendar.getTimeInMillis(), System.currentTimeMillis()) > 0) {
                        //미성년자
                        Log.d(TAG, "미성년인 경우");
                        // Here no adult months are added, so the credit is only the months from
                        // the join day to today, capped at 24. For example, 10 months gives
                        // joinPeriod 10 and then joinPoint 2, while 30 months is cut to 24 and
                        // gives joinPoint 4.
                        joinPeriod = 0;
                        underAgePeriod = DateUtil.monthsBetween(new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(joinDayCalendar.getTime()), new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(DateUtil.now()));
                        if (underAgePeriod > 24) {
                            underAgePeriod = 24;
                        }
                        Log.d(TAG, "underAgePeriod:" + underAgePeriod);
                    } else {
                        //성인
                        Log.d(TAG, "성인인 경우");
                        // Adult months run from the adult date to today, and pre-adult months run
                        // from the join day to the adult date, capped at 24 before they are added.
                        // If monthsBetween yields 50 and 30, the total is 50 + 24 = 74, which
                        // falls in the 72 to 83 band and gives joinPoint 8.
                        joinPeriod = DateUtil.monthsBetween(new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(adultDateCalendar.getTime()), new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(DateUtil.now()));
                        Log.d(TAG, "joinPeriod:0");
                        underAgePeriod = DateUtil.monthsBetween(new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(joinDayCalendar.getTime()), new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(adultDateCalendar.getTime()));
                        Log.d(TAG, "underAgePeriod:" + underAgePeriod);
                        if (underAgePeriod > 24) {
                            underAgePeriod = 24;
                        }
                    }
                    // Both inner branches meet here: adult months (0 in the first) plus the capped
                    // pre-adult months.
                    joinPeriod = joinPeriod + underAgePeriod;
                } else {
                    //성인이 된 이후 가입
                    Log.d(TAG, "성인이 된 이후 가입");
                    //현재 시간과 가입일의 차
                    joinPeriod = DateUtil.monthsBetween(new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(joinDayCalendar.getTime()), new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(DateUtil.now()));
                    Log.d(TAG, "joinPeriod:" + joinPeriod);
                }
                Log.d(TAG, "최종 인정 가입 기간:" + joinPeriod);
                // Under 6 months gives 1 and 6 to 11 gives 2; after that, each further 12 months
                // adds 1. So from 12 months on, joinPoint is joinPeriod / 12 + 2, up to 17 from
                // 180 months. Example: 40 months falls in 36 to 47 and gives 5. A negative count
                // lands in the first band, and because the chain covers every int, joinPointText
                // is always replaced.
                if (joinPeriod < 6) {
                    joinPointText = "6개월 미만";
                    joinPoint = 1;
                } else if (6 <= joinPeriod && 12 > joinPeriod) {
                    joinPointText = "6월 이상 ~ 1년 미만";
                    joinPoint = 2;
                } else if (12 <= joinPeriod && 24 > joinPeriod) {
                    joinPointText = "1년 이상 ~ 2년 미만";
                    joinPoint = 3;
                } else if (24 <= joinPeriod && 36 > joinPeriod) {
                    joinPointText = "2년 이상 ~ 3년 미만";
                    joinPoint = 4;
                } else if (36 <= joinPeriod && 48 > joinPeriod) {
                    joinPointText = "3년 이상 ~ 4년 미만";
                    joinPoint = 5;
                } else if (48 <= joinPeriod && 60 > joinPeriod) {
                    joinPointText = "4년 이상 ~ 5년 미만";
                    joinPoint = 6;
                } else if (60 <= joinPeriod && 72 > joinPeriod) {
                    joinPointText = "5년 이상 ~ 6년 미만";
                    joinPoint = 7;
                } else if (72 <= joinPeriod && 84 > joinPeriod) {
                    joinPointText = "6년 이상 ~ 7년 미만";
                    joinPoint = 8;
                } else if (84 <= joinPeriod && 96 > joinPeriod) {
                    joinPointText = "7년 이상 ~ 8년 미만";
                    joinPoint = 9;
                } else if (96 <= joinPeriod && 108 > joinPeriod) {
                    joinPointText = "8년 이상 ~ 9년 미만";
                    joinPoint = 10;
                } else if (108 <= joinPeriod && 120 > joinPeriod) {
                    joinPointText = "9년 이상 ~ 10년 미만";
                    joinPoint = 11;
                } else if (120 <= joinPeriod && 132 > joinPeriod) {
                    joinPointText = "10년 이상 ~ 11년 미만";
                    joinPoint = 12;
                } else if (132 <= joinPeriod && 144 > joinPeriod) {
                    joinPointText = "11년 이상 ~ 12년 미만";
                    joinPoint = 13;
                } else if (144 <= joinPeriod && 156 > joinPeriod) {
                    joinPointText = "12년 이상 ~ 13년 미만";
                    joinPoint = 14;
                } else if (156 <= joinPeriod && 168 > joinPeriod) {
                    joinPointText = "13년 이상 ~ 14년 미만";
                    joinPoint = 15;
                } else if (168 <= joinPeriod && 180 > joinPeriod) {
                    joinPointText = "14년 이상 ~ 15년 미만";
                    joinPoint = 16;
                } else if (180 <= joinPeriod) {
                    joinPointText = "15년 이상";
                    joinPoint = 17;
                }
                // totalScore is only logged. The dialog receives the three parts, with spousePoint
                // already folded into memberPoint.
                totalScore += joinPoint;
                Log.d(TAG, "청약 점수 : " + totalScore + "점");

                // Each press builds a fresh dialog and argument Bundle, so the dialog shows only
                // values computed in this click.
                resultFragment = new SubscriptionResultDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("HOME_POINT_STRING", homePointText);
                bundle.putString("MEMBER_POINT_STRING", memberPointText);
                bundle.putString("JOIN_POINT_STRING", joinPointText);
                bundle.putInt("HOME_POINT", homePoint);
                bundle.putInt("MEMBER_POINT", memberPoint);
                bundle.putInt("JOIN_POINT", joinPoint);
                resultFragment.setArguments(bundle);
                resultFragment.show(fragmentManager, "청약 가점");

            }
        });

        //Description toggles
        q1DescriptionLayout = view.findViewById(R.id.subscription_q1_description);
        q2DescriptionLayout = view.findViewById(R.id.subscription_q2_description);
        q3DescriptionLayout = view.findViewById(R.id.subscription_q3_description);
        q1MoreText = view.findViewById(R.id.subscription_q1_more);
        q2MoreText = view.findViewById(R.id.subscription_q2_more);
        q3MoreText = view.findViewById(R.id.subscription_q3_more);
        // The description panels act as an accordion. The tapped panel toggles between GONE and
        // VISIBLE along with its link text, any other open panel is closed, and all containers
        // return to gray.
        q1MoreText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                q1Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                q2Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                q3Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));

                // Only GONE counts as closed, so an INVISIBLE panel would be treated as open and
                // hidden on this tap.
                if (q1DescriptionLayout.getVisibility() == View.GONE) {
                    q1MoreText.setText("상세닫기");
                    q1DescriptionLayout.setVisibility(View.VISIBLE);
                } else {
                    q1MoreText.setText("상세보기");
                    q1DescriptionLayout.setVisibility(View.GONE);
                }

                if (q2DescriptionLayout.getVisibility() == View.VISIBLE) {
                    q2MoreText.setText("상세보기");
                    q2DescriptionLayout.setVisibility(View.GONE);
                }
                if (q3DescriptionLayout.getVisibility() == View.VISIBLE) {
                    q3MoreText.setText("상세보기");
                    q3DescriptionLayout.setVisibility(View.GONE);
                }
            }
        });
        // Follows the same accordion rule, with question 2 as the toggled panel.
        q2MoreText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                q1Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                q2Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                q3Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                if (q2DescriptionLayout.getVisibility() == View.GONE) {
                    q2MoreText.setText("상세닫기");
                    q2DescriptionLayout.setVisibility(View.VISIBLE);
                } else {
                    q2MoreText.setText("상세보기");
                    q2DescriptionLayout.setVisibility(View.GONE);
                }

                if (q1DescriptionLayout.getVisibility() == View.VISIBLE) {
                    q1MoreText.setText("상세보기");
                    q1DescriptionLayout.setVisibility(View.GONE);
                }
                if (q3DescriptionLayout.getVisibility() == View.VISIBLE) {
                    q3MoreText.setText("상세보기");
                    q3DescriptionLayout.setVisibility(View.GONE);
                }
            }
        });
        // Follows the same accordion rule, with question 3 as the toggled panel.
        q3MoreText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                q1Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                q2Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                q3Container.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_gray_solid));
                if (q3DescriptionLayout.getVisibility() == View.GONE) {
                    q3MoreText.setText("상세닫기");
                    q3DescriptionLayout.setVisibility(View.VISIBLE);
                } else {
                    q3MoreText.setText("상세보기");
                    q3DescriptionLayout.setVisibility(View.GONE);
                }

                if (q1DescriptionLayout.getVisibility() == View.VISIBLE) {
                    q1MoreText.setText("상세보기");
                    q1DescriptionLayout.setVisibility(View.GONE);
                }
                if (q2DescriptionLayout.getVisibility() == View.VISIBLE) {
                    q2MoreText.setText("상세보기");
                    q2DescriptionLayout.setVisibility(View.GONE);
                }
            }
        });

        //Open membersDialog
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // One dialog instance is created per view and shown on every tap. The local
        // fragmentManager shadows the field of the same name, but both come from the same
        // activity's getSupportFragmentManager().
        SubscriptionMemberDialogFragment memberDialogFragment = new SubscriptionMemberDialogFragment();
        TextView membersButton = view.findViewById(R.id.subscription_member);
        membersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                memberDialogFragment.show(fragmentManager, null);
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        // Positions still at -1 and dates never picked are not written, so previously stored
        // values remain. spousePoint is always written because it only ever holds 0 or 1.
        Log.d(TAG, "onPause()");
        if (homePeriodIndex != -1) {
            MyPreferenceManager.setInt(getContext(), "HOMELESS_PERIOD_VALUE", homePeriodIndex);
        }
        MyPreferenceManager.setInt(getContext(), "SPOUSE_VALUE", spousePoint);
        if (myParentIndex != -1) {
            MyPreferenceManager.setInt(getContext(), "NUMBER_OF_MY_DIRECT_VALUE", myParentIndex);
        }
        if (spouseParentIndex != -1) {
            MyPreferenceManager.setInt(getContext(), "NUMBER_OF_SPOUSE_DIRECT_VALUE", spouseParentIndex);
        }
        if (childIndex != -1) {
            MyPreferenceManager.setInt(getContext(), "NUMBER_OF_CHILD_VALUE", childIndex);
        }
        // The flag is stored with the date so onResume can tell a saved day from none. In this
        // code it is only ever written as true.
        if (isJoinDaySet) {
            MyPreferenceManager.setLong(getContext(), "JOIN_DAY_VALUE", joinDayCalendar.getTimeInMillis());
            MyPreferenceManager.setBoolean(getContext(), "IS_JOIN_DAY_SET", true);
        }
        if (isBirthdaySet) {
            MyPreferenceManager.setLong(getContext(), "BIRTHDAY_VALUE", birthdayCalendar.getTimeInMillis());
            MyPreferenceManager.setBoolean(getContext(), "IS_BIRTHDAY_SET", true);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Runs after onCreateView, so every view field is bound. It rebuilds the four adapters and
        // reads each saved choice, treating -1 from getInt as nothing stored.
        Log.d(TAG, "onResume()");

        //Hide ads when ad-free
        if (AdManager.isAdFree()) {
            adContainer.setVisibility(View.GONE);
            adTemplate.setVisibility(View.GONE);
        }

        //Initialize dropdown adapters
        homePeriodAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.homeless_period));
        myParentAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.number_of_parent));
        spouseParentAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.number_of_parent));
        childAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.number_of_child));

        // A saved position selects its label from the rebuilt adapter, which reads the same array
        // as the adapter attached to the field, so the text and the stored position agree.
        homePeriodIndex = MyPreferenceManager.getInt(getContext(), "HOMELESS_PERIOD_VALUE");
        if (homePeriodIndex != -1) {
            Log.d(TAG, "onResume()::homelessPeriodSelection:" + homePeriodIndex);
            Log.d(TAG, "onResume()::homeless_period_adapter.size():" + homePeriodAdapter.getCount());
            homePeriodInput.setListSelection(homePeriodIndex);
            homePeriodInput.setText(homePeriodAdapter.getItem(homePeriodIndex));
            // Scored as onItemClick does, since a new view starts homePoint at 0.
            homePointText = homePeriodAdapter.getItem(homePeriodIndex);
            homePoint = 1 < homePeriodIndex ? 2 * (homePeriodIndex - 1) : 0;
        }
        int spouseValue = MyPreferenceManager.getInt(getContext(), "SPOUSE_VALUE");
        // Values 0 and 1 map to the two radio buttons. Checking a button other than the current
        // one fires the group listener, which sets spousePoint and highlights question 2. Any
        // other value leaves the state read in onCreateView.
        if (spouseValue != -1) {
            if (spouseValue == 0) {
                singleRadio.setChecked(true);
            } else if (spouseValue == 1) {
                marriedRadio.setChecked(true);
            }
        }
        // The family positions need no point recomputation here, because the calculate handler
        // derives memberPoint from them directly.
        myParentIndex = MyPreferenceManager.getInt(getContext(), "NUMBER_OF_MY_DIRECT_VALUE");
        if (myParentIndex != -1) {
            Log.d(TAG, "onResume()::numberOfMyDirectSelection" + myParentIndex);
            Log.d(TAG, "onResume()::number_of_my_parent_adapter.size():" + myParentAdapter.getCount());
            myParentInput.setListSelection(myParentIndex);
            myParentInput.setText(myParentAdapter.getItem(myParentIndex));
        }
        spouseParentIndex = MyPreferenceManager.getInt(getContext(), "NUMBER_OF_SPOUSE_DIRECT_VALUE");
        if (spouseParentIndex != -1) {
            Log.d(TAG, "onResume()::numberOfSpouseDirectSelection" + spouseParentIndex);
            Log.d(TAG, "onResume()::number_of_spouse_parent_adapter.size():" + spouseParentAdapter.getCount());
            spouseParentInput.setListSelection(spouseParentIndex);
            spouseParentInput.setText(spouseParentAdapter.getItem(spouseParentIndex));
        }
        childIndex = MyPreferenceManager.getInt(getContext(), "NUMBER_OF_CHILD_VALUE");
        if (childIndex != -1) {
            Log.d(TAG, "onResume()::numberOfChildSelection" + childIndex);
            childInput.setListSelection(childIndex);
            childInput.setText(childAdapter.getItem(childIndex));
        }
        // The calendar and the field text come back, but isJoinDaySet is not changed. Being
        // static, it still holds whatever was set earlier in the same process.
        if (MyPreferenceManager.getBoolean(getContext(), "IS_JOIN_DAY_SET")) {
            joinDayCalendar.setTimeInMillis(MyPreferenceManager.getLong(getContext(), "JOIN_DAY_VALUE"));
            joinDayEdit.setText(dateFormat.format(joinDayCalendar.getTime()));
        }
        // The calendar, the adult date (as dateSetListener sets it) and the field text are restored
        // here. isBirthdaySet keeps its current value.
        if (MyPreferenceManager.getBoolean(getContext(), "IS_BIRTHDAY_SET")) {
            birthdayCalendar.setTimeInMillis(MyPreferenceManager.getLong(getContext(), "BIRTHDAY_VALUE"));
            adultDateCalendar.set(birthdayCalendar.get(Calendar.YEAR) + 19, birthdayCalendar.get(Calendar.MONTH), birthdayCalendar.get(Calendar.DAY_OF_MONTH));
            birthdayEdit.setText(dateFormat.format(birthdayCalendar.getTime()));
        }
        super.onResume();
    }
}
