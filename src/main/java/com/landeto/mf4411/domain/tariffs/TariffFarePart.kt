/*
 * Turns one segment of a parking fare schedule into a display line: either an hourly rate or the
 * total price reached by the segment's end. Both forms multiply the Float amount by 100, round it,
 * and pass those cents to PriceFormatter. The parcel form writes a 0/1 flag before the nullable
 * endDuration, and CREATOR reads every field in the same order.
 */
package com.landeto.mf4411.domain.tariffs

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.concurrent.TimeUnit
import marlon.mobilefor_4411.R
import kotlin.math.roundToInt
import unnamed.DateUtils
import unnamed.PriceFormatter

data class TariffFarePart(
    @SerializedName("stepSize")
    var stepSize: Int,
    @SerializedName("costPerStep")
    var costPerStep: Float = 0F,
    @SerializedName("totalCostPreviousParts")
    var totalCostPreviousParts: Float = 0F,
    @SerializedName("startDuration")
    var startDuration: Int = 0,
    @SerializedName("endDuration")
    var endDuration: Int?,
    @SerializedName("maxDuration")
    var maxDuration: Int,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TariffFarePart> {

            // Named arguments are evaluated in the order written, so these reads follow
            // writeToParcel field by field, and reordering either side shifts every later value.
            override fun createFromParcel(parcel: Parcel): TariffFarePart {
                return TariffFarePart(
                    stepSize = parcel.readInt(),
                    costPerStep = parcel.readFloat(),
                    totalCostPreviousParts = parcel.readFloat(),
                    startDuration = parcel.readInt(),
                    endDuration = if (parcel.readInt() == 0) null else parcel.readInt(),
                    maxDuration = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<TariffFarePart?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * stepSize must be nonzero; stepSize 15 and costPerStep 0.5 give four steps, 2.0, passed on as
     * 200 cents.
     */
    private fun pricePerHour(context: Context, isOnlyFarePart: Boolean): String {
        // whole steps per hour (integer division) times the cost of one step
        val costPerHour =
            TimeUnit.HOURS.toMinutes(1) / stepSize * costPerStep

        return context.getString(
            if (isOnlyFarePart) {
                R.string.parking_tariffs_checkout_single_fare_hour
            } else {
                R.string.parking_tariffs_checkout_multiple_fares_per_hour
            }, PriceFormatter.format((costPerHour * 100).roundToInt())
        )
    }

    fun getSummary(context: Context, isOnlyFarePart: Boolean): String {
        return when {
            // A fixed end or a span of at most an hour gets a cumulative price; an open-ended span
            // longer than an hour gets the hourly rate.
            endDuration != null || maxDuration - startDuration <= TimeUnit.HOURS.toMinutes(1) -> {
                if ((endDuration ?: 0) > TimeUnit.DAYS.toMinutes(1)) {
                    pricePerHour(context, isOnlyFarePart)
                } else {
                    // Example: start 0, end 120, stepSize 30, costPerStep 1.0 give 4 steps and
                    // 4.0, which is added to totalCostPreviousParts for the total up to this
                    // part's end.
                    val babaFares = (((endDuration ?: maxDuration) - startDuration) / stepSize * costPerStep)
                    val dabaFares = totalCostPreviousParts + babaFares

                    val rangoHora = DateUtils.formatDuration(
                        context,
                        Date(0),
                        Date(TimeUnit.MINUTES.toMillis((endDuration ?: maxDuration).toLong()))
                    )

                    "$rangoHora - ${
                        PriceFormatter.format((dabaFares * 100).roundToInt())
                    }"
                }
            }
            else -> {
                pricePerHour(context, isOnlyFarePart)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(stepSize)
        out.writeFloat(costPerStep)
        out.writeFloat(totalCostPreviousParts)
        out.writeInt(startDuration)
        // Writes flag 1 then the value, or a lone 0, as CREATOR expects.
        endDuration?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        out.writeInt(maxDuration)
    }

}
