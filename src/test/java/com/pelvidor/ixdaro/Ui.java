/*
 * Static helpers that act for a person in the Robolectric tests. Each helper acts on a view or a
 * controller and then idles the main looper, so posted work, fragment transactions and listeners
 * are done before the caller asserts. start() keeps the ActivityController in main; pauseAndResume
 * and recreate rely on it and so must come after start(). Lookups by fragment type scan the
 * activity's fragment manager and throw AssertionError, with the type name, when nothing matches.
 */
package com.pelvidor.ixdaro;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.InAppReviewHolder;
import app.ads.ReviewInfoCompleteListener;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.review.testing.FakeReviewManager;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What a person does with the app in the tests: start it, pick a drawer item or a tab, type, tap. */
final class Ui {

    /**
     * Replaced by every start(), and null before the first one.
     */
    static ActivityController<MainActivity> main;

    static MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main.get();
    }

    /** Leaves the app and comes back to it. */
    static void pauseAndResume() {
        // The full lifecycle runs as when a person leaves the app with home and comes back: pause,
        // stop, restart, start, resume.
        main.pause().stop().restart().start().resume();
        idle();
    }

    static void idle() {
        // Runs every task that is due now without moving the emulated clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets that many seconds pass. */
    static void wait(int seconds) {
        // Moves the emulated clock forward and runs the tasks that fall due along the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void drawer(MainActivity activity, int itemId) {
        NavigationView drawer = activity.findViewById(R.id.main_drawer_view);
        // Flag 0 runs the item's action as if the person had chosen it, so the drawer's own item
        // listener receives it.
        drawer.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** Selects the tab and returns the page it shows. */
    static <T extends Fragment> T page(MainActivity activity, int tab, Class<T> type) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        tabs.getTabAt(tab).select();
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The caller gets the page on screen only if that page is the one resumed fragment of
            // its type.
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Touches the field, then types the text into it. */
    static void type(EditText field, String text) {
        // The touch comes first so that any touch listener on the field runs before it takes focus
        // and text, as it would for a person.
        touch(field);
        field.requestFocus();
        field.setText(text);
        idle();
    }

    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one emulated time at coordinates 0, 0 with no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    static void tap(View view) {
        // performClick calls the click listener directly, with no touch events.
        view.performClick();
        idle();
    }

    /**
     * The Play Store is absent here: hands in Play's own FakeReviewManager as the store, and lets it
     * deliver its review info through the app's listener.
     */
    static void withPlayStore(MainActivity activity) {
        FakeReviewManager store = new FakeReviewManager(activity);
        InAppReviewHolder.reviewManager = store;
        // Play's FakeReviewManager completes the review request with a fake ReviewInfo; idle then
        // delivers it to the app's listener.
        store.requestReviewFlow().addOnCompleteListener(new ReviewInfoCompleteListener());
        idle();
    }

    /** Opens the picker's list and picks the item at that position. */
    static void pick(AutoCompleteTextView picker, int position) {
        touch(picker);
        // The list must be shown before setListSelection; performCompletion then turns the
        // selected item into the field's text and calls the item click listener.
        picker.showDropDown();
        picker.setListSelection(position);
        picker.performCompletion();
        idle();
    }

    /** Taps the date field and sets the date (month 1 to 12) in the picker it opens. */
    static void pickDate(View field, int year, int month, int day) {
        tap(field);
        // The cast fails if the tap opened any dialog other than a date picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so month 12 becomes 11.
        picker.updateDate(year, month - 1, day);
        // The positive button hands the date to the field's date set listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The dialog fragment of that type that the app shows. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // The first fragment of the type is returned, whether or not it is visible.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("not shown: " + type.getSimpleName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Ui() {
    }
}
