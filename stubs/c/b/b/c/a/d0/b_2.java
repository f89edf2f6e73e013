// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a.d0;

import com.google.android.gms.ads.MediaContent;

/**
 * A native ad: a() advertiser, b() body, c() call to action, d() media, e() star rating. With no
 * ad server there is no content, so the text and the rating are null.
 */
public abstract class b_2 {
    /**
     * Only these five getters exist here; the SDK's native ad also gives the headline, icon,
     * images, price and store, and can be destroyed.
     */
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract MediaContent d();

    public abstract Double e();

    /** Receives each native ad that a loader loads. */
    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
