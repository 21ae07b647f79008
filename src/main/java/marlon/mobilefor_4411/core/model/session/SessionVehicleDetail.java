/*
 * Carries a vehicle's license plate, its plate name, a location code and a partner id, mapped from
 * JSON by Gson names and written to a parcel field by field.
 */
package marlon.mobilefor_4411.core.model.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * These four fields also appear, under the same JSON names, in SessionDetailCharging.
 */
@Deprecated
public class SessionVehicleDetail implements SessionDetail {

    @SerializedName("licenseplate")
    public String licensePlate;

    @SerializedName("licenseplate_name")
    public String licensePlateName;

    @SerializedName("location_code")
    public String locationCode;

    @SerializedName("partner_id")
    public int partnerId;
//-------------------------------------------------------------------------------------------------


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel holds three strings and then an int, and the Parcel constructor must read them in
     * this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.licensePlate);
        dest.writeString(this.licensePlateName);
        dest.writeString(this.locationCode);
        dest.writeInt(this.partnerId);
    }

    /**
     * The empty constructor leaves the strings null and partnerId at 0, for filling by reflection.
     */
    public SessionVehicleDetail() {
    }

    public SessionVehicleDetail(Parcel in) {
        this.licensePlate = in.readString();
        this.licensePlateName = in.readString();
        this.locationCode = in.readString();
        this.partnerId = in.readInt();
    }

    /**
     * Android uses this Creator to rebuild instances through the Parcel constructor above.
     */
    public static final Parcelable.Creator<SessionVehicleDetail> CREATOR = new Parcelable.Creator<SessionVehicleDetail>() {
        @Override
        public SessionVehicleDetail createFromParcel(Parcel source) {
            return new SessionVehicleDetail(source);
        }

        @Override
        public SessionVehicleDetail[] newArray(int size) {
            return new SessionVehicleDetail[size];
        }
    };
}
