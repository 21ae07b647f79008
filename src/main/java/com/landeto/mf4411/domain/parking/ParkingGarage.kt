/*
 * Describes a parking garage as Gson reads it from JSON, including an optional lat/lng pair, a
 * list of Coordinates and a nested ParkingGarageDetails, and moves it through an Android Parcel.
 * writeToParcel flattens the fields in a fixed order. Each nullable double is written behind a 1/0
 * presence flag, and the coordinate list is written behind its size. The nested objects are then
 * handed to their own parcel code. CREATOR reads everything back in exactly that order, so a new
 * field must be added at the same position on both sides.
 */
package com.landeto.mf4411.domain.parking

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class ParkingGarage (
        @field:SerializedName("id")
        val id: Int,
        @field:SerializedName("type")
        val type: String,
        @field:SerializedName("code")
        val code: String,
        @field:SerializedName("b2c_code")
        val b2cCode: String,
        @field:SerializedName("description")
        val description: String?,
        @field:SerializedName("transaction_cost")
        val transactionCost: Int,
        @field:SerializedName("allow_dayticket")
        val allowDayTicket: Boolean,
        @field:SerializedName("lat")
        val lat: Double?,
        @field:SerializedName("lng")
        val lng: Double?,
        @field:SerializedName("coordinates")
        val coordinates: List<Coordinates>,
        @field:SerializedName("country")
        val countryCode: String,
        @field:SerializedName("details")
        val details: ParkingGarageDetails) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type)
        dest.writeString(code)
        dest.writeString(b2cCode)
        // writeString accepts null, so the nullable description needs no flag, and readString
        // returns it as null again.
        dest.writeString(description)
        dest.writeInt(transactionCost)
        dest.writeInt(if (allowDayTicket) 1 else 0)
        // A 1 flag comes before the double and a lone 0 marks null; for example, lat 52.1 writes 1
        // and then 52.1, while a null lat writes only 0.
        if (lat != null) {
            dest.writeInt(1)
            dest.writeDouble(lat)
        } else {
            dest.writeInt(0)
        }
        if (lng != null) {
            dest.writeInt(1)
            dest.writeDouble(lng)
        } else {
            dest.writeInt(0)
        }
        // The count tells the reader how many Coordinates entries follow, and each entry writes
        // two unflagged doubles.
        dest.writeInt(coordinates.size)
        for (coord in coordinates) {
            coord.writeToParcel(dest, flags)
        }
        dest.writeString(countryCode)
        // Details go last, and the reader must consume exactly what this write produced.
        details.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParkingGarage> {
            override fun createFromParcel(source: Parcel): ParkingGarage {
                val id = source.readInt()
                // The !! throws NullPointerException if a null string was written for one of these
                // non-null fields.
                val type = source.readString()!!
                val code = source.readString()!!
                val b2cCode = source.readString()!!
                val description = source.readString()
                val transactionCost = source.readInt()
                val allowDayTicket = source.readInt() != 0
                // The flag decides whether a double follows; reading the double unconditionally
                // would shift every later field.
                val lat = if (source.readInt() != 0) source.readDouble() else null
                val lng = if (source.readInt() != 0) source.readDouble() else null
                val numCoordinates = source.readInt()
                val coordinates = mutableListOf<Coordinates>()
                for (i in 0 until numCoordinates) {
                    // Uses the Coordinates creator directly, matching the write side, which called
                    // writeToParcel and wrote no class name.
                    coordinates.add(Coordinates.CREATOR.createFromParcel(source))
                }
                val countryCode = source.readString()!!
                // parcelableCreator from kotlinx.parcelize looks up the ParkingGarageDetails
                // creator, which reads the bytes its writeToParcel produced.
                val details = parcelableCreator<ParkingGarageDetails>().createFromParcel(source)
                return ParkingGarage(
                        id,
                        type,
                        code,
                        b2cCode,
                        description,
                        transactionCost,
                        allowDayTicket,
                        lat,
                        lng,
                        coordinates,
                        countryCode,
                        details
                )
            }
            override fun newArray(size: Int): Array<ParkingGarage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
