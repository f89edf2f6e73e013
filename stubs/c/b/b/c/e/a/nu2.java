// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

/** Holds the SDK's client factory c. */
public class nu2 {
    public static final nu2 a = new nu2();
    public final lu2 c = new lu2();
}
