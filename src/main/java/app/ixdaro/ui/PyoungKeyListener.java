/*
 * On every key event, moves pyoungInput's cursor to the end of its text, whichever view reported
 * the key.
 */
package app.ixdaro.ui;

import android.view.KeyEvent;
import android.view.View;

// 키 입력시 커서를 텍스트의 마지막으로 보낸다.
public class PyoungKeyListener implements View.OnKeyListener {

    public final AreaConverterFragment fragment;

    public PyoungKeyListener(AreaConverterFragment aFragment) {
        this.fragment = aFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        fragment.pyoungInput.setSelection(fragment.pyoungInput.length());
        // Returning false leaves the key unconsumed, so the field still processes it.
        return false;
    }
}
