// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a.z;

/** The status handed on when initialization completes. */
public class b_2 {
}
