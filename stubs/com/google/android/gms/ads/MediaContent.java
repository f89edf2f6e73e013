// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package com.google.android.gms.ads;

import c.b.b.c.a.s;

/** The media of a native ad and its video controller. */
public class MediaContent {
    public final s videoController = new s();

    public s getVideoController() {
        return videoController;
    }
}
