// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package com.google.android.gms.ads;

import android.content.Context;

import c.b.b.c.a.z.b_2;
import c.b.b.c.a.z.c_2;

/** Initializes the SDK; with nothing to set up, it completes at once. */
public class MobileAds {
    public static void initialize(Context context, c_2 listener) {
        // Called synchronously here; the SDK reports later.
        listener.a(new b_2());
    }
}
