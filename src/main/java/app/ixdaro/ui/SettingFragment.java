/*
 * Shows the preference screen from the settings XML. Tapping the adFree or appInfo entry opens the
 * matching activity. It also registers a change listener on the default shared preferences, but
 * that listener's callback is empty, so changes made here trigger nothing in this class.
 */
package app.ixdaro.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.pelvidor.ixdaro.AdFreeSetActivity;
import com.pelvidor.ixdaro.AppInfoActivity;
import com.pelvidor.ixdaro.R;

public class SettingFragment extends PreferenceFragmentCompat {

    public SharedPreferences prefs;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // 설정 xml 을 읽어 화면의 root 로 지정한다.
        setPreferencesFromResource(R.xml.setting_preference, rootKey);
        // These are the default shared preferences, the same file this preference screen writes
        // to, so its changes reach the listener.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // SharedPreferences holds its listeners weakly, so the prefChangeListener field is what
        // keeps this listener registered.
        prefs.registerOnSharedPreferenceChangeListener(prefChangeListener);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        Log.d("SETTING", "onPreferenceTreeClick()");
        // Only the adFree and appInfo keys open an activity, and every click still reaches the
        // base handler. preference.getKey() must be non-null here.
        if(preference.getKey().equals("adFree")) {
            Intent i = new Intent(getContext(), AdFreeSetActivity.class);
            startActivity(i);
        }else if(preference.getKey().equals("appInfo")){
            Intent i = new Intent(getContext(), AppInfoActivity.class);
            startActivity(i);
        }

        return super.onPreferenceTreeClick(preference);
    }

    public SharedPreferences.OnSharedPreferenceChangeListener prefChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {


        }
    };

}
