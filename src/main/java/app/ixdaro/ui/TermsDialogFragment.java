package app.ixdaro.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;

import com.pelvidor.ixdaro.R;

public class TermsDialogFragment extends b.m.b.c_2 {

    /**
     * Builds the dialog from the policy string resource together with fixed Korean labels.
     */
    @Override
    public Dialog N0(Bundle savedInstanceState) {
        b.b.c.j.a_2 builder = new b.b.c.j.a_2(r());
        AlertController.b_2 p = builder.a;
        p.d = "이용약관";
        p.f = p.a.getText(R.string.policy);
        p.g = "확인";
        p.h = null;
        b.b.c.j dialog = builder.a();
        return dialog;
    }
}
