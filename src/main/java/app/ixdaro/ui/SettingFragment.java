package app.ixdaro.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import app.util.MessageBuilder;

import b.s.f_2;

import com.pelvidor.ixdaro.AdFreeSetActivity;
import com.pelvidor.ixdaro.AppInfoActivity;
import com.pelvidor.ixdaro.R;

public class SettingFragment extends f_2 {

    public SharedPreferences prefs;

    @Override
    public void M0(Bundle savedInstanceState, String rootKey) {
        // 설정 xml 을 읽어 화면의 root 로 지정한다.
        b.s.j manager = W;
        // Fails fast if W is still null, before anything is inflated.
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = u();
        manager.e = true;
        b.s.i prefInflater = new b.s.i(context, manager);
        XmlResourceParser xml = context.getResources().getXml(R.xml.setting_preference);
        Preference inflated;
        // The parser is closed even when inflation throws.
        try {
            inflated = prefInflater.c(xml, null);
        } finally {
            xml.close();
        }
        // The XML root must be a PreferenceScreen, or this cast throws ClassCastException.
        PreferenceScreen screen = (PreferenceScreen) inflated;
        Preference target = screen;
        target.u(manager);
        SharedPreferences.Editor editor = manager.d;
        // Pending edits, if any, are written asynchronously by apply().
        if (editor != null) {
            editor.apply();
        }
        boolean changed = false;
        manager.e = false;
        // A non-null rootKey must name a nested PreferenceScreen, or IllegalArgumentException is
        // thrown.
        if (rootKey != null) {
            target = screen.M(rootKey);
            if (!(target instanceof PreferenceScreen)) {
                throw new IllegalArgumentException(MessageBuilder.concat("Preference object with key ", rootKey,
                        " is not a PreferenceScreen"));
            }
        }
        PreferenceScreen rootScreen = (PreferenceScreen) target;
        b.s.j currentManager = W;
        PreferenceGroup current = currentManager.g;
        // The root is replaced only when it differs from the current one.
        if (rootScreen != current) {
            if (current != null) {
                current.y();
            }
            currentManager.g = rootScreen;
            changed = true;
        }
        if (changed && rootScreen != null) {
            Y = true;
            // Message 1 is posted at most once, so one already queued is not duplicated.
            if (Z && !b0.hasMessages(1)) {
                b0.obtainMessage(1).sendToTarget();
            }
        }
        prefs = b.s.j.a(r());
        prefs.registerOnSharedPreferenceChangeListener(prefChangeListener);
    }

    @Override
    public boolean f(Preference preference) {
        Log.d("SETTING", "onPreferenceTreeClick()");
        // Only the adFree and appInfo keys open an activity, and every click still reaches the
        // base handler. preference.m must be non-null here.
        if(preference.m.equals("adFree")) {
            Intent i = new Intent(u(), AdFreeSetActivity.class);
            L0(i);
        }else if(preference.m.equals("appInfo")){
            Intent i = new Intent(u(), AppInfoActivity.class);
            L0(i);
        }

        return super.f(preference);
    }

    public SharedPreferences.OnSharedPreferenceChangeListener prefChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {


        }
    };

}
