/*
 * Binder interface that dispatches a string and a Bundle, with a ResultCallback2 for results.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteDispatcher extends IInterface {
    void dispatch(String str, Bundle bundle, ResultCallback2 resultCallback2) throws RemoteException;
}
