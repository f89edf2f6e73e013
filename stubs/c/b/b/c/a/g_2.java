// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a;

/** An ad size in dp. i is the size given when none can be worked out. */
public class g_2 {
    public static final g_2 i = new g_2(0, 0);

    public final int width;
    public final int height;
    /** Set when the size is an adaptive one. */
    public boolean n;

    /**
     * Any width and height are kept exactly as given, with no pixel conversion and none of the
     * SDK's named sizes such as the standard banner.
     */
    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
