/*
 * Binder interface for a remote service; both calls may throw RemoteException across processes.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteFlagService extends IInterface {
    boolean applyFlag(boolean value) throws RemoteException;
    String getPackageName() throws RemoteException;
}
