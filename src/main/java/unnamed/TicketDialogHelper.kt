/*
 * Acts only as a guard: if ticketId or product is null, show returns without calling onConfirm,
 * and it displays nothing itself.
 */
package unnamed

import com.landeto.mf4411.domain.bus.BusTicketProduct

/** Passes a single bus ticket on to [onConfirm] once both its id and its product are known. */
object TicketDialogHelper {

    fun show(ticketId: Int?, product: BusTicketProduct?, onConfirm: (ticketId: Int, busTicket: BusTicketProduct) -> Unit) {
        if (ticketId != null && product != null) onConfirm(ticketId, product)
    }
}
