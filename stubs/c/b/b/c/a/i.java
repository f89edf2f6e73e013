// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a;

import android.content.Context;
import android.widget.FrameLayout;

import c.b.b.c.e.a.kn;

/** A banner ad view. It shows nothing; a load reports loaded to the listener on the main looper. */
public class i extends FrameLayout {
    public String adUnitId;
    public g_2 adSize;
    public c_2 listener;
    public r responseInfo;

    public i(Context context) {
        super(context);
    }

    /**
     * Can be set again here; the SDK's banner view allows its ad unit to be set only once, and
     * throws on a second call.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Can be set again here; the SDK allows the size to be set only once.
     */
    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public r getResponseInfo() {
        return responseInfo;
    }

    /**
     * Loads the banner at once. The listener hears of it on the main looper, so a listener set
     * right after this call still does.
     */
    public void a(f_2 request) {
        // The request is ignored and no size or ad unit is required; the SDK refuses to load
        // without both, and its load can fail.
        responseInfo = new r();
        kn.a.post(() -> {
            if (listener != null) {
                listener.e();
            }
        });
    }
}
