/*
 * On touch-down, gives the msquare underline the highlight color and its label black. The pyoung
 * pair gets the same colors only if pyoung holds text, and a dimmed color otherwise. On every
 * touch event it then fires msquareInput's click listener.
 */
package app.ixdaro.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

// msquare view 를 touch 시 밑줄의 색상 변경
public class MsquareTouchListener implements View.OnTouchListener {

    public final AreaConverterFragment fragment;

    public MsquareTouchListener(AreaConverterFragment aFragment) {
        this.fragment = aFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            fragment.msquareLine.setBackgroundColor(Color.rgb(59, 89, 152));
            fragment.msquareText.setTextColor(Color.rgb(0, 0, 0));
            if (fragment.pyoungInput.getText().length() > 0) {
                fragment.pyoungLine.setBackgroundColor(Color.rgb(59, 89, 152));
                fragment.pyoungText.setTextColor(Color.rgb(0, 0, 0)); // black
            } else {
                fragment.pyoungLine.setBackgroundColor(Color.rgb(211, 208, 208));
                fragment.pyoungText.setTextColor(Color.rgb(211, 208, 208));
            }
        }
        // This runs for moves and lifts as well as presses, and returning false leaves the touch
        // to the view's own handling.
        fragment.msquareInput.callOnClick();
        return false;
    }
}
