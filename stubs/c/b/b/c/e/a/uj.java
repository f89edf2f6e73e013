// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import android.os.RemoteException;

/** The service of rewarded ads: each load hands its ad to the load callback at once. */
public class uj {
    public void D3(j1 request, hk callback) throws RemoteException {
        callback.a.b(callback.b);
    }

    public void J0(j1 request, nk callback) throws RemoteException {
        callback.a.b(callback.b);
    }
}
