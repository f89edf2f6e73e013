/*
 * On a click, logs the event, focuses the fragment's pyoungInput and puts its cursor after the
 * last character, so further typing is added at the end.
 */
package app.ixdaro.ui;

import android.util.Log;
import android.view.View;

public class PyoungClickListener implements View.OnClickListener {

    public final AreaConverterFragment fragment;

    public PyoungClickListener(AreaConverterFragment aFragment) {
        this.fragment = aFragment;
    }

    @Override
    public void onClick(View view) {
        Log.d("PyoungFragment", "pyoung onClick");
        fragment.pyoungInput.requestFocus();
        // 커서의 위치를 텍스트의 마지막으로 보낸다.
        fragment.pyoungInput.setSelection(fragment.pyoungInput.length());
    }
}
