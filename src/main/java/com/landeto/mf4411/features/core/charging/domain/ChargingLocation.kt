/*
 * A charging location, with its connectors, works as a map marker item and as a hand-written
 * Parcelable. Parceling writes fields in a fixed order, flags the nullable price and writes a
 * count before the connector list, and the Parcel constructor reads them back in that same order.
 * The connector helpers all start from groupConnectorsByType, so connector types keep the order in
 * which they first appear. For the map, each location becomes one marker whose icon depends on
 * charging speed and availability. The companion holds a fixed list of sample locations and the
 * CREATOR.
 */
package com.landeto.mf4411.features.core.charging.domain

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import java.util.ArrayList
import unnamed.Adapterable
import unnamed.ChargingSpeed
import unnamed.ConnectorType
import unnamed.MapMarkerIconFactory
import unnamed.MapMarkerItem

data class ChargingLocation(
    val latLng: LatLng,
    val chargingSpeed: ChargingSpeed,
    val adres: String,
    val city: String,
    val pricePerMinute: Int?,
    val transactionCost: Int,
    val occupation: Int,
    val capacity: Int,
    val operator: String,
    val serialNumber: String,
    val connectors: ArrayList<ChargingConnector>,
    val isAvailable: Boolean,
) : MapMarkerItem, Adapterable, Parcelable {

    /**
     * Kotlin evaluates these arguments left to right, which keeps the reads in step with
     * writeToParcel. Any change to the field order must be made in both places.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ChargingLocation::class.java.classLoader)!!,
        ChargingSpeed.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { count ->
            ArrayList<ChargingConnector>(count).apply{
                for(i in 0 until count){
                    add(ChargingConnector.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(latLng, flags)
        writeString(chargingSpeed.name)
        writeString(adres)
        writeString(city)
        // Presence flag, followed by the value when present
        if (pricePerMinute == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(pricePerMinute)
        }
        writeInt(transactionCost)
        writeInt(occupation)
        writeInt(capacity)
        writeString(operator)
        writeString(serialNumber)
        // The count must come before the connectors so the reader knows how many nested records
        // follow.
        writeInt(connectors.size)
        for( connector in connectors){
            connector.writeToParcel(this, flags)
        }
        writeInt(if(isAvailable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * groupBy keeps types in the order of their first appearance. For the first sample location,
     * this gives TYPE1, CCS, CHA, TYPE2, DOMESTIC.
     */
    fun groupConnectorsByType() = connectors.groupBy { it.connectorType }
    /**
     * Returns the first connector of the first type group, which is the first connector in the
     * list. With an empty connector list, first() throws NoSuchElementException.
     */
    fun getFirstConnector() = groupConnectorsByType().values.first().first()
    fun getConnectorTypes() = groupConnectorsByType().keys.toList()
    /**
     * This is true if at least one of the location's types is in the given list, and false for an
     * empty list. For the second sample location, [CCS] gives true and [CHA] gives false.
     */
    fun hasAnyConnectorType(connectorTypes: List<ConnectorType>) = getConnectorTypes().any { it in connectorTypes }

    /**
     * Builds a single marker at latLng whatever the value of selected. Its icon comes from the
     * shared MapMarkerIconFactory and is chosen by chargingSpeed and isAvailable.
     */
    override fun getMarkerOptionsList(context: Context, selected: Boolean): List<MarkerOptions> =
        MapMarkerIconFactory.instance.createChargingSpeedIcon(context, chargingSpeed, isAvailable).let {
            listOf(
                MarkerOptions()
                    .position(latLng)
                    .icon(it)
            )
        }

    /**
     * Checks only the location's point, so a location counts as inside when that coordinate falls
     * within the bounds.
     */
    override fun isInside(latLngBounds: LatLngBounds): Boolean = latLngBounds.contains(latLng)

    companion object {
        // Sample charging locations
        private val locations: List<ChargingLocation> = listOf(
            ChargingLocation(
                LatLng(52.03923719232506, 5.550523676484683),
                ChargingSpeed.ULTRA_FAST,
                "Voorbeeldstraat 1",
                "Veenendaal",
                6,
                25,
                0,
                2,
                "Lastmilesolutions",
                "69",
                arrayListOf(
                    ChargingConnector(ConnectorType.TYPE1, 50, 25, 0, 2, "free"),
                    ChargingConnector(ConnectorType.TYPE1, 45, 26, 0, 2, "free"),
                    ChargingConnector(ConnectorType.CCS, 300, 25, 2, 2, "full"),
                    ChargingConnector(ConnectorType.CHA, 25, 25, 0, 2, "out"),
                    ChargingConnector(ConnectorType.CCS, 250, 13, 1, 2, "free"),
                    ChargingConnector(ConnectorType.TYPE2, 11, 25, 0, 2, "unknown"),
                    ChargingConnector(ConnectorType.DOMESTIC, 3, 25, 0, 2, "unknown")
                ),
                true
            ),
            ChargingLocation(
                LatLng(52.0648045, 5.1171407),
                ChargingSpeed.NORMAL,
                "Proefweg",
                "Utrecht",
                null,
                40,
                2,
                2,
                "Firstmilesolutions",
                "1337",
                arrayListOf(
                    ChargingConnector(ConnectorType.TYPE1, 50, 25, 0, 2, "free"),
                    ChargingConnector(ConnectorType.TYPE1, 50, 25, 0, 2, "free"),
                    ChargingConnector(ConnectorType.CCS, 300, 25, 2, 2, "full")
                ),
                false
            ),
            ChargingLocation(
                LatLng(52.06482624364753, 5.255808604178263),
                ChargingSpeed.FAST,
                "Een straatnaamweg",
                "SweeterLake",
                8,
                35,
                1,
                2,
                "McDolans",
                "1337",
                arrayListOf(
                    ChargingConnector(ConnectorType.TYPE1, 50, 25, 0, 2, "free"),
                    ChargingConnector(ConnectorType.TYPE1, 50, 25, 0, 2, "free")
                ),
                true
            )
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ChargingLocation> = LocationCreator()

        // Returns the same fixed sample list every time. One sample has a null pricePerMinute, and
        // two have isAvailable false or true, so they cover both branches of the parcel flag and
        // the marker icon.
        fun getLocations() = locations
    }

    private class LocationCreator : Parcelable.Creator<ChargingLocation> {
        /**
         * Delegates to the Parcel constructor, which expects the exact layout produced by
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ChargingLocation = ChargingLocation(parcel)

        override fun newArray(size: Int): Array<ChargingLocation?> = arrayOfNulls(size)
    }

}
