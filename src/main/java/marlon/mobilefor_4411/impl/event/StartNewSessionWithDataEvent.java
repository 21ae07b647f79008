/*
 * Parcelable event that carries the data needed to start a new session: a name, an ApiLocation, a
 * location type, a city name, and two flags for starting now and resuming the last one. The
 * constructor and writeToParcel handle the fields in the same order, so it can be passed through a
 * Bundle or Intent and rebuilt through CREATOR.
 */
package marlon.mobilefor_4411.impl.event;

import android.os.Parcel;
import android.os.Parcelable;

import marlon.mobilefor_4411.core.model.location.ApiLocation;

public class StartNewSessionWithDataEvent implements Parcelable {
    public final String sessionName;
    public final ApiLocation location;
    public final String locationType;
    public final boolean startNow;
    public final boolean resumeLast;
    /**
     * Unlike the other fields, cityName is not final, so it can be changed after the event is
     * built.
     */
    public String cityName;

    public StartNewSessionWithDataEvent(String sessionName, ApiLocation location, String locationType, String cityName, boolean startNow, boolean resumeLast) {
        this.sessionName = sessionName;
        this.location = location;
        this.locationType = locationType;
        this.cityName = cityName;
        this.startNow = startNow;
        this.resumeLast = resumeLast;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; reordering either side
     * misaligns every later value.
     */
    public StartNewSessionWithDataEvent(Parcel in) {
        sessionName = in.readString();
        location = (ApiLocation) in.readParcelable(ApiLocation.class.getClassLoader());
        locationType = in.readString();
        cityName = in.readString();
        // Booleans travel as single bytes; any nonzero byte reads as true, and writeToParcel
        // writes 1 or 0.
        startNow = (in.readByte() != 0);
        resumeLast = (in.readByte() != 0);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionName);
        // The location is written with its class name, so the parcel constructor needs
        // ApiLocation's class loader to read it back.
        dest.writeParcelable(location, flags);
        dest.writeString(locationType);
        dest.writeString(cityName);
        dest.writeByte((byte) (startNow ? 1 : 0));
        dest.writeByte((byte) (resumeLast ? 1 : 0));
    }

    /**
     * Parcelable requires this static CREATOR so the platform can rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<StartNewSessionWithDataEvent> CREATOR = new Creator<StartNewSessionWithDataEvent>() {
        @Override
        public StartNewSessionWithDataEvent createFromParcel(Parcel in) {
            return new StartNewSessionWithDataEvent(in);
        }

        @Override
        public StartNewSessionWithDataEvent[] newArray(int size) {
            return new StartNewSessionWithDataEvent[size];
        }
    };
}
