// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the name its callers use.
package c.b.b.c.e.a;

import android.os.RemoteException;

/** A native ad loader: each load hands a new, empty native ad to the registered listener. */
public class p extends y1 {
    public mg nativeListener;
    public ht2 adListener;

    public void p3(mg listener) throws RemoteException {
        nativeListener = listener;
    }

    public void a4(k5 options) throws RemoteException {
    }

    public void S1(ht2 listener) throws RemoteException {
        adListener = listener;
    }

    public x1 b() throws RemoteException {
        return new x1(this);
    }

    @Override
    public void W(j1 request) throws RemoteException {
        if (nativeListener != null) {
            nativeListener.a.a(new lg());
        }
    }
}
