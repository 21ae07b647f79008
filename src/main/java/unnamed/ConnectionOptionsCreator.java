/*
 * Rebuilds a zzo from a Parcel in SafeParcelReader's field format. createFromParcel loops until
 * the parcel position reaches the end value from D, stores each field with id 1 to 6 into a local,
 * passes any other id to C, calls k with end, and constructs zzo from the six values. newArray
 * supplies typed arrays.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzo;

public final class ConnectionOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.D(parcel);
        // Each local keeps its default, null or false, when its id never appears, so absent fields
        // are tolerated.
        IBinder binderField4 = null;
        String stringField1 = null;
        boolean booleanField2 = false;
        boolean booleanField3 = false;
        boolean booleanField5 = false;
        boolean booleanField6 = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.t(parcel);
            switch (SafeParcelReader.l(header)) {
                case 1:
                    stringField1 = SafeParcelReader.f(parcel, header);
                    break;
                case 2:
                    booleanField2 = SafeParcelReader.m(parcel, header);
                    break;
                case 3:
                    booleanField3 = SafeParcelReader.m(parcel, header);
                    break;
                case 4:
                    binderField4 = SafeParcelReader.u(parcel, header);
                    break;
                case 5:
                    booleanField5 = SafeParcelReader.m(parcel, header);
                    break;
                case 6:
                    booleanField6 = SafeParcelReader.m(parcel, header);
                    break;
                default:
                    SafeParcelReader.C(parcel, header);
                    break;
            }
        }
        SafeParcelReader.k(parcel, end);
        // Arguments follow id order, so field 4, the binder, goes fourth, between the booleans of
        // ids 3 and 5.
        return new zzo(stringField1, booleanField2, booleanField3, binderField4, booleanField5, booleanField6);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzo[i];
    }
}
