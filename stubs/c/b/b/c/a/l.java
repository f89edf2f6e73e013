// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a;

/** Callback of a full-screen ad: a() dismissed, b() failed to show, c() shown. */
public abstract class l {
    /**
     * The SDK's callback also reports clicks and impressions; those methods are missing here.
     */
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
