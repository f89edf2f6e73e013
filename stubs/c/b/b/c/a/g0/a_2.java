// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a.g0;

/** The reward that a user earns. */
public class a_2 {
}
