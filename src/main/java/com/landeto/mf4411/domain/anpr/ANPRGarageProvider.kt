/*
 * Records which parkings one ANPR provider has enabled, either as an all-parkings flag or as a
 * list of parking ids, and switches between the two forms as whole garages are added or removed.
 * addAllowedGarage and removeAllowedGarage change the flag and list in place, while
 * garageIsAllowed and enabledParkState only read them. The Parcel methods write and read the name,
 * the flag, the list size and then each entry, in that fixed order.
 */
package com.landeto.mf4411.domain.anpr

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.landeto.mf4411.domain.garage.AnprGarageDB
import marlon.mobilefor_4411.R
import com.google.gson.annotations.SerializedName

data class ANPRGarageProvider(
    @SerializedName("name")
    val name: String,
    @SerializedName("all_parkings_allowed")
    var allParkingsEnabled: Boolean,
    @SerializedName("enabled_parkings")
    var enabledParks: ArrayList<ANPREnabledParking>
): Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them: name, then the flag as 0 or 1, then the
     * list size, then that many entries.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        ArrayList<ANPREnabledParking>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(ANPREnabledParking.createFromParcel(parcel))
            }
        }
    ) {}

    /**
     * Only the QPARK type string gets a fixed display name; any other name maps to a localized
     * generic label.
     */
    fun getTypeName(context: Context) =
        if (name == ANPRGarageProvider.TYPE.QPARK) {
            "Q-Park"
        } else {
            context.getString(R.string.other_general)
        }

    sealed interface EnabledParksState {
        object All: EnabledParksState
        object None: EnabledParksState
        data class Selection(val parks: List<ANPREnabledParking>): EnabledParksState
    }
    /**
     * The flag is checked first, so a set flag means All even when the list is empty; an empty
     * list without the flag means None.
     */
    fun enabledParkState(): EnabledParksState = when{
         allParkingsEnabled -> EnabledParksState.All
        enabledParks.isEmpty() -> EnabledParksState.None
        else -> EnabledParksState.Selection(enabledParks)
    }

    // Once every floor of every garage is enabled, the selection collapses into "all parkings allowed".
    fun addAllowedGarage(garage: AnprGarageDB, allGarages: ArrayList<AnprGarageDB>) {
        if (!allParkingsEnabled) {
            enabledParks.addAll(garage.garageFloors.map { ANPREnabledParking(it.id) })

            val all = ArrayList<ANPREnabledParking>().also { set ->
                allGarages.forEach { garage ->
                    set.addAll(garage.garageFloors.map { ANPREnabledParking(it.id) })
                }
            }

            // containsAll matches entries by id through data-class equality. For example, with
            // garages holding floors a,b and c, where a,b are already enabled, adding the garage
            // with c makes the list cover all three, so the flag is set and the list cleared.
            if (enabledParks.containsAll(all)) {
                allParkingsEnabled = true
                enabledParks = ArrayList()
            } else {
                allParkingsEnabled = false
            }
        }
    }

    // When all parkings were allowed, the selection is first expanded to every floor of every garage.
    fun removeAllowedGarage(garage: AnprGarageDB, allGarages: ArrayList<AnprGarageDB>) {
        // The floors are wrapped as entries so that removeAll below matches them by id.
        val floors = garage.garageFloors.map { flor -> ANPREnabledParking(flor.id) }
        if(allParkingsEnabled){
            val all = ArrayList<ANPREnabledParking>().also { set ->
                allGarages.forEach { garage ->
                    set.addAll(garage.garageFloors.map { ANPREnabledParking(it.id) })
                }
            }
            // Expanding to every floor first lets the removal below keep all other garages
            // enabled. For example, with floors a,b,c all allowed, removing the garage with c
            // leaves a,b and clears the flag.
            enabledParks = ArrayList(all)
        }
        enabledParks.removeAll(floors)
        allParkingsEnabled = false
    }

    fun garageIsAllowed(garage: AnprGarageDB): Boolean {
        val floors = garage.garageFloors.map { flor -> ANPREnabledParking(flor.id) }
        // A garage with no floors yields an empty list, and containsAll on an empty list returns
        // true, so such a garage counts as allowed.
        return allParkingsEnabled || enabledParks.containsAll(floors)
    }

    annotation class TYPE {
        companion object {
            const val QPARK = "qpark"
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(if (allParkingsEnabled) 1 else 0)
        parcel.writeInt(enabledParks.size)
        enabledParks.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ANPRGarageProvider> {
            override fun createFromParcel(parcel: Parcel): ANPRGarageProvider {
                return ANPRGarageProvider(parcel)
            }

            override fun newArray(size: Int): Array<ANPRGarageProvider?> {
                return arrayOfNulls(size)
            }
        }
    }
}
