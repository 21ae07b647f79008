/*
 * Shows one Session in a row layout, filling BaseSessionViewHolder's ticket type, cost and card
 * views and their accessors with the binding's views. bind lets the base class fill the row first,
 * then writes the session's time range and its stop time as hours and minutes.
 */
package unnamed

import android.view.View
import android.widget.TextView
import marlon.mobilefor_4411.core.model.session.Session

class SessionViewHolder2(
    viewBinding: SessionItemBinding,
    innerClickListener: SessionClickListener
) :
    BaseSessionViewHolder<SessionItemBinding>(viewBinding, innerClickListener) {
    override val ticketTypeView: TextView = viewBinding.tvTicketType
    override val costView: TextView = viewBinding.tvCost
    override val cardView: View = viewBinding.item

    override fun bind(element: Adapterable) {
        super.bind(element)
        // Elements that are not a Session keep only what super.bind set.
        val session = element as? Session<*>
        session?.let {
            binding().let { bindings ->
                bindings.tvTimeRange.text = DateUtils.formatSessionRange(
                    context,
                    it.timeStart,
                    it.timeStop
                )
                // timeStop must not be null here; a session without a stop time throws.
                bindings.tvTimeStop.text = DateUtils.formatDateByPattern(
                    "HH:mm",
                    it.timeStop!!
                )
            }
        }
    }

    override fun rootView(): View? {
        return cardView
    }

    override fun costText(): TextView? {
        return costView
    }
    override fun ticketTypeText(): TextView? {
        return ticketTypeView
    }
}
