// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import java.util.Set;

/** A request built from i1. */
public class j1 {
    public final Set<String> testDevices;

    public j1(i1 builder) {
        testDevices = builder.d;
    }
}
