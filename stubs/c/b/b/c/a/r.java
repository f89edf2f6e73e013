// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a;

import c.b.b.c.e.a.z0;

/** What the ad server said about a loaded ad; with no server and no mediation, a stays null. */
public class r {
    public final z0 a = null;
}
