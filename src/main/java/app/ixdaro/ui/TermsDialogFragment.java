/*
 * Shows the terms in a dialog with a title, the policy text from string resources and one confirm
 * button with no listener, which simply closes the dialog.
 */
package app.ixdaro.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelvidor.ixdaro.R;

public class TermsDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("이용약관");
        builder.setMessage(builder.getContext().getText(R.string.policy));
        builder.setPositiveButton("확인", null);
        return builder.create();
    }
}
