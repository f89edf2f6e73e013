package app.ixdaro.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import b.m.b.c_2;

import com.pelvidor.ixdaro.R;

public class SubscriptionMemberDialogFragment extends c_2 {

    @Override
    public Dialog N0(Bundle savedInstanceState) {
        b.b.c.j.a_2 builder = new b.b.c.j.a_2(r());
        // Get the layout inflater
        LayoutInflater inflater = x0().getLayoutInflater();
        // Inflated with a null parent, so layout parameters on the layout's root element are
        // ignored.
        View view = inflater.inflate(R.layout.subscription_member_dialog_fragment, null);

        builder.a.o = view;
        builder.a.g = "확인";
        builder.a.h = null;

        return builder.a();
    }
}
