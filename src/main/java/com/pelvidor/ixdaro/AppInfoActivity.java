/*
 * Shows app info with a policy text and an up button. Tapping the policy text opens a terms
 * dialog; the up button closes the screen. One TermsDialogFragment is created in onCreate and
 * shown on each tap through the support FragmentManager. onResume reapplies the fullscreen and
 * keep-screen-on window flags from the default preferences every time the activity comes back.
 */
package com.pelvidor.ixdaro;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import app.ixdaro.ui.TermsDialogFragment;

import java.util.Objects;

public class AppInfoActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView policyView;
    public FragmentManager fragmentManager;
    public TermsDialogFragment termsDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);

        // Throws NullPointerException if the theme gives no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        policyView = findViewById(R.id.appinfo_policy);
        policyView.setOnClickListener(this);

        fragmentManager = getSupportFragmentManager();
        termsDialog = new TermsDialogFragment();
    }

    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Unset keys default to fullscreen on and keep-screen-on off; the flags are set before
        // super.onResume runs.
        if (prefs.getBoolean("fullScreen", true)) {
            Log.d("AppInfoActivity", "add FLAG_FULLSCREEN");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            Log.d("AppInfoActivity", "clear FLAG_FULLSCREEN");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (prefs.getBoolean("screenOn", false)) {
            Log.d("AppInfoActivity", "add FLAG_KEEP_SCREEN_ON");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            Log.d("AppInfoActivity", "clear FLAG_KEEP_SCREEN_ON");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v == policyView) {
            // The same fragment instance is shown on every tap, with no tag.
            termsDialog.show(fragmentManager, null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handling the up arrow here and returning true stops the event from going any further.
        if (item.getItemId() == android.R.id.home) {
            finish(); // 즉 onBackPressed()

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
