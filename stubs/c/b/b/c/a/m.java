// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a;

/** The error of a failed load. */
public class m extends a_2 {
}
