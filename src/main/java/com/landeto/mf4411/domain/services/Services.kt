/*
 * Groups the active flags for six services, each a ServiceItemModel parsed from its own JSON key.
 * Parcelling nests the children without markers: writeToParcel appends one int per child in field
 * order, and the private constructor reads them back through ServiceItemModel.CREATOR in that same
 * order.
 */
package com.landeto.mf4411.domain.services

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

data class Services(
    @field:JsonName("parking") var parkingService: ServiceItemModel,
    @field:JsonName("charging") var chargingService: ServiceItemModel,
    @field:JsonName("ticketing") var ticketingService: ServiceItemModel,
    @field:JsonName("anpr") var anprService: ServiceItemModel,
    @field:JsonName("anpr-tolling") var anprTolling: ServiceItemModel,
    @field:JsonName("nmbs") var nmbsService: ServiceItemModel
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Services> = object : Parcelable.Creator<Services> {
            override fun createFromParcel(parcel: Parcel): Services = Services(parcel)

            override fun newArray(size: Int): Array<Services?> = arrayOfNulls(size)
        }
    }

    /**
     * Each createFromParcel call consumes one int, so reordering these lines without reordering
     * writeToParcel would give flags to the wrong services.
     */
    private constructor(parcel: Parcel) : this(
        parkingService = ServiceItemModel.CREATOR.createFromParcel(parcel),
        chargingService = ServiceItemModel.CREATOR.createFromParcel(parcel),
        ticketingService = ServiceItemModel.CREATOR.createFromParcel(parcel),
        anprService = ServiceItemModel.CREATOR.createFromParcel(parcel),
        anprTolling = ServiceItemModel.CREATOR.createFromParcel(parcel),
        nmbsService = ServiceItemModel.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    /**
     * Writes exactly six ints; for example, only parking active gives 1,0,0,0,0,0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        parkingService.writeToParcel(dest, flags)
        chargingService.writeToParcel(dest, flags)
        ticketingService.writeToParcel(dest, flags)
        anprService.writeToParcel(dest, flags)
        anprTolling.writeToParcel(dest, flags)
        nmbsService.writeToParcel(dest, flags)
    }
}
