/*
 * On a touch-down on the area container, moves focus off both inputs, hides the keyboard and dims
 * both highlights.
 */
package app.ixdaro.ui;

import android.view.MotionEvent;
import android.view.View;

public class AreaTouchListener implements View.OnTouchListener {

    public final AreaConverterFragment owner;

    public AreaTouchListener(AreaConverterFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            owner.pyoungContainer.requestFocus();
            owner.inputMethodManager.hideSoftInputFromWindow(owner.pyoungContainer.getWindowToken(), 0);
            AreaConverterFragment.resetHighlight(owner);
        }

        // Returning false leaves the touch unconsumed.
        return false;
    }
}
