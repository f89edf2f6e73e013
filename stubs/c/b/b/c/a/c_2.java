// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.a;

/** Listener of a banner or native ad: clicked, closed, failed to load, loaded, opened. */
public abstract class c_2 {
    /**
     * The SDK's listener also has an impression callback; there is none here, so no impression is
     * ever reported.
     */
    public void E() {
    }

    public void b() {
    }

    public void c(m adError) {
    }

    public void e() {
    }

    public void f() {
    }
}
