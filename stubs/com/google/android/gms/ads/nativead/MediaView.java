// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

/** Shows the media of a native ad; the stand-in's media is empty. */
public class MediaView extends FrameLayout {
    public MediaContent mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
        // Only stored here; the SDK's MediaView also shows the media.
        this.mediaContent = mediaContent;
    }
}
