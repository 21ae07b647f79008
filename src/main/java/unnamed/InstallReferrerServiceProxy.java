/*
 * Client side of a Binder call whose remote interface is named by the string given to the base
 * class. g1 writes a Bundle into a request Parcel, sends it with transaction code 1, and reads a
 * Bundle back from the reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class InstallReferrerServiceProxy extends IB2 implements gC2 {
    public InstallReferrerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final Bundle g1(Bundle bundle) {
        Parcel data = c3();
        RB2.d(data, bundle);
        Parcel reply = d3(1, data);
        Bundle result = (Bundle) RB2.a(reply, Bundle.CREATOR);
        // The reply is recycled only after the Bundle has been read from it.
        reply.recycle();
        return result;
    }
}
