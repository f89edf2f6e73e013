// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

/** The factory of SDK clients. */
public class lu2 {
}
