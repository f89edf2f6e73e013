// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a;

/** The video controller of an ad. The stand-in's ads have no video, so it never ends one. */
public class s {
    public a_2 callbacks;

    /**
     * The callbacks are only stored and never called here; the SDK's controller also plays, pauses
     * and mutes, and reports those events as well as the end.
     */
    public void setVideoLifecycleCallbacks(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    /** Video events: a() the video ended. */
    public abstract static class a_2 {
        public void a() {
        }
    }
}
