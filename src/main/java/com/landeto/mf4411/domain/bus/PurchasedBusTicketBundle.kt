/*
 * A purchased bus ticket bundle that Gson fills from the bundle fields. It also acts as a
 * SelectableItem keyed by bundleSerial and as a BusTicketItem. Title, description, price and type
 * have no serialized names. They stay null, 0 or UNKNOWN until something sets them.
 */
package com.landeto.mf4411.domain.bus

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.util.Date
import marlon.mobilefor_4411.core.model.SelectableItem

data class PurchasedBusTicketBundle(@SerializedName("bundle_serial") var bundleSerial: String,
                                    @SerializedName("bundle_id") var bundleId: Int = 0,
                                    @SerializedName("ticket_type_id") var ticketTypeId: Int = 0,
                                    @SerializedName("availability_end") var availabilityEnd: Date,
                                    @SerializedName("balance") var balance: Int = 0
):
        SelectableItem<String>, BusTicketItem {

    override fun getId(): String = bundleSerial

    @Transient
    private var checked: Boolean = false

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    /**
     * The name of the ticket.
     */
    var title: String? = null

    /**
     * The description of the ticket.
     */
    var description: String? = null

    override var price : Int = 0

    override fun getTitle(languageCode: String, context: Context): String {
        // A null title gives an empty string, and languageCode and context are not used.
        return title ?: ""
    }

    override fun getDescription(languageCode: String): String {
        return description ?: ""
    }

    override var type : String = BusTicketItem.Type.UNKNOWN

    override val ticketId get() = ticketTypeId

    override fun isFirst() = false

    override fun isSelectable() = true

    override fun updateDescription(description: String) {
        this.description = description
    }

    /**
     * The bundle's limit is its remaining balance; for example, a balance of 3 gives 3.
     */
    override fun maxValue() = balance
}
