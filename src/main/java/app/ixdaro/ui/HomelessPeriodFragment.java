/*
 * Collects four answers for a homeless-period calculation, keeps them in static Calendar and
 * boolean fields, and turns them into a yearly bracket string. onCreateView inflates the layout,
 * reads the initial radio states and wires the listeners. Each date row opens a DatePickerDialog,
 * and one shared dateSetListener writes the chosen date into the Calendar selected by
 * pickerTarget. onPause writes picked dates and both radio flags to MyPreferenceManager. onResume
 * reads them back and checks radio buttons so the RadioGroup listeners refresh the flags. The
 * calculate button derives the age, picks a start date through marital and ownership branches,
 * counts months to the announcement date, and passes age and bracket to
 * HomelessPeriodResultFragment.
 */
package app.ixdaro.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ads.AdManager;
import app.ads.MyPreferenceManager;
import app.convert.numbers.DateUtil;
import app.util.MessageBuilder;

import com.pelvidor.android.ads.nativeadvancedtemplates.NativeAdTemplateView;
import com.pelvidor.ixdaro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Screen that works out the homeless period. It collects the announcement date, birthday, marital
 * status with wedding date, and past home ownership with the homeless date. Answers are persisted
 * across pause/resume, and the result is shown as a yearly bracket in HomelessPeriodResultFragment.
 */
public class HomelessPeriodFragment extends Fragment {

    /*
     *
     * 무주택 기간 계산 뷰
     *
     * */

    public static int pickerTarget;
    /**
     * These are static, so every instance shares the answers and they outlive a recreated view
     * within the process. onCreateView resets the four *Picked flags, and tapping a date row sets
     * its flag. onPause writes a date to preferences only while its flag is true.
     */
    public static boolean
            isMarried, neverOwnedHome, announcementPicked, birthdayPicked,
            weddingPicked, homelessPicked;
    /**
     * Each Calendar starts at the moment the class is loaded, so a date that was never picked
     * holds that instant, including its time of day. thirtiethBirthday is never picked directly:
     * the date listener and onResume keep it equal to birthDate plus 30 years.
     */
    public static final Calendar
            announcementDate = Calendar.getInstance(), birthDate = Calendar.getInstance(),
            thirtiethBirthday = Calendar.getInstance(), weddingDate = Calendar.getInstance(),
            homelessDate = Calendar.getInstance();
    /**
     * Bracket text handed to the result screen, overwritten on every calculate press by one of the
     * two outcome paths.
     */
    public static String resultText;
    /**
     * Whole years from DateUtil.ageInYears. Only the calculate handler sets it, and it is also
     * passed to the result screen.
     */
    public int age;
    /**
     * Display pattern for all four date TextViews, with the Korean year, month and day markers as
     * literal text; onResume fills the views through this same format.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA);
    /**
     * Question panels. Whichever handler ran last gives exactly one of them the highlighted
     * drawable; the calculate handler sets all four to gray.
     */
    public LinearLayout q1Container, q2Container, q3Container, q4Container;
    public TextView announcementDayView, birthdayView, weddingDayView, homelessDayView;
    /**
     * single and married form the q3 group, neverHave and now form the q4 group; onResume checks
     * one button in each to replay the saved answers.
     */
    public RadioButton singleRadio, marriedRadio, neverHaveRadio, nowRadio;
    public FragmentManager fragmentManager;
    public HomelessPeriodResultFragment resultFragment;
    public FrameLayout adContainer;
    public NativeAdTemplateView adTemplateView;

