/*
 * Builds an AlertDialog around the member subscription layout with one 확인 button. The button's
 * listener is null, so pressing it only closes the dialog, which AlertDialog does for its buttons
 * by default.
 */
package app.ixdaro.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelvidor.ixdaro.R;

public class SubscriptionMemberDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.subscription_member_dialog_fragment, null);

        builder.setView(view);
        builder.setPositiveButton("확인", null);

        return builder.create();
    }
}
