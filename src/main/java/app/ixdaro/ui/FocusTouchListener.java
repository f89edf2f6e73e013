package app.ixdaro.ui;

import android.view.MotionEvent;
import android.view.View;

// 화면의 빈 영역을 터치했을때 키보드 감추기
public class FocusTouchListener implements View.OnTouchListener {

    public final AreaConverterFragment fragment;

    public FocusTouchListener(AreaConverterFragment aFragment) {
        this.fragment = aFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Reacts only to the first press of a gesture, so focus and keyboard are handled once per
        // touch.
        if (action == MotionEvent.ACTION_DOWN) {
            // 빈 화면의 layout 이 touch 되었을때 EditText 의 focus 를 해제시키고 keyboard 를 감춘다.
            fragment.pyoungContainer.requestFocus();
            fragment.inputMethodManager.hideSoftInputFromWindow(fragment.pyoungContainer.getWindowToken(), 0);
            AreaConverterFragment.resetHighlight(fragment);
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
