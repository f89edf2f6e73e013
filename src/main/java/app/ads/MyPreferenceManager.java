/*
 * Reads and writes single typed values in one private SharedPreferences file, "my_preference",
 * which every method opens by name, so all of them share one store. Getters fall back to fixed
 * defaults for absent keys, and AdManager treats the -1 long default as an unset ad-free window.
 * Setters use apply(), which updates the in-memory copy at once, so a following get sees the
 * value, and writes to disk in the background.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class MyPreferenceManager {
    public static String getString(Context context, String key)
    {
        SharedPreferences prefs = context.getSharedPreferences("my_preference", Activity.MODE_PRIVATE);
        return prefs.getString(key,"");
    }

    public static boolean getBoolean(Context context, String key)
    {
        SharedPreferences prefs = context.getSharedPreferences("my_preference", Activity.MODE_PRIVATE);
        return prefs.getBoolean(key,false);
    }

    public static int getInt(Context context, String key)
    {
        SharedPreferences prefs = context.getSharedPreferences("my_preference", Activity.MODE_PRIVATE);
        // A default of -1 means a stored -1 and an absent key cannot be told apart.
        return prefs.getInt(key,-1);
    }

    public static long getLong(Context context, String key)
    {
        SharedPreferences prefs = context.getSharedPreferences("my_preference", Activity.MODE_PRIVATE);
        // isAdFree and grantAdFreeTime store -1 themselves to clear the window, so a cleared key
        // and a missing key both read as unset.
        return prefs.getLong(key,-1);
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("my_preference", Activity.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
        Log.d("MyPreferenceManager","MyPreferenceManager.setString("+key+", value)");
    }

    public static void setBoolean(Context context, String key, Boolean value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("my_preference", Activity.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
        Log.d("MyPreferenceManager","MyPreferenceManager.setBoolean("+key+", value)");
    }

    public static void setInt(Context context, String key, int value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("my_preference", Activity.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
        Log.d("MyPreferenceManager","MyPreferenceManager.setInt("+key+", value)");
    }

    public static void setLong(Context context, String key, long value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("my_preference", Activity.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
        // Logs the key only; the word value is literal text, so stored values never reach the log.
        Log.d("MyPreferenceManager","MyPreferenceManager.setLong("+key+", value)");
    }
}
