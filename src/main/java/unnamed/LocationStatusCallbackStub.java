/*
 * Turns binder transactions for the location status callback descriptor into onLocationStatus
 * calls. Only code 1 is handled: it reads a Status and then a Location, in that order, calls
 * checkNoDataRemaining and then dispatches. Any other code returns false.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends BinderStub implements LocationStatusCallback {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
        Location location = (Location) ParcelUtils.readParcelable(data, Location.CREATOR);
        ParcelUtils.checkNoDataRemaining(data);
        onLocationStatus(status, location);
        return true;
    }
}