    /**
     * The click handlers set the static pickerTarget (0 announcement, 1 birthday, 2 wedding, 3
     * homeless) before showing a dialog, and this switch routes the confirmed date by it. month
     * arrives zero-based, the same base Calendar.MONTH uses, so it is stored unchanged. Only year,
     * month and day are set, so each Calendar keeps its existing time of day. A pickerTarget
     * outside 0 to 3 matches no case and the date is dropped.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, dayOfMonth) -> {
        switch (pickerTarget) {
            case 0:
                announcementDate.set(Calendar.YEAR, year);
                announcementDate.set(Calendar.MONTH, month);
                announcementDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                announcementDayView.setText(dateFormat.format(announcementDate.getTime()));
                break;
            case 1:
                birthDate.set(Calendar.YEAR, year);
                birthDate.set(Calendar.MONTH, month);
                birthDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The thirtieth birthday is rebuilt from the picked fields: birth year Y gives
                // year Y + 30 with the same month and day. For a February 29 birthday, the lenient
                // Calendar rolls it to March 1 when Y + 30 is not a leap year.
                thirtiethBirthday.set(Calendar.YEAR, year + 30);
                thirtiethBirthday.set(Calendar.MONTH, month);
                thirtiethBirthday.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                birthdayView.setText(dateFormat.format(birthDate.getTime()));
                break;
            case 2:
                weddingDate.set(Calendar.YEAR, year);
                weddingDate.set(Calendar.MONTH, month);
                weddingDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                weddingDayView.setText(dateFormat.format(weddingDate.getTime()));
                break;
            case 3:
                homelessDate.set(Calendar.YEAR, year);
                homelessDate.set(Calendar.MONTH, month);
                homelessDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                homelessDayView.setText(dateFormat.format(homelessDate.getTime()));
                break;
        }
    };

    /**
     * Saves answers so they survive leaving the screen. Every key here must match the one read in
     * onResume exactly, including HOMELESS_PERIOD_NERVER_HAVE_VALUE as spelled. Nothing is removed
     * from preferences, so a date saved earlier stays stored even when its flag is false in this
     * session.
     */
    @Override
    public void onPause() {
        Log.d("HomelessPeriodFragment", "onPause()");
        // The flag turns true when the row is tapped, before the dialog returns. A dialog
        // dismissed without a choice therefore still saves the Calendar's current value: the
        // previous pick or the class-load instant.
        if (announcementPicked) {
            MyPreferenceManager.setLong(getContext(), "HOMELESS_PERIOD_ANNOUNCEMENT_DAY", announcementDate.getTimeInMillis());
            MyPreferenceManager.setBoolean(getContext(), "HOMELESS_PERIOD_IS_ANNOUNCEMENT_DAY_SET", true);
        }

        if (birthdayPicked) {
            MyPreferenceManager.setLong(getContext(), "HOMELESS_PERIOD_BIRTHDAY_VALUE", birthDate.getTimeInMillis());
            MyPreferenceManager.setBoolean(getContext(), "HOMELESS_PERIOD_IS_BIRTHDAY_SET", true);
        }

        if (weddingPicked) {
            MyPreferenceManager.setLong(getContext(), "HOMELESS_PERIOD_WEDDING_DAY_VALUE", weddingDate.getTimeInMillis());
            MyPreferenceManager.setBoolean(getContext(), "HOMELESS_PERIOD_IS_WEDDING_DAY_SET", true);
        }

        if (homelessPicked) {
            MyPreferenceManager.setLong(getContext(), "HOMELESS_PERIOD_HOMELESS_DAY", homelessDate.getTimeInMillis());
            MyPreferenceManager.setBoolean(getContext(), "HOMELESS_PERIOD_IS_HOMELESS_SET", true);
        }

        // Both radio answers are written on every pause with no flag check, so the stored booleans
        // always follow the current isMarried and neverOwnedHome.
        MyPreferenceManager.setBoolean(getContext(), "HOMELESS_PERIOD_MARRIED_VALUE", isMarried);
        MyPreferenceManager.setBoolean(getContext(), "HOMELESS_PERIOD_NERVER_HAVE_VALUE", neverOwnedHome);
        // super.onPause runs only after all writes, while getContext still returns the attached
        // context.
        super.onPause();
    }

