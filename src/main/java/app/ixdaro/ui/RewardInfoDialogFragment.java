/*
 * Shows the reward info layout as a dialog whose button closes it. After any dismissal, whether
 * from the button or otherwise, it notifies dismissListener when one is set.
 */
package app.ixdaro.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.pelvidor.ixdaro.R;

public class RewardInfoDialogFragment extends DialogFragment {

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * Called once the dialog is dismissed. A dialog that the system recreates, after a
     * configuration change, has none.
     */
    public DismissListener dismissListener;

    public Button infoButton;

    @Override
    public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the DialogFragment places the returned view in its dialog
        // itself.
        View view = inflator.inflate(R.layout.reward_inform_dialog_fragment, container, false);

        infoButton = view.findViewById(R.id.reward_info_button);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("RewardInfo", "OK Button was clicked");
                // dismiss() leads to onDismiss below, so closing with the button also reaches the
                // callback.
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onDismiss(DialogInterface _dialog)
    {
        super.onDismiss(_dialog);
        // The base class handles the dismissal first, and the callback then runs once for that
        // dismissal.
        if (dismissListener != null) dismissListener.onDismissed();
    }
}
