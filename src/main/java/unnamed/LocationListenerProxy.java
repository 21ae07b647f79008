/*
 * Wraps a remote IBinder, passing a fixed interface descriptor string to the BinderProxy base.
 */
package unnamed;

import android.os.IBinder;

public final class LocationListenerProxy extends BinderProxy implements LocationListener {
    public LocationListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationListener");
    }
}
