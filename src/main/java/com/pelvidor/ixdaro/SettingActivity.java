/*
 * Shows the settings screen by placing a SettingFragment in the activity's content root, with the
 * action bar's up arrow closing the activity. On each resume it applies the fullScreen and
 * screenOn preferences to its window, the same way MainActivity does.
 */
package com.pelvidor.ixdaro;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import app.ixdaro.ui.SettingFragment;

public class SettingActivity extends AppCompatActivity {
    private static final String TAG = "SettingActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);

        FragmentManager mFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

        // No layout is inflated; replace puts the fragment straight into android.R.id.content.
        mFragmentTransaction.replace(android.R.id.content, new SettingFragment());
        mFragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up finishes the activity rather than navigating to a declared parent, so the user
            // returns to whichever activity started this one.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // The defaults match MainActivity: full screen on and keep-screen-on off when the keys
        // were never saved.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this);
        if (pref.getBoolean("fullScreen", true)) {
            Log.d(TAG, "add FLAG_FULLSCREEN");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            Log.d(TAG, "clear FLAG_FULLSCREEN");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (pref.getBoolean("screenOn", false)) {
            Log.d(TAG, "add FLAG_KEEP_SCREEN_ON");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            Log.d(TAG, "clear FLAG_KEEP_SCREEN_ON");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        super.onResume();
    }
}
