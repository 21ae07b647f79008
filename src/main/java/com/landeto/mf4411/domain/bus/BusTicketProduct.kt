/*
 * A Gson-mapped ticket product that is also a selectable list row. Its id doubles as ticketId, and
 * both its title and its description come from description, empty when null. The checked flag
 * holds the row's selection.
 */
package com.landeto.mf4411.domain.bus

import android.content.Context
import com.google.gson.annotations.SerializedName
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.SelectableItem
import unnamed.DateUtils

/**
 * A bus ticket the user can buy (GET /v2/ticketing/ticket-list): a single "ticket" valid for
 * validityValue minutes, or a "bundle" of details.ticketCount rides.
 */
data class BusTicketProduct(
    @SerializedName("ticket_id") val id: Int,
    @SerializedName("sku") val sku: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("price") override var price: Int = 0,
    @SerializedName("duration") val validityValue: Int = 0,
    @SerializedName("type") override var type: String = BusTicketItem.Type.UNKNOWN,
    @SerializedName("details") val details: Details = Details()
) : SelectableItem<Int>, BusTicketItem {

    data class Details(
        @SerializedName("ticket_count") val ticketCount: Int = 1
    )

    /**
     * Transient on the field, so Gson neither reads nor writes it and each parsed product starts
     * unchecked. Being outside the constructor, it is also left out of equals and hashCode.
     */
    @Transient
    private var checked: Boolean = false

    override fun getId(): Int = id

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun getTitle(languageCode: String, context: Context): String = description ?: ""

    override fun getDescription(languageCode: String): String = description ?: ""

    override val ticketId get() = id

    override fun isFirst() = false

    override fun isSelectable() = true

    /**
     * description is a constructor property, so replacing it changes equals and hashCode.
     */
    override fun updateDescription(description: String) {
        this.description = description
    }

    /** A product has no balance: any number of them can be bought. */
    override fun maxValue() = Int.MAX_VALUE

    /** What one purchase gives: the validity of a ticket, or the rides of a bundle. */
    fun getDuration(context: Context): String =
        if (type == BusTicketItem.Type.BUNDLE) {
            // Picks the plural form for the count and fills the count in. For example, a bundle
            // with ticketCount 10 gives the form for 10 with 10 in it; Details defaults to 1 ride.
            context.resources.getQuantityString(R.plurals.ride, details.ticketCount, details.ticketCount)
        } else {
            DateUtils.formatMinutesTotal(context.resources, validityValue, true)
        }
}
