// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import android.os.RemoteException;

/** A loader that loads nothing; the fallback when no loader could be built. */
public class y1 {
    public void W(j1 request) throws RemoteException {
    }
}
