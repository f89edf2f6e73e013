// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import c.b.b.c.a.t;

/** Video options as a loader takes them. */
public class m2 {
    public final t a;

    public m2(t options) {
        this.a = options;
    }
}
