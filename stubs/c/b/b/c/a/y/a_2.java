// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a.y;

import android.util.Log;

/** Argument checks and error logs of the SDK. */
public class a_2 {
    public static void h(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void H3(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void s3(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void O3(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