    /**
     * Restores saved answers into the static fields and views. A wedding date is restored only for
     * married users, and a homeless date only when neverOwnedHome is false.
     */
    @Override
    public void onResume() {
        Log.d("HomelessPeriodFragment", "onResume()");

        // Ad-free mode only hides the two ad views; onCreateView already requested the banner
        // without checking this.
        if (AdManager.isAdFree()) {
            adContainer.setVisibility(View.GONE);
            adTemplateView.setVisibility(View.GONE);
        }

        // Each date is restored only when its *_SET flag was stored as true; otherwise the
        // Calendar and its view keep their current contents. The *Picked flags are not set here,
        // so onPause writes a restored date again only if the user taps its row.
        if (MyPreferenceManager.getBoolean(getContext(), "HOMELESS_PERIOD_IS_ANNOUNCEMENT_DAY_SET")) {
            announcementDate.setTimeInMillis(MyPreferenceManager.getLong(getContext(), "HOMELESS_PERIOD_ANNOUNCEMENT_DAY"));
            announcementDayView.setText(dateFormat.format(announcementDate.getTime()));
        }

        if (MyPreferenceManager.getBoolean(getContext(), "HOMELESS_PERIOD_IS_BIRTHDAY_SET")) {
            birthDate.setTimeInMillis(MyPreferenceManager.getLong(getContext(), "HOMELESS_PERIOD_BIRTHDAY_VALUE"));
            // 저장된 생일로 30세 생일도 다시 계산
            thirtiethBirthday.set(Calendar.YEAR, birthDate.get(Calendar.YEAR) + 30);
            thirtiethBirthday.set(Calendar.MONTH, birthDate.get(Calendar.MONTH));
            thirtiethBirthday.set(Calendar.DAY_OF_MONTH, birthDate.get(Calendar.DAY_OF_MONTH));
            birthdayView.setText(dateFormat.format(birthDate.getTime()));
        }
        // If checking marriedRadio changes the checked button, the q3 listener runs: it sets
        // isMarried, shows weddingDayView and highlights q3. The wedding date is read only inside
        // this branch, so a saved wedding date stays unloaded while the saved answer is single.
        if (MyPreferenceManager.getBoolean(getContext(), "HOMELESS_PERIOD_MARRIED_VALUE")) {
            marriedRadio.setChecked(true);
            if (MyPreferenceManager.getBoolean(getContext(), "HOMELESS_PERIOD_IS_WEDDING_DAY_SET")) {
                weddingDate.setTimeInMillis(MyPreferenceManager.getLong(getContext(), "HOMELESS_PERIOD_WEDDING_DAY_VALUE"));
                weddingDayView.setText(dateFormat.format(weddingDate.getTime()));
            }
        } else {
            // When singleRadio is already checked no change event fires, and isMarried keeps the
            // value read from the layout in onCreateView.
            singleRadio.setChecked(true);
        }
        if (MyPreferenceManager.getBoolean(getContext(), "HOMELESS_PERIOD_NERVER_HAVE_VALUE")) {
            // When setChecked changes the checked button, the q4 RadioGroup listener runs. It
            // updates neverOwnedHome and the homeless date visibility, and it highlights q4 last.
            neverHaveRadio.setChecked(true);
        } else {
            // Checking nowRadio on a change runs the q4 listener, which sets neverOwnedHome to
            // false and shows homelessDayView. The saved homeless date is restored only on this
            // path.
            nowRadio.setChecked(true);
            if (MyPreferenceManager.getBoolean(getContext(), "HOMELESS_PERIOD_IS_HOMELESS_SET")) {
                homelessDate.setTimeInMillis(MyPreferenceManager.getLong(getContext(), "HOMELESS_PERIOD_HOMELESS_DAY"));
                homelessDayView.setText(dateFormat.format(homelessDate.getTime()));
            }
        }
        // super.onResume runs after the restore, by which point any listeners fired by setChecked
        // have already updated the flags.
        super.onResume();
    }

    /**
     * Builds the view and wires every control. The listeners read the static Calendars and flags
     * at the moment they fire, so a result depends on what those fields hold when calculate is
     * pressed.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.homeless_period_fragment, container, false);

        adContainer = root.findViewById(R.id.ad_view_fragment_homeless_member);
        adTemplateView = root.findViewById(R.id.express_ad_template_homeless_member);
        // The banner is requested before any question view is looked up.
        AdManager.showBannerAd(requireActivity(), adContainer, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // A fresh view starts with no date marked as picked in this session, so onPause leaves
        // stored dates alone until a row is tapped again. The Calendars themselves keep their
        // static values.
        weddingPicked = announcementPicked = birthdayPicked = homelessPicked = false;

        /*
         * Data Init
         * */
        q1Container = root.findViewById(R.id.homeless_period_q1_container);
        q2Container = root.findViewById(R.id.homeless_period_q2_container);
        q3Container = root.findViewById(R.id.homeless_period_q3_container);
        q4Container = root.findViewById(R.id.homeless_period_q4_container);

