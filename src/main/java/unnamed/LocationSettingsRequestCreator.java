/*
 * Builds a LocationSettingsRequest from a parcel by looping while the parcel position is before
 * end and dispatching on fieldId. Field 1 yields the request list and fields 2 and 3 the two
 * flags, while any other id goes to the final branch. Fields that never appear keep their defaults
 * of null and false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.ArrayList;

public final class LocationSettingsRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.D(parcel);
        ArrayList requests = null;
        boolean alwaysShow = false;
        boolean needBle = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.t(parcel);
            int fieldId = SafeParcelReader.l(header);
            if (fieldId == 1) {
                requests = SafeParcelReader.j(parcel, header, LocationRequest.CREATOR);
            } else if (fieldId == 2) {
                alwaysShow = SafeParcelReader.m(parcel, header);
            } else if (fieldId == 3) {
                needBle = SafeParcelReader.m(parcel, header);
            } else {
                SafeParcelReader.C(parcel, header);
            }
        }
        SafeParcelReader.k(parcel, end);
        return new LocationSettingsRequest(requests, alwaysShow, needBle);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an empty typed array of the requested size, as the Parcelable framework
        // requires.
        return new LocationSettingsRequest[size];
    }
}
