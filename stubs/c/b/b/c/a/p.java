// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a;

/** Called when the user earns the reward of a shown ad. This stand-in never calls it itself. */
public interface p {
    /**
     * The reward item it receives here has no type or amount, unlike the SDK's.
     */
    void c(c.b.b.c.a.g0.a_2 rewardItem);
}
