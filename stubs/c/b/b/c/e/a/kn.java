// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import android.os.Handler;
import android.os.Looper;

/** The main-thread handler of the SDK. */
public class kn {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
