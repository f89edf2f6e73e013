// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import android.os.RemoteException;

/** Response details: b() the mediation adapter's class name. */
public interface z0 {
    String b() throws RemoteException;
}
