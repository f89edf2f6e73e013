// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a.z;

/** Called when initialization completes. */
public interface c_2 {
    /**
     * The status it receives is empty here, unlike the SDK's, which maps each adapter to its
     * state.
     */
    void a(b_2 initializationStatus);
}
