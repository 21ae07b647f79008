/*
 * A charging connector is described by value and made Parcelable by hand, so it can be stored on
 * its own or nested inside a ChargingLocation parcel. writeToParcel and the Parcel constructor
 * must handle the six fields in the same order, and Android uses the CREATOR field to rebuild
 * instances.
 */
package com.landeto.mf4411.features.core.charging.domain

import android.os.Parcel
import android.os.Parcelable
import unnamed.ConnectorType

data class ChargingConnector(
    val connectorType: ConnectorType,
    val connectorKw: Int,
    val pricePerKWH: Int,
    val occupation: Int,
    val capacity: Int,
    val status: String
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them. The enum is restored by its name,
     * so a name missing from ConnectorType makes valueOf throw, and a null string fails the !!
     * check.
     */
    constructor(parcel: Parcel) : this(
        ConnectorType.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(connectorType.name)
        writeInt(connectorKw)
        writeInt(pricePerKWH)
        writeInt(occupation)
        writeInt(capacity)
        writeString(status)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargingConnector> = ConnectorCreator()
    }

    private class ConnectorCreator : Parcelable.Creator<ChargingConnector> {
        override fun createFromParcel(parcel: Parcel): ChargingConnector = ChargingConnector(parcel)

        override fun newArray(size: Int): Array<ChargingConnector?> = arrayOfNulls(size)
    }
}
