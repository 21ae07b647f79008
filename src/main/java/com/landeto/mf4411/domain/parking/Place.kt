/*
 * Models a parking place whose fields are filled from JSON by Gson, using the keys given in
 * `@SerializedName`. It also lets the place pass between Android components as a Parcelable and be
 * drawn on a map. The single lat/lng point and the coordinates list are merged into latLngs, which
 * drives both the marker list and the bounds check. The parcel constructor reads values in exactly
 * the order writeToParcel writes them. Each nullable Boolean or Double is preceded by a 1/0
 * presence flag, and the coordinates by their count. getParkingLocation converts the place into
 * the ParkingLocation form, turning unknown flags into false.
 */
package com.landeto.mf4411.domain.parking

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.annotations.SerializedName
import unnamed.MapMarkerItem
import unnamed.MapMarkerIconFactory
import unnamed.safeLet

data class Place(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String,
    @SerializedName("code") val code: String?,
    @SerializedName("b2c_code") val b2cCode: String,
    @SerializedName("partner_id") val partnerId: Int,
    @SerializedName("partner_name") val partnerName: String,
    @SerializedName("street_name") val streetName: String,
    @SerializedName("description") val description: String?,
    @SerializedName("allow_dayticket") val allowDayTicket: Boolean,
    @SerializedName("allow_free_session") val allowFreeSession: Boolean,
    @SerializedName("free_session_only") val freeSessionOnly: Boolean?,
    @SerializedName("allow_free_duration") val freeSessionDuration: Long,
    @SerializedName("allow_voucher_session") val allowVoucherSession: Boolean,
    @SerializedName("is_residential_parking") val isResidentialParking: Boolean?,
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lng") val lng: Double?,
    @SerializedName("coordinates") val coordinates: List<Coordinates>,
    @SerializedName("rate_info") val rateInfo: String?,
    @SerializedName("country") val countryCode: String,
    @SerializedName("zone_code") val zoneCode: String?,
    @SerializedName("zone_color") val zoneColor: String?,
    @SerializedName("zone_name") val zoneName: String?,
    @SerializedName("park_and_ride") override var isParkAndRide: Boolean = false
): Parcelable, ParkingLocationInterface, MapMarkerItem {

    // Null when either coordinate is missing
    val latLng: LatLng? get() = safeLet(lat, lng) { latitude, longitude -> LatLng(latitude, longitude) }

    /**
     * Rebuilt on every read: the coordinates in their order, then the lat/lng point appended only
     * if it is not already in the list. For example, two coordinates plus a distinct point give
     * three entries, while a point equal to one of them gives two. With lat or lng null, only the
     * coordinates remain.
     */
    val latLngs: ArrayList<LatLng>
        get() = ArrayList(coordinates.map { it.getLatLng() })
            .apply {
                latLng?.let {
                    if (!contains(it)) {
                        add(it)
                    }
                }
            }

    /**
     * Must mirror writeToParcel step for step, since arguments are evaluated left to right and
     * each read consumes the parcel in sequence. readString()!! throws if a value read at that
     * position is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        when {
            // The first readInt is the presence flag. The second readInt runs only when that flag
            // is non-zero, matching the two writes made for a present value and the single 0
            // written for null.
            parcel.readInt() == 0 -> null
            else -> parcel.readInt() != 0
        },
        parcel.readLong(),
        parcel.readInt() != 0,
        when {
            parcel.readInt() == 0 -> null
            else -> parcel.readInt() != 0
        },
        when {
            parcel.readInt() == 0 -> null
            else -> parcel.readDouble()
        },
        when {
            parcel.readInt() == 0 -> null
            else -> parcel.readDouble()
        },
        ArrayList<Coordinates>().apply {
            // The count written before the list sets how many Coordinates are read, each through
            // its own CREATOR.
            repeat(parcel.readInt()) {
                add(Coordinates.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(code)
        parcel.writeString(b2cCode)
        parcel.writeInt(partnerId)
        parcel.writeString(partnerName)
        parcel.writeString(streetName)
        parcel.writeString(description)
        parcel.writeInt(if (allowDayTicket) 1 else 0)
        parcel.writeInt(if (allowFreeSession) 1 else 0)
        // A present value writes flag 1 and then the value, while null writes only 0. The elvis
        // fallback runs only for null, because let here returns Unit from writeInt rather than
        // null.
        freeSessionOnly?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeLong(freeSessionDuration)
        parcel.writeInt(if (allowVoucherSession) 1 else 0)
        isResidentialParking?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        lat?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        lng?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        // The size goes first so the reading constructor knows how many entries follow.
        parcel.writeInt(coordinates.size)
        coordinates.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(rateInfo)
        parcel.writeString(countryCode)
        parcel.writeString(zoneCode)
        parcel.writeString(zoneColor)
        parcel.writeString(zoneName)
        parcel.writeInt(if (isParkAndRide) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Passes on only the single lat/lng point, not the coordinates list, so latLngs is null when
     * that point is missing. The nullable freeSessionOnly and isResidentialParking flags become
     * false when absent.
     */
    override fun getParkingLocation(): ParkingLocation {
        return ParkingLocation(
            id = id,
            locationType = "place",
            code = code,
            b2cCode = b2cCode,
            partnerId = partnerId,
            partnerName = partnerName,
            latLngs = latLng?.let { arrayListOf(it) },
            geometry = null,
            freeSession = allowFreeSession,
            dayTicket = allowDayTicket,
            freeSessionOnly = freeSessionOnly ?: false,
            isResidentialParking = isResidentialParking ?: false,
            isParkAndRide = isParkAndRide,
        )
    }

    /**
     * Produces one marker per entry in latLngs. All markers share one icon, built once from
     * b2cCode, the selection state and the park-and-ride flag. Every marker starts invisible with
     * alpha 0.
     */
    override fun getMarkerOptionsList(context: Context, selected: Boolean): List<MarkerOptions> {
        val markers = arrayListOf<MarkerOptions>()
        val icon = MapMarkerIconFactory.instance.createParkAndRideIcon(
            context,
            text = b2cCode,
            state = selected,
            isParkAndRide = isParkAndRide
        )
        latLngs.forEach {
            markers.add(
                MarkerOptions()
                    .title(b2cCode)
                    .snippet(description)
                    .visible(false)
                    .alpha(0f)
                    .zIndex(1f)
                    .icon(icon)
                    .position(it)
            )
        }
        return markers
    }

    /**
     * True if any merged entry lies within the bounds; with no coordinates and no point it returns
     * false.
     */
    override fun isInside(latLngBounds: LatLngBounds): Boolean {
        return latLngs.any {
            latLngBounds.contains(it)
        }
    }

    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<Place> {
            override fun createFromParcel(parcel: Parcel): Place {
                return Place(parcel)
            }

            override fun newArray(size: Int): Array<Place?> {
                return arrayOfNulls(size)
            }
        }
    }

}
