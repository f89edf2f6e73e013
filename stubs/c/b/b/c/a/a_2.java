// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a;

/** An ad error: its message and its cause. */
public class a_2 {
    /**
     * Only these two fields are kept here; the SDK's ad error also has a code and a domain.
     */
    public String b;
    public a_2 d;
}
