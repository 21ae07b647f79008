/*
 * Holds one location with its partner, zone, rate and ticket options, read from JSON through Gson
 * field names and passed between Android components as a Parcelable. Coordinates exist twice, as
 * doubles under their own keys and as lat and lng strings. A Details object and a Partner city can
 * be attached to a location, and both travel inside the parcel. Two named collection types wrap
 * lists and string-keyed maps of locations.
 */
package marlon.mobilefor_4411.core.model.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.landeto.mf4411.domain.Exclude;
import com.landeto.mf4411.domain.parking.Partner;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class ApiLocation implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("partner_id")
    public int partnerId;
    @SerializedName("type")
    public String type;
    @SerializedName("code")
    public String code;
    @SerializedName("description")
    public String description;
    /**
     * The double coordinates are filled from their own JSON keys, separate from the lat and lng
     * strings below, and getLongitude and getLatitude return these doubles.
     */
    @SerializedName("lngsadfhdsbafijdsahfbgilkjdsafgjdfsangjfsanja")
    public double longitude;
    @SerializedName("dfghkjdsafuygdfsuy7s8d7t8frjtrfjrwa")
    public double latitude;
    @SerializedName("lat")
    public String lat;
    @SerializedName("lng")
    public String lng;
    @SerializedName("distance")
    public double distance;
    /**
     * Gson accepts either color or zone_color for this field; when both are present, the one read
     * last wins.
     */
    @SerializedName(value = "color", alternate = "zone_color")
    public String color;
    @SerializedName("max_stay")
    public String maxStay;
    @SerializedName("rate_information")
    public String rateInformation;
    @SerializedName("allow_dayticket")
    public boolean allowDayTicket;
    @SerializedName("allow_free_session")
    public boolean allowFreeSession;
    @SerializedName("b2c_code")
    public String b2cCode;
    @SerializedName("geometry")
    public String geometry;

    /**
     * Nested JSON object mapped to Partner; it is written with writeParcelable, so Partner must
     * itself be Parcelable.
     */
    @SerializedName("city")
    public Partner city;

    /**
     * Marked with Exclude and set through setDetails; it is still written to and read from the
     * parcel.
     */
    @Exclude
    public Details details;

    public ApiLocation() {
    }

    public Details getDetails() {
        return details;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

//-------------------------------------------------------------------------------------------------

    public static class Details implements Parcelable {

        /**
         * The only field of Details, and its whole parcel form is this single string, which may be
         * null.
         */
        @SerializedName("offstreet_identifier")
        public String offstreetIdentifier;


        public Details() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.offstreetIdentifier);
        }

        public Details(Parcel in) {
            this.offstreetIdentifier = in.readString();
        }

        public static final Creator<Details> CREATOR = new Creator<Details>() {
            @Override
            public Details createFromParcel(Parcel source) {
                return new Details(source);
            }

            @Override
            public Details[] newArray(int size) {
                return new Details[size];
            }
        };
    }

//-------------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout, and the Parcel constructor reads the same
        // fields in the same order, so any field added, removed or moved here must change there
        // too.
        dest.writeInt(this.id);
        dest.writeInt(this.partnerId);
        dest.writeString(this.type);
        dest.writeString(this.code);
        dest.writeString(this.description);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.distance);
        dest.writeString(this.rateInformation);
        // Booleans are written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.allowDayTicket ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowFreeSession ? (byte) 1 : (byte) 0);
        dest.writeString(this.b2cCode);
        dest.writeString(this.geometry);
        dest.writeParcelable(this.city, flags);
        // writeParcelable also accepts null, so a location without details or city comes back with
        // those fields null.
        dest.writeParcelable(this.details, flags);
    }

    public ApiLocation(Parcel in) {
        this.id = in.readInt();
        this.partnerId = in.readInt();
        this.type = in.readString();
        this.code = in.readString();
        this.description = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.distance = in.readDouble();
        this.rateInformation = in.readString();
        // Any byte other than 1 reads back as false.
        this.allowDayTicket = in.readByte() == 1;
        this.allowFreeSession = in.readByte() == 1;
        this.b2cCode = in.readString();
        this.geometry = in.readString();
        // Each nested object is read with its own class's loader so the parcel can recreate the
        // right type.
        this.city = in.readParcelable(Partner.class.getClassLoader());
        this.details = in.readParcelable(Details.class.getClassLoader());
    }

    /**
     * Static Creator that Android uses to rebuild instances from a parcel and to allocate typed
     * arrays.
     */
    public static final Creator<ApiLocation> CREATOR = new Creator<ApiLocation>() {
        @Override
        public ApiLocation createFromParcel(Parcel source) {
            return new ApiLocation(source);
        }

        @Override
        public ApiLocation[] newArray(int size) {
            return new ApiLocation[size];
        }
    };

//-------------------------------------------------------------------------------------------------

    public static class ApiLocationList extends ArrayList<ApiLocation> {
        /**
         * A named subclass fixes ApiLocation as the element type, which stays visible through
         * reflection on the class, unlike a bare ArrayList<ApiLocation> whose type argument is
         * erased at runtime.
         */
        public ApiLocationList(int initialCapacity) {
            super(initialCapacity);
        }

        public ApiLocationList() {
        }
    }

    /**
     * String-keyed map of locations; what the keys mean is set by the code that fills it.
     */
    public static class ApiLocationMap extends HashMap<String, ApiLocation> {
        public ApiLocationMap(int initialCapacity) {
            super(initialCapacity);
        }

        public ApiLocationMap() {
            super();
        }
    }

}
