/*
 * Implements the c_2 interface with an empty a, so calls to it do nothing.
 */
package app.ads;

public class AdInitializationListener implements c.b.b.c.a.z.c_2 {
    @Override
    public void a(c.b.b.c.a.z.b_2 initializationStatus) {
    }
}
