/*
 * On a click, logs the event, focuses the fragment's msquareInput and puts its cursor after the
 * last character, so further typing is added at the end.
 */
package app.ixdaro.ui;

import android.util.Log;
import android.view.View;

public class MsquareClickListener implements View.OnClickListener {

    public final AreaConverterFragment fragment;

    public MsquareClickListener(AreaConverterFragment aFragment) {
        this.fragment = aFragment;
    }

    @Override
    public void onClick(View view) {
        Log.d("PyoungFragment", "msquare onClick");
        fragment.msquareInput.requestFocus();
        // 커서의 위치를 텍스트의 마지막으로 보낸다.
        fragment.msquareInput.setSelection(fragment.msquareInput.length());
    }
}
