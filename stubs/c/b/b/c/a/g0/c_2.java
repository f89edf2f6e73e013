// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a.g0;

import c.b.b.c.a.m;

/** Load callback of a rewarded ad: a(error) failed, b(ad) loaded. */
public abstract class c_2 {
    /**
     * Both methods are abstract here and get the ad as Object; the SDK's load callback has empty
     * defaults and passes the typed ad.
     */
    public abstract void a(m adError);

    public abstract void b(Object ad);
}
