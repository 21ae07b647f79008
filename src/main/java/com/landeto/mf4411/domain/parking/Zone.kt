/*
 * Zone is a parking zone read from JSON through the Gson keys, passed between Android components
 * as a Parcelable, and turned into a ParkingLocation or map polygons from its WKT geometry text.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order. Each
 * nullable Boolean or Int goes into the parcel as an int flag, 0 for null or 1, and the value
 * follows only when the flag is 1. Only getPolygonOptionsList catches failures from WktParser;
 * getLatLngBounds lets them reach the caller.
 */
package com.landeto.mf4411.domain.parking

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import marlon.mobilefor_4411.R
import unnamed.ColorResolver
import androidx.core.graphics.ColorUtils
import unnamed.PolygonItem
import com.google.gson.annotations.SerializedName as JsonKey
import unnamed.Logger
import unnamed.WktParser

data class Zone(
    @JsonKey("id") val id: Int,
    @JsonKey("code") val code: String,
    @JsonKey("b2c_code") val b2cCode: String,
    @JsonKey("partner_id") val partnerId: Int,
    @JsonKey("partner_name") val partnerName: String,
    @JsonKey("country") val countryCode: String,
    @JsonKey("description") val description: String?,
    @JsonKey("allow_dayticket") val allowDayTicket: Boolean,
    @JsonKey("allow_free_session") val allowFreeSession: Boolean,
    @JsonKey("free_session_only") val freeSessionOnly: Boolean?,
    @JsonKey("allow_free_duration") val freeSessionDuration: Long,
    @JsonKey("is_residential_parking") val isResidentialParking: Boolean?,
    @JsonKey("rate_info") val rateInfo: String?,
    @JsonKey("geometry") val geometry: String?,
    @JsonKey("max_cost") val maxCost: Int,
    @JsonKey("max_session_cost") val maxSessionCost: Int?,
    @JsonKey("transaction_cost") val transactionCost: Int,
    @JsonKey("name") val name: String?,
    @JsonKey("color") val color: String?
) : Parcelable, ParkingLocationInterface, PolygonItem {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Zone> = Creator()
    }

    class Creator : Parcelable.Creator<Zone> {
        override fun createFromParcel(parcel: Parcel): Zone {
            // Reads follow the write order exactly, and each nullable field reads its flag first,
            // so a true freeSessionOnly arrives as 1 then 1. A null read for code, b2cCode,
            // partnerName or countryCode throws at the !!.
            return Zone(
                id = parcel.readInt(),
                code = parcel.readString()!!,
                b2cCode = parcel.readString()!!,
                partnerId = parcel.readInt(),
                partnerName = parcel.readString()!!,
                countryCode = parcel.readString()!!,
                description = parcel.readString(),
                allowDayTicket = parcel.readInt() != 0,
                allowFreeSession = parcel.readInt() != 0,
                freeSessionOnly = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                freeSessionDuration = parcel.readLong(),
                isResidentialParking = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                rateInfo = parcel.readString(),
                geometry = parcel.readString(),
                maxCost = parcel.readInt(),
                maxSessionCost = if (parcel.readInt() == 0) null else parcel.readInt(),
                transactionCost = parcel.readInt(),
                name = parcel.readString(),
                color = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Zone?> = arrayOfNulls(size)
    }

    /**
     * This is declared in the class body, so it is left out of the parcel and of the data class
     * equals, hashCode and copy. A parcel round trip sets it back to false.
     */
    override var isParkAndRide: Boolean = false

    /**
     * Adds the outer rings of every parsed polygon, one after another, to a single list of points
     * and drops the holes. A null geometry returns an empty list.
     */
    private fun getLatLngBounds(): ArrayList<LatLng> {
        val list = arrayListOf<LatLng>()
        geometry?.let {
            val polygon = WktParser.parsePolygons(it)
            polygon.forEach { list.addAll(it.geometryOuter) }
        }
        return list
    }

    override fun getParkingLocation(): ParkingLocation {
        // A null freeSessionOnly or isResidentialParking becomes false.
        return ParkingLocation(
            id, "zone", code, b2cCode, partnerId, partnerName, getLatLngBounds(), geometry, allowFreeSession, allowDayTicket, freeSessionOnly
                ?: false, isResidentialParking ?: false, isParkAndRide
        )
    }

    override fun getPolygonOptionsList(context: Context): ArrayList<PolygonOptions> {

        val polygonOptions = ArrayList<PolygonOptions>()

        // The stroke stays this blue unless color holds a non-blank value.
        var colorStroke = ColorResolver.getColor(context, R.color.blue)

        color?.let {
            if (!color.isBlank()) {
                // The zone color may come without the leading '#'
                val primer = color.substring(0, 1)
                val hash = if (primer == "#") "" else "#"
                colorStroke = Color.parseColor(hash.plus(color))
            }
        }

        // An alpha of 40 out of 255 gives a fill of about 16% opacity in the stroke's color.
        val colorFill = colorStroke.let { ColorUtils.setAlphaComponent(it, 40) }

        geometry?.let {
            // On any exception the error and the WKT are logged. The list is then returned with
            // the polygons added before the failure, or empty if parsing itself failed.
            try {
                val polygon = WktParser.parsePolygons(it)

                for (geomapPolygon in polygon) {
                    val polygonOption = PolygonOptions()
                    polygonOption.apply {
                        addAll(geomapPolygon.geometryOuter)
                        // Each hole ring is cut out of the filled area.
                        geomapPolygon.holes.forEach { this.addHole(it) }
                        strokeWidth(5f)
                        strokeColor(colorStroke)
                        fillColor(colorFill)
                        clickable(true)
                        // Drawn above overlays with a lower zIndex, and clickable so the map
                        // reports taps on it.
                        zIndex(10f)
                    }
                    polygonOptions.add(polygonOption)
                }
            } catch (e: Exception) {
                Logger.error("Error with parsing zone: ".plus(e.message).plus(" WKT: $it"))
            }
        }
        return polygonOptions
    }

    /**
     * The order and the flag-then-value layout here must match createFromParcel field for field,
     * or later fields read the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeString(code)
            writeString(b2cCode)
            writeInt(partnerId)
            writeString(partnerName)
            writeString(countryCode)
            writeString(description)
            writeInt(if (allowDayTicket) 1 else 0)
            writeInt(if (allowFreeSession) 1 else 0)
            if (freeSessionOnly == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (freeSessionOnly) 1 else 0)
            }
            writeLong(freeSessionDuration)
            if (isResidentialParking == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isResidentialParking) 1 else 0)
            }
            writeString(rateInfo)
            writeString(geometry)
            writeInt(maxCost)
            if (maxSessionCost == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(maxSessionCost)
            }
            writeInt(transactionCost)
            writeString(name)
            writeString(color)
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
