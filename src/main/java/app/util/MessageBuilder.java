/*
 * Fills the screens' views from computed values and resources; none of the helpers keep state, so
 * each call stands alone.
 */
package app.util;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.number.NumberUtils;

import java.util.HashMap;

/**
 * Small view and text helpers shared by the screens.
 */
public final class MessageBuilder {

    /**
     * Shows the result for the unit at that position of units, grouped, followed by the unit, e.g.
     * "10,000 m2".
     */
    public static void setResultLine(ArrayAdapter<String> units, int position, HashMap<String, String> results, TextView line) {
        // The adapter's item string is also the key into results, so both must use identical unit
        // names.
        String unit = units.getItem(position);
        line.setText(NumberUtils.numberGrouping(results.get(unit)) + " " + unit);
    }

    /**
     * Resources.getDrawable(int) without a theme is deprecated, which is why the warning is
     * suppressed.
     */
    @SuppressWarnings("deprecation")
    public static void setBackground(Fragment fragment, int drawableId, View view) {
        view.setBackground(fragment.getResources().getDrawable(drawableId));
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
