// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import java.util.HashSet;
import java.util.Set;

/** Builder of a request: d, the test device ids. */
public class i1 {
    public final Set<String> d = new HashSet<>();
}
