package app.ixdaro.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import b.m.b.c_2;

import com.pelvidor.ixdaro.R;

public class RewardInfoDialogFragment extends c_2 {

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * Must be set before the dialog can be dismissed, because onDismiss calls it without a null
     * check.
     */
    public DismissListener dismissListener;

    public Button infoButton;

    @Override
    public void W(Bundle savedInstanceState) { super.W(savedInstanceState); }

    @Override
    public View a0(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {

        View view = inflator.inflate(R.layout.reward_inform_dialog_fragment, container, false);

        infoButton = view.findViewById(R.id.reward_info_button);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("RewardInfo", "OK Button was clicked");
                M0(false, false);
            }
        });

        return view;
    }

    @Override
    public void onDismiss(DialogInterface _dialog)
    {
        super.onDismiss(_dialog);
        // Called after the base dismissal handling, once per onDismiss call.
        dismissListener.onDismissed();
    }
}
