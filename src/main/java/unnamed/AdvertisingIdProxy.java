/*
 * Client-side binder proxy: each call gets a request parcel from the base class, sends it under a
 * fixed transaction code and reads the typed reply. Code 1 returns a package-name string and code
 * 2 returns a boolean.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BaseBinderProxy implements AdvertisingIdService {
    public AdvertisingIdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean applyFlag(boolean enabled) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelCodec.writeBoolean(request, true);
        Parcel reply = transactAndRead(2, request);
        boolean result = ParcelCodec.readBoolean(reply);
        // Recycled only after the result is read, because a recycled parcel must not be read.
        reply.recycle();
        return result;
    }

    @Override
    public final String getPackageName() throws RemoteException {
        Parcel reply = transactAndRead(1, obtainRequest());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }
}
