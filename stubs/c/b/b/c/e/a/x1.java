// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import android.os.RemoteException;

/** Hands a request to the loader it wraps. */
public class x1 {
    public final y1 loader;

    public x1(y1 loader) {
        this.loader = loader;
    }

    public void W(j1 request) throws RemoteException {
        loader.W(request);
    }
}
