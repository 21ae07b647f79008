/*
 * Holds the details of a charging session, read from JSON through Gson names, with value
 * semantics: equals and hashCode use all eight fields, and toString lists them. It travels as a
 * Parcelable, where writeToParcel and CREATOR must agree on the field order, and CREATOR's read
 * order must also match the parameter order of the all-field constructor.
 */
package marlon.mobilefor_4411.core.model.session;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class SessionDetailCharging implements SessionDetail, Parcelable {

    /**
     * Reads four strings, three ints, then locationCode, and passes them straight into the
     * all-field constructor, so the evaluation order of these arguments is the parcel read order.
     */
    public static final Parcelable.Creator<SessionDetailCharging> CREATOR = new Parcelable.Creator<SessionDetailCharging>() {
        @Override
        public SessionDetailCharging createFromParcel(Parcel parcel) {
            return new SessionDetailCharging(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString());
        }

        @Override
        public SessionDetailCharging[] newArray(int size) {
            return new SessionDetailCharging[size];
        }
    };

    @SerializedName("licenseplate")
    public String licensePlate;
    @SerializedName("licenseplate_name")
    public String licensePlateName;
    @SerializedName("chargingbay")
    public String chargingBay;
    @SerializedName("partner")
    public String partnerName;
    @SerializedName("partner_id")
    public int partnerId;
    @SerializedName("energy_used")
    public int energyUsed;
    @SerializedName("total_energy_used")
    public int totalEnergyUsed;
    @SerializedName("location_code")
    public String locationCode;

    public SessionDetailCharging(String licensePlate, String licensePlateName, String chargingBay, String partnerName,
            int partnerId, int energyUsed, int totalEnergyUsed, String locationCode) {
        this.licensePlate = licensePlate;
        this.licensePlateName = licensePlateName;
        this.chargingBay = chargingBay;
        this.partnerName = partnerName;
        this.partnerId = partnerId;
        this.energyUsed = energyUsed;
        this.totalEnergyUsed = totalEnergyUsed;
        this.locationCode = locationCode;
    }

    /**
     * The no-argument form leaves every string null and every int 0, so fields can be filled
     * afterwards by reflection or by the caller.
     */
    public SessionDetailCharging() {
        this(null, null, null, null, 0, 0, 0, null);
    }

    public final String getChargingBay() {
        return chargingBay;
    }

    public final int getEnergyUsed() {
        return energyUsed;
    }

    public final String getLicensePlate() {
        return licensePlate;
    }

    public final String getLicensePlateName() {
        return licensePlateName;
    }

    public final String getLocationCode() {
        return locationCode;
    }

    public final int getPartnerId() {
        return partnerId;
    }

    public final String getPartnerName() {
        return partnerName;
    }

    public final int getTotalEnergyUsed() {
        return totalEnergyUsed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two instances are equal only when all eight fields match; strings may be null on either
     * side.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionDetailCharging)) {
            return false;
        }
        SessionDetailCharging charging = (SessionDetailCharging) other;
        // Intrinsics.areEqual is a null-safe equals: two nulls match, and a null never matches a
        // non-null.
        if (!Intrinsics.areEqual(licensePlate, charging.licensePlate)) {
            return false;
        }
        if (!Intrinsics.areEqual(licensePlateName, charging.licensePlateName)) {
            return false;
        }
        if (!Intrinsics.areEqual(chargingBay, charging.chargingBay)) {
            return false;
        }
        if (!Intrinsics.areEqual(partnerName, charging.partnerName)) {
            return false;
        }
        if (partnerId != charging.partnerId) {
            return false;
        }
        if (energyUsed != charging.energyUsed) {
            return false;
        }
        if (totalEnergyUsed != charging.totalEnergyUsed) {
            return false;
        }
        if (!Intrinsics.areEqual(locationCode, charging.locationCode)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with a multiplier of 31, counting null strings as 0
     * and letting int overflow wrap. For example, with all strings null, partnerId 1 and both
     * energy values 0, the result stays 0 through the strings, then ((1*31+0)*31+0)*31 gives
     * 29791, and locationCode adds 0.
     */
    @Override
    public int hashCode() {
        int result = (licensePlate == null ? 0 : licensePlate.hashCode()) * 31;
        result = (result + (licensePlateName == null ? 0 : licensePlateName.hashCode())) * 31;
        result = (result + (chargingBay == null ? 0 : chargingBay.hashCode())) * 31;
        result = ((((result + (partnerName == null ? 0 : partnerName.hashCode())) * 31 + partnerId) * 31 + energyUsed) * 31
                + totalEnergyUsed) * 31;
        return result + (locationCode != null ? locationCode.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, with chargingBay shown under the label
        // chargingbay.
        return "SessionDetailCharging(licensePlate=" + licensePlate + ", licensePlateName=" + licensePlateName
                + ", chargingbay=" + chargingBay + ", partnerName=" + partnerName + ", partnerId=" + partnerId
                + ", energyUsed=" + energyUsed + ", totalEnergyUsed=" + totalEnergyUsed + ", locationCode="
                + locationCode + ")";
    }

    /**
     * Must mirror the reads in CREATOR: four strings, three ints, then locationCode.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(licensePlate);
        out.writeString(licensePlateName);
        out.writeString(chargingBay);
        out.writeString(partnerName);
        out.writeInt(partnerId);
        out.writeInt(energyUsed);
        out.writeInt(totalEnergyUsed);
        out.writeString(locationCode);
    }
}
