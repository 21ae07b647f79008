/*
 * Represents a parking garage read from JSON through Gson field names and passed between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two must change together.
 * Each nullable double and the opening-hours list is preceded by an int marker: 0 means null and 1
 * means a value follows. The list also writes its size before its entries. Search terms come from
 * the id alone.
 */
package com.landeto.mf4411.domain.garage

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import unnamed.Adapterable
import unnamed.LabelMerger
import com.google.gson.annotations.SerializedName

data class AnprGarage(

        @SerializedName("id")
        var id : String,  //identificador del parquing

        @SerializedName("commercial_name")
        val commercialName : String,  //el nombre del parquing

        @SerializedName("country_code")
        val countryCode : String,  //el código del país

        @SerializedName("city")
        val city : String,  //la ciudad en la que se encuentra el parquing

        @SerializedName("municipality")
        val municipality : String,  //el municipio en el que se encuentra el parquing

        @SerializedName("postal_code")
        val postalCode : String?,  //el código postal del parquing

        @SerializedName("address")
        val address : String,  //la dirección del parquing

        @SerializedName("latitude")
        val latitude : Double? = null,  //latitud del parquing (opcional)

        @SerializedName("longitude")
        val longitude : Double? = null,  //longitud del parquing (opcional)

        @SerializedName("bm_geozone_id")
        val bmGeozoneId: String,

        @SerializedName("opening_hours")
        val openingHours : java.util.ArrayList<OpeningHours>?,

        @SerializedName("provider_id")
        val providerId : String?,

        @SerializedName("provider_name")
        val providerName : String?
):
        Parcelable, Adapterable, LabelMerger.Item {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AnprGarage> = Creator()
    }

    class Creator : Parcelable.Creator<AnprGarage> {
        /**
         * Arguments follow the declaration order, which matches the write order. The !! on
         * non-null strings throws if the parcel holds null at that position.
         */
        override fun createFromParcel(source: Parcel): AnprGarage = AnprGarage(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble(),
                source.readString()!!,
                // marcador, tamaño y luego los elementos sin marcador propio
                if (source.readInt() == 0) null else {
                    // Entries have no per-entry marker and are read with the parcelize creator for
                    // OpeningHours. For example, a two-entry list is read as 1, then 2, then the
                    // two entries.
                    val size = source.readInt()
                    java.util.ArrayList<OpeningHours>(size).apply {
                        repeat(size) { add(parcelableCreator<OpeningHours>().createFromParcel(source)) }
                    }
                },

                source.readString(),
                source.readString()
        )

        override fun newArray(size: Int): kotlin.Array<AnprGarage?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * Returns a list that holds only the id. mapNotNull drops the id only if it is null.
     */
    override fun getSearchTerms() = listOf(id).mapNotNull { it }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(commercialName)
        writeString(countryCode)
        writeString(city)
        writeString(municipality)
        writeString(postalCode)
        writeString(address)
        // For a latitude of 41.4, the method writes 1 and then 41.4. For null, it writes only 0,
        // and the reader then skips readDouble.
        latitude.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(it)
            }
        }
        longitude.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(it)
            }
        }
        writeString(bmGeozoneId)
        // A null list and an empty list are told apart: a null list writes 0, and an empty list
        // writes 1 followed by a size of 0.
        openingHours.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it.size)
                for (hours in it) {
                    // Each entry writes itself inline. The number of entries written must equal
                    // the size written above, or the reader falls out of step.
                    hours.writeToParcel(this, flags)
                }
            }
        }
        // The provider fields come last and are read back as nullable strings.
        writeString(providerId)
        writeString(providerName)
    }
}
