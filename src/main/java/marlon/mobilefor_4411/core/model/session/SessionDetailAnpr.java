/*
 * Holds one session detail record: type, phone, license plate and external reference, plus an
 * optional location id, location name and coordinates. Each field carries a @JsonName key and is
 * also exposed through a final getter. equals and hashCode both walk all eight fields in
 * declaration order, so instances that compare equal hash the same. writeToParcel writes the
 * fields in a fixed order and CREATOR reads them back in that same order, so a change to one side
 * must be mirrored on the other.
 */
package marlon.mobilefor_4411.core.model.session;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Checks;
import unnamed.JsonName;

public final class SessionDetailAnpr implements SessionDetail, Parcelable {
    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel;
     * without it the class could be written but not read back.
     */
    public static final Parcelable.Creator<SessionDetailAnpr> CREATOR = new SessionDetailAnprCreator();
    @JsonName("type")
    public String type;
    @JsonName("phone")
    public String phone;
    @JsonName("license_plate")
    public String licensePlate;
    @JsonName("external_reference")
    public String externalReference;
    @JsonName("location_id")
    public String locationId;
    @JsonName("location_name")
    public String locationName;
    @JsonName("latitude")
    public Double latitude;
    @JsonName("longitude")
    public Double longitude;

    /**
     * Only type, phone, licensePlate and externalReference go through
     * Checks.checkNotNullParameter; the location fields and coordinates are stored as given and
     * may be null, which is why hashCode guards only those last four.
     */
    public SessionDetailAnpr(String type, String phone, String licensePlate, String externalReference, String locationId, String locationName, Double latitude, Double longitude) {
        Checks.checkNotNullParameter(type, "type");
        Checks.checkNotNullParameter(phone, "phone");
        Checks.checkNotNullParameter(licensePlate, "licensePlate");
        Checks.checkNotNullParameter(externalReference, "externalReference");
        this.type = type;
        this.phone = phone;
        this.licensePlate = licensePlate;
        this.externalReference = externalReference;
        this.locationId = locationId;
        this.locationName = locationName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final String getExternalReference() {
        return externalReference;
    }

    public final Double getLatitude() {
        return latitude;
    }

    public final String getLicensePlate() {
        return licensePlate;
    }

    public final String getLocationId() {
        return locationId;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object needing a content
     * flag.
     */
    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final String getLocationName() {
        return locationName;
    }

    /**
     * Compares the eight fields in turn with Checks.areEqual and returns false at the first
     * difference; since the class is final, instanceof here is an exact type check.
     */
    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionDetailAnpr)) {
            return false;
        }
        SessionDetailAnpr sessionDetailAnpr = (SessionDetailAnpr) other;
        if (!Checks.areEqual(this.type, sessionDetailAnpr.type)) {
            return false;
        }
        if (!Checks.areEqual(this.phone, sessionDetailAnpr.phone)) {
            return false;
        }
        if (!Checks.areEqual(this.licensePlate, sessionDetailAnpr.licensePlate)) {
            return false;
        }
        if (!Checks.areEqual(this.externalReference, sessionDetailAnpr.externalReference)) {
            return false;
        }
        if (!Checks.areEqual(this.locationId, sessionDetailAnpr.locationId)) {
            return false;
        }
        if (!Checks.areEqual(this.locationName, sessionDetailAnpr.locationName)) {
            return false;
        }
        if (!Checks.areEqual(this.latitude, sessionDetailAnpr.latitude)) {
            return false;
        }
        if (Checks.areEqual(this.longitude, sessionDetailAnpr.longitude)) {
            return true;
        }
        return false;
    }

    public final Double getLongitude() {
        return longitude;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getType() {
        return type;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds the fields in the same order as equals using the multiply-by-31 step, with 0 for a
        // null optional field; for example, fields hashing to 2 and 3 give 2*31+3 = 65 before the
        // next multiply, and int overflow simply wraps.
        int result = (((this.type.hashCode() * 31 + this.phone.hashCode()) * 31 + this.licensePlate.hashCode()) * 31 + this.externalReference.hashCode()) * 31;
        String str = this.locationId;
        int result2 = (result + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.locationName;
        int result3 = ((result2 + (str2 == null ? 0 : str2.hashCode())) * 31) + (this.latitude == null ? 0 : this.latitude.hashCode());
        Double d = this.longitude;
        return (result3 * 31) + (d != null ? d.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "SessionDetailAnpr(type=" + this.type + ", phone=" + this.phone + ", licensePlate=" + this.licensePlate + ", externalReference=" + this.externalReference + ", locationId=" + this.locationId + ", locationName=" + this.locationName + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }

    /**
     * The sequence of writes is the parcel layout: six strings, then the latitude flag and value,
     * then the longitude flag and value.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Checks.checkNotNullParameter(out, "out");
        out.writeString(this.type);
        out.writeString(this.phone);
        out.writeString(this.licensePlate);
        out.writeString(this.externalReference);
        out.writeString(this.locationId);
        out.writeString(this.locationName);
        // Nullable doubles are written as a presence flag followed by the value
        Double lat = this.latitude;
        if (lat == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(lat);
        }
        Double lon = this.longitude;
        if (lon == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(lon);
        }
    }

    public static final class SessionDetailAnprCreator implements Parcelable.Creator<SessionDetailAnpr> {
        @Override // android.os.Parcelable.Creator
        public final SessionDetailAnpr createFromParcel(Parcel parcel) {
            Checks.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads consume the parcel in the order
            // writeToParcel wrote it; a 0 flag yields null without reading a double, which keeps
            // the longitude entry aligned.
            SessionDetailAnpr sessionDetailAnpr = new SessionDetailAnpr(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()),
                    parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()));
            return sessionDetailAnpr;
        }

        @Override // android.os.Parcelable.Creator
        public final SessionDetailAnpr[] newArray(int size) {
            return new SessionDetailAnpr[size];
        }
    }
}
