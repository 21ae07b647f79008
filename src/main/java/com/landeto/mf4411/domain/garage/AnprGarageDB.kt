/*
 * Models a garage read from JSON under Gson field names, and turns it into map markers, search
 * terms and distance text. The record crosses Android component boundaries as a Parcelable, so
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order. Each
 * nullable coordinate is preceded by a 0/1 presence flag, and the floor list is preceded by its
 * size. metersFromUser, settingsState and isNearbyGarage are set after loading and live in the
 * class body, so they are not written to the parcel and take no part in equals or hashCode.
 */
package com.landeto.mf4411.domain.garage

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import java.math.BigDecimal
import java.math.MathContext
import kotlin.math.roundToInt
import kotlinx.parcelize.parcelableCreator
import marlon.mobilefor_4411.R
import unnamed.Adapterable
import unnamed.LabelMerger
import unnamed.MapMarkerIconFactory
import unnamed.MapMarkerItem
import com.google.gson.annotations.SerializedName
import unnamed.safeLet

data class AnprGarageDB(
    @SerializedName("id")
    var id: String,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("municipality")
    val municipality: String,
    @SerializedName("postal_code")
    val postalCode: String?,
    @SerializedName("address")
    val address: String,
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("longitude")
    val longitude: Double? = null,
    @SerializedName("bm_geozone_id")
    val bmGeozoneId: String?,
    @SerializedName("garage_floors")
    val garageFloors: ArrayList<GarageFloor> = arrayListOf(),
    @SerializedName("provider_id")
    val providerId: String?,
    @SerializedName("provider_name")
    val providerName: String?,
    @SerializedName("commercial_name")
    val commercialName: String?
) : Parcelable, Adapterable, LabelMerger.Searchable, MapMarkerItem {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnprGarageDB> = object : Parcelable.Creator<AnprGarageDB> {
            override fun createFromParcel(parcel: Parcel): AnprGarageDB {
                // Non-null fields are read with !!, so a parcel holding null here throws
                // NullPointerException instead of building a partial object.
                val id = parcel.readString()!!
                val countryCode = parcel.readString()!!
                val city = parcel.readString()!!
                val municipality = parcel.readString()!!
                val postalCode = parcel.readString()
                val address = parcel.readString()!!
                // The int flag written before each coordinate decides whether a double follows: 0
                // means null, and no double is read.
                val latitude =
                    if (parcel.readInt() == 0) null else parcel.readDouble()
                val longitude =
                    if (parcel.readInt() == 0) null else parcel.readDouble()
                val bmGeozoneId =
                    parcel.readString()
                // The count written first says how many floors to read, and each floor is rebuilt
                // from the same parcel in turn, so these reads must keep the write order.
                val garageFloorsSize = parcel.readInt()
                val garageFloors = ArrayList<GarageFloor>(garageFloorsSize).apply {
                    repeat(garageFloorsSize) {
                        add(parcelableCreator<GarageFloor>().createFromParcel(parcel))
                    }
                }
                val providerId =
                    parcel.readString()
                val providerName =
                    parcel.readString()
                val commercialName =
                    parcel.readString()

                return AnprGarageDB(
                    id,
                    countryCode,
                    city,
                    municipality,
                    postalCode,
                    address,
                    latitude,
                    longitude,
                    bmGeozoneId,
                    garageFloors,
                    providerId,
                    providerName,
                    commercialName
                )
            }

            override fun newArray(size: Int): Array<AnprGarageDB?> = arrayOfNulls(size)
        }
    }

    /**
     * Passed to the pin icon factory in getMarkerOptionsList to choose the marker icon.
     */
    enum class SettingsState { ENABLED, PARTIAL, DISABLED }

    var isNearbyGarage = false
    /**
     * A value of -1 means no distance was set, and getDisplayDistance then returns an empty
     * string.
     */
    var metersFromUser: Int = -1

    // Stores the distance in steps of 25 meters.
    fun setMetersFromUser(distance: Float) {
        // Multiplying by 25 always leaves a multiple of 25, whatever the rounding gives.
        metersFromUser = (distance / 25).roundToInt() * 25
    }

    /**
     * Picks the unit by size: under 2000 m it shows meters, from 2000 m up to 100 km kilometers at
     * two significant digits, and from 100 km on three. For example, 2350 becomes 2.35, rounded to
     * 2.4, and 123450 becomes 123.45, rounded to 123.
     */
    fun getDisplayDistance(context: Context): String {
        return when {
            metersFromUser == -1 -> ""
            // The BigDecimal is built from the double's string form, so rounding works on the
            // printed decimal digits rather than on the binary value.
            metersFromUser >= 100000 -> context.getString(
                R.string.anpr_garages_list_label_kilometers,
                BigDecimal((metersFromUser / 1000.0).toString()).round(MathContext(3))
            )
            metersFromUser >= 2000 -> context.getString(
                R.string.anpr_garages_list_label_kilometers,
                BigDecimal((metersFromUser / 1000.0).toString()).round(MathContext(2))
            )
            else -> context.getString(R.string.anpr_garages_list_label_meters, metersFromUser.toString())
        }
    }

    fun hasMoreThenOneFloor() = garageFloors.size > 1
    val floorCount get() = garageFloors.size

    val latLng: LatLng?
        get() = safeLet(latitude, longitude) { lat, lng -> LatLng(lat, lng) }
    val addressString: String
        get() = "$address, $postalCode $city"

    var settingsState = SettingsState.ENABLED

    /**
     * Yields at most one marker, whose pin icon follows settingsState, and an empty list when
     * latLng is null. isWithCluster is not read here.
     */
    override fun getMarkerOptionsList(context: Context, isWithCluster: Boolean): List<MarkerOptions> =
        MapMarkerIconFactory.instance.createAnprPinIcon(context, settingsState).let {
            val markerOptions = latLng?.let { latLng ->
                MarkerOptions().position(latLng).icon(it)
            }
            listOfNotNull(markerOptions)
        }

    /**
     * A garage with no latLng counts as outside any bounds.
     */
    override fun isInside(latLngBounds: LatLngBounds): Boolean =
            latLng?.let { locationLatLng ->
                latLngBounds.contains(locationLatLng)
            } ?: false

    /**
     * The terms are each floor's commercialName followed by the city, and the list type allows
     * null entries.
     */
    override fun getSearchTerms(): List<String?> = ArrayList<String?>().apply {
        addAll(garageFloors.map { it.commercialName })
        add(city)
    }

    override fun describeContents(): Int { return 0 }

    /**
     * Writes fields in exactly the order createFromParcel reads them. Each floor writes itself
     * after the count, so the reader knows how many follow.
     */
    override fun writeToParcel(parcel: Parcel, parcelableFlags: Int) {
        with(parcel) {
            writeString(id)
            writeString(countryCode)
            writeString(city)
            writeString(municipality)
            writeString(postalCode)
            writeString(address)
            // A 0 or 1 flag goes before each coordinate so the reader can tell null from a value.
            if (latitude == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(latitude)
            }
            if (longitude == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(longitude)
            }
            writeString(bmGeozoneId)
            writeInt(garageFloors.size)
            garageFloors.forEach { garage ->
                garage.writeToParcel(parcel, parcelableFlags)
            }
            writeString(providerId)
            writeString(providerName)
            writeString(commercialName)
        }
    }
}
