// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import c.b.b.c.a.d0.b_2;

import com.google.android.gms.ads.MediaContent;

/**
 * The native ad that a load gives: no headline, body, call to action, icon, rating or advertiser,
 * and empty media.
 */
public class lg extends b_2 {
    /** The ad's source: b() the headline. */
    public final Source a = () -> null;
    /** The icon, or null when the ad has none. */
    public final Image c_4 = null;
    public final MediaContent mediaContent = new MediaContent();

    /**
     * Every text getter and the rating give null here, and the icon is null, so a native ad view
     * filled from this ad gets no text; an SDK native ad returns what the server sent.
     */
    @Override
    public String a() {
        return null;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public MediaContent d() {
        return mediaContent;
    }

    @Override
    public Double e() {
        return null;
    }

    public interface Source {
        String b() throws RemoteException;
    }

    public static class Image {
        public Drawable b;
    }
}