        //q1. 발표일
        announcementDayView = root.findViewById(R.id.homeless_period_announcement_day);
        // Tapping a date row highlights its panel, grays the other three, sets pickerTarget and
        // the picked flag, then opens a picker seeded with the Calendar's current year, month and
        // day. The birthday, wedding and homeless rows repeat this pattern with targets 1, 2 and
        // 3.
        announcementDayView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                MessageBuilder.setBackground(HomelessPeriodFragment.this, com.pelvidor.ixdaro.R.drawable.rounded_rectangle_white_blue_solid, q1Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q2Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q3Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q4Container);
                // pickerTarget must be set before show, because the shared dateSetListener reads
                // it only when the user confirms a date.
                pickerTarget = 0;
                announcementPicked = true;
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), dateSetListener, announcementDate.get(Calendar.YEAR), announcementDate.get(Calendar.MONTH), announcementDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        //q2. 생일
        birthdayView = root.findViewById(R.id.homeless_period_birthday);
        birthdayView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q1Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, com.pelvidor.ixdaro.R.drawable.rounded_rectangle_white_blue_solid, q2Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q3Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q4Container);
                pickerTarget = 1;
                birthdayPicked = true;
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), dateSetListener, birthDate.get(Calendar.YEAR), birthDate.get(Calendar.MONTH), birthDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        //q3. 결혼여부
        weddingDayView = root.findViewById(R.id.homeless_period_wedding_day);
        singleRadio = root.findViewById(R.id.homeless_period_q3_single);
        marriedRadio = root.findViewById(R.id.homeless_period_q3_married);
        // The q3 listener is not attached yet, so the initial isMarried and the wedding row's
        // visibility come from the layout's checked state here; later changes arrive through the
        // listener.
        if (singleRadio.isChecked()) {
            isMarried = false;
            weddingDayView.setVisibility(View.GONE);
        } else {
            isMarried = true;
            weddingDayView.setVisibility(View.VISIBLE);
        }

        RadioGroup q3RadioGroup = root.findViewById(R.id.homeless_period_q3_radio_group);
        // Any change in q3 moves the highlight to the q3 panel, even without a tap on a date. An
        // id that matches neither button, such as the -1 of a cleared group, leaves isMarried and
        // the visibility unchanged.
        q3RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q1Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q2Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, com.pelvidor.ixdaro.R.drawable.rounded_rectangle_white_blue_solid, q3Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q4Container);
                if (i == R.id.homeless_period_q3_single) {
                    isMarried = false;
                    weddingDayView.setVisibility(View.GONE);
                } else if (i == R.id.homeless_period_q3_married) {
                    isMarried = true;
                    weddingDayView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The wedding row highlights q3 rather than a panel of its own, because it sits under the
        // marital-status question.
        weddingDayView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q1Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q2Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, com.pelvidor.ixdaro.R.drawable.rounded_rectangle_white_blue_solid, q3Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q4Container);
                pickerTarget = 2;
                weddingPicked = true;
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), dateSetListener, weddingDate.get(Calendar.YEAR), weddingDate.get(Calendar.MONTH), weddingDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        //q4. 주택 소유, 무주택 기간
        homelessDayView = root.findViewById(R.id.homeless_period_homeless_day);
        neverHaveRadio = root.findViewById(R.id.homeless_period_q4_never_have);
        nowRadio = root.findViewById(R.id.homeless_period_q4_now);
        // As in q3, the initial neverOwnedHome and the homeless row's visibility come from the
        // layout before the q4 listener exists.
        if (neverHaveRadio.isChecked())
        {neverOwnedHome = true;
        homelessDayView.setVisibility(View.GONE);}
        else {neverOwnedHome = false;
        homelessDayView.setVisibility(View.VISIBLE);}
        RadioGroup q4RadioGroup = root.findViewById(R.id.homeless_period_q4_radio_group);
        // Mirrors the q3 listener: neverOwnedHome true hides the homeless date row, false shows
        // it, and either way the q4 panel is highlighted.
        q4RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q1Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q2Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q3Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, com.pelvidor.ixdaro.R.drawable.rounded_rectangle_white_blue_solid, q4Container);
                if (i == R.id.homeless_period_q4_never_have) {
                    neverOwnedHome = true;
                    homelessDayView.setVisibility(View.GONE);
                } else if (i == R.id.homeless_period_q4_now) {
                    neverOwnedHome = false;
                    homelessDayView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The homeless-date row uses target 3 and highlights the q4 panel it belongs to.
        homelessDayView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q1Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q2Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q3Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, com.pelvidor.ixdaro.R.drawable.rounded_rectangle_white_blue_solid, q4Container);
                pickerTarget = 3;
                homelessPicked = true;
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), dateSetListener, homelessDate.get(Calendar.YEAR), homelessDate.get(Calendar.MONTH), homelessDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        // Fetched once here and reused to show every result. requireActivity needs an attached
        // fragment, which holds during onCreateView.
        fragmentManager = requireActivity().getSupportFragmentManager();

        TextView calculateButton = root.findViewById(R.id.homeless_period_calculate);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {

                // Calculation clears every highlight before computing.
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q1Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q2Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q3Container);
                MessageBuilder.setBackground(HomelessPeriodFragment.this, R.drawable.rounded_rectangle_gray_solid, q4Container);

                // ageInYears takes the birthday as a yyyy-MM-dd string. The "ENG" argument is passed
                // through unchanged.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
                String dateString = sdf.format(birthDate.getTime());
                // age is stored in the field before any branching, so the result screen receives
                // it on the under-30 path too.
                age = DateUtil.ageInYears(dateString, "ENG");
                Log.d("HomelessPeriodFragment", MessageBuilder.newBuilder("age:").append(age).toString());
                // Only an unmarried user under 30 takes the fixed zero-year text. A married user
                // of any age, or an unmarried user aged 30 or more, goes through the month
                // calculation. For example, age 28 and single gives the fixed text; age 28 and
                // married takes the branches.
                if (!isMarried && (age < 30)) {
                    resultText = "0년(30세 미만, 미혼)";
                    Log.d("HomelessPeriodFragment", "result:" + resultText);
                } else {
                    // -1 marks that no branch measured a period. Each branch ends in a
                    // monthsBetween from a chosen start date to the announcement date, guarded by
                    // daysBetween(announcementDate, start) > 0. When that guard fails the value
                    // stays -1.
                    int homelessPeriod = -1;

                    // Never-owned branch: a single user starts from the thirtieth birthday; a
                    // married user starts from either the wedding date or the thirtieth birthday,
                    // chosen by comparing the two.
                    if (neverOwnedHome) {
                        if (!isMarried) {
                            Log.d("HomelessPeriodFragment", "30세 이상 평생 무주택자 미혼");
                            // The months are computed only when daysBetween of the announcement
                            // date against the 30th birthday is positive. Otherwise homelessPeriod
                            // stays -1.
                            if (DateUtil.daysBetween(announcementDate.getTimeInMillis(), thirtiethBirthday.getTimeInMillis()) > 0) {
                                dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(thirtiethBirthday.getTime());
                                String dateString2 = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(announcementDate.getTime());
                                // The start date comes first and the announcement date second,
                                // both as yyyy-MM-dd strings, as in every monthsBetween call
                                // below.
                                homelessPeriod = DateUtil.monthsBetween(dateString, dateString2);
                            }
                        } else {
                            //평생 무주택자 기혼
                            Log.d("HomelessPeriodFragment", "평생 무주택자 기혼");
                            // A positive daysBetween(thirtiethBirthday, weddingDate) is the path
                            // logged as marriage before 30, and the wedding date becomes the
                            // start. Otherwise the thirtieth birthday is the start.
                            if (DateUtil.daysBetween(thirtiethBirthday.getTimeInMillis(), weddingDate.getTimeInMillis()) > 0) {
                                //30세 이전 결혼 - 발표일
                                Log.d("HomelessPeriodFragment", "30세 이전 결혼");
                                if (DateUtil.daysBetween(announcementDate.getTimeInMillis(), weddingDate.getTimeInMillis()) > 0) {
                                    dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(weddingDate.getTime());
                                    String dateString2 = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(announcementDate.getTime());
                                    homelessPeriod = DateUtil.monthsBetween(dateString, dateString2);
                                }
                            } else {
                                //30세 이후 결혼 - 30세 생일
                                Log.d("HomelessPeriodFragment", "30세 이후 결혼");
                                // Same guard and month count as the single never-owned case,
                                // starting from the thirtieth birthday.
                                if (DateUtil.daysBetween(announcementDate.getTimeInMillis(), thirtiethBirthday.getTimeInMillis()) > 0) {
                                    dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(thirtiethBirthday.getTime());
                                    String dateString2 = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(announcementDate.getTime());
                                    homelessPeriod = DateUtil.monthsBetween(dateString, dateString2);
                                }
                            }
                        }

                    } else {
                        // Past-owner branch: the start is the wedding date, the homeless date or
                        // the thirtieth birthday, chosen by how those three dates compare.
                        if (isMarried) {
                            Log.d("HomelessPeriodFragment", "무주택자 과거 주택 소유 기혼");
                            // Zero or less from daysBetween(homelessDate, weddingDate) takes the
                            // path logged as selling before marriage. A positive result takes the
                            // after-marriage path, which starts from the homeless date and never
                            // reads the thirtieth birthday.
                            if (DateUtil.daysBetween(homelessDate.getTimeInMillis(), weddingDate.getTimeInMillis()) <= 0) {
                                //결혼 전에 집을 정리
                                Log.d("HomelessPeriodFragment", "결혼 전에 집을 정리");
                                // Within the before-marriage path, a positive
                                // daysBetween(thirtiethBirthday, weddingDate) starts from the
                                // wedding date. Otherwise a second test,
                                // daysBetween(thirtiethBirthday, homelessDate), picks the homeless
                                // date when zero or less and the thirtieth birthday when positive.
                                if (DateUtil.daysBetween(thirtiethBirthday.getTimeInMillis(), weddingDate.getTimeInMillis()) > 0) {
                                    Log.d("HomelessPeriodFragment", "30세 이전 결혼");
                                    if (DateUtil.daysBetween(announcementDate.getTimeInMillis(), weddingDate.getTimeInMillis()) > 0) {
                                        //발표일 > 결혼일
                                        dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(weddingDate.getTime());
                                        String dateString2 = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(announcementDate.getTime());
                                        homelessPeriod = DateUtil.monthsBetween(dateString, dateString2);
                                    }
                                } else {
                                    //30세 이후 결혼
                                    Log.d("HomelessPeriodFragment", "30세 이후 결혼");
                                    if (DateUtil.daysBetween(thirtiethBirthday.getTimeInMillis(), homelessDate.getTimeInMillis()) <= 0) {
                                        //30세 이후 집 정리
                                        Log.d("HomelessPeriodFragment", "30세 이후 집 정리");
                                        if (DateUtil.daysBetween(announcementDate.getTimeInMillis(), homelessDate.getTimeInMillis()) > 0) {
                                            dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(homelessDate.getTime());
                                            String dateString2 = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(announcementDate.getTime());
                                            homelessPeriod = DateUtil.monthsBetween(dateString, dateString2);
                                        }
                                    } else {
                                        //30세 이전 집 정리
                                        Log.d("HomelessPeriodFragment", "30세 이전 집 정리");
                                        if (DateUtil.daysBetween(announcementDate.getTimeInMillis(), thirtiethBirthday.getTimeInMillis()) > 0) {
                                            dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(thirtiethBirthday.getTime());
                                            String dateString2 = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(announcementDate.getTime());
                                            homelessPeriod = DateUtil.monthsBetween(dateString, dateString2);
                                        }
                                    }
                                }
                            } else {
                                //결혼한 후에 집을 정리
                                Log.d("HomelessPeriodFragment", "결혼한 후에 집을 정리");
                                // The logged interval uses the same call as the guard below, so
                                // the log shows exactly the value being tested.
                                Log.d("HomelessPeriodFragment", "interval: " + DateUtil.daysBetween(announcementDate.getTimeInMillis(), homelessDate.getTimeInMillis()));
                                if (DateUtil.daysBetween(announcementDate.getTimeInMillis(), homelessDate.getTimeInMillis()) > 0) {
                                    dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(homelessDate.getTime());
                                    String dateString2 = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(announcementDate.getTime());
                                    homelessPeriod = DateUtil.monthsBetween(dateString, dateString2);
                                }

                            }
                        } else {
                            //무주택자 과거 주택 소유 미혼
                            Log.d("HomelessPeriodFragment", "무주택자 과거 주택 소유 미혼");
                            // Unmarried past owner: a positive daysBetween(thirtiethBirthday,
                            // homelessDate), logged as selling before 30, starts from the
                            // thirtieth birthday; otherwise the homeless date is the start. This
                            // path never reads the wedding date.
                            if (DateUtil.daysBetween(thirtiethBirthday.getTimeInMillis(), homelessDate.getTimeInMillis()) > 0) {
                                //30세 이전 집 정리 - 발표일
                                Log.d("HomelessPeriodFragment", "30세 이전 집을 정리");
                                if (DateUtil.daysBetween(announcementDate.getTimeInMillis(), thirtiethBirthday.getTimeInMillis()) > 0) {
                                    //30세 생일
                                    dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(thirtiethBirthday.getTime());
                                    String dateString2 = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(announcementDate.getTime());
                                    homelessPeriod = DateUtil.monthsBetween(dateString, dateString2);
                                }
                            } else {
                                //30세 이후 집 정리
                                Log.d("HomelessPeriodFragment", "30세 이후 집을 정리");
                                if (DateUtil.daysBetween(announcementDate.getTimeInMillis(), homelessDate.getTimeInMillis()) > 0) {
                                    //발표일 - 집 정리
                                    dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(homelessDate.getTime());
                                    String dateString2 = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(announcementDate.getTime());
                                    homelessPeriod = DateUtil.monthsBetween(dateString, dateString2);
                                }
                            }
                        }
                    }

                    Log.d("HomelessPeriodFragment", "무주택기간:" + homelessPeriod + "개월");

                    // Months map to 12-month brackets, lower bound inclusive and upper bound
                    // exclusive. For example, 30 months falls in 24 to 35 and gives the
                    // two-to-three-year text, 0 to 11 gives the under-one-year text, and 180 or
                    // more gives fifteen years or more. The -1 marker gets the zero-year text. The
                    // ranges cover every int, so resultText is always reassigned on this path.
                    if (homelessPeriod < 0) {
                        resultText = "무주택 기간 0년";
                    } else if (homelessPeriod >= 0 && homelessPeriod < 12) {
                        resultText = "1년 미만";
                    } else if (12 <= homelessPeriod && 24 > homelessPeriod) {
                        resultText = "1년 이상 ~ 2년 미만";
                    } else if (24 <= homelessPeriod && 36 > homelessPeriod) {
                        resultText = "2년 이상 ~ 3년 미만";
                    } else if (36 <= homelessPeriod && 48 > homelessPeriod) {
                        resultText = "3년 이상 ~ 4년 미만";
                    } else if (48 <= homelessPeriod && 60 > homelessPeriod) {
                        resultText = "4년 이상 ~ 5년 미만";
                    } else if (60 <= homelessPeriod && 72 > homelessPeriod) {
                        resultText = "5년 이상 ~ 6년 미만";
                    } else if (72 <= homelessPeriod && 84 > homelessPeriod) {
                        resultText = "6년 이상 ~ 7년 미만";
                    } else if (84 <= homelessPeriod && 96 > homelessPeriod) {
                        resultText = "7년 이상 ~ 8년 미만";
                    } else if (96 <= homelessPeriod && 108 > homelessPeriod) {
                        resultText = "8년 이상 ~ 9년 미만";
                    } else if (108 <= homelessPeriod && 120 > homelessPeriod) {
                        resultText = "9년 이상 ~ 10년 미만";
                    } else if (120 <= homelessPeriod && 132 > homelessPeriod) {
                        resultText = "10년 이상 ~ 11년 미만";
                    } else if (132 <= homelessPeriod && 144 > homelessPeriod) {
                        resultText = "11년 이상 ~ 12년 미만";
                    } else if (144 <= homelessPeriod && 156 > homelessPeriod) {
                        resultText = "12년 이상 ~ 13년 미만";
                    } else if (156 <= homelessPeriod && 168 > homelessPeriod) {
                        resultText = "13년 이상 ~ 14년 미만";
                    } else if (168 <= homelessPeriod && 180 > homelessPeriod) {
                        resultText = "14년 이상 ~ 15년 미만";
                    } else if (180 <= homelessPeriod) {
                        resultText = "15년 이상";
                    }

                    Log.d("HomelessPeriodFragment", "period" + resultText);
                }

                // A new result fragment is built on every press, with age and bracket passed as
                // strings under the argument keys AGE and MEMBER_POINT_STRING.
                HomelessPeriodResultFragment fragment = new HomelessPeriodResultFragment();
                Bundle bundle = new Bundle();
                bundle.putString("AGE", String.valueOf(age));
                bundle.putString("MEMBER_POINT_STRING", resultText);
                fragment.setArguments(bundle);
                resultFragment = fragment;
                // Shown through the activity's fragment manager with no tag; the new instance also
                // replaces whatever resultFragment held.
                resultFragment.show(fragmentManager, null);
            }
        });


        // The root is returned with every listener attached; onResume runs after this and fills
        // the views from preferences.
        return root;
    }
}
