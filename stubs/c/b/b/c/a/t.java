// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a;

/** Video options of a native ad request: a, start muted. */
public class t {
    public final boolean startMuted;

    public t(a_2 builder) {
        startMuted = builder.a;
    }

    public static class a_2 {
        /**
         * A builder left untouched gives false here, while the SDK's builder starts videos muted
         * by default.
         */
        public boolean a;
    }
}
