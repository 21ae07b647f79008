/*
 * Binds the garage ticket layout, whose root is a SwipeRefreshLayout, to its label, its
 * transaction cost text, its editable ticket field and its submit button. Both inflate overloads
 * end in bind, which looks up every child by id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.EditableSessionPropertyView
import com.landeto.mf4411.custom_view.SessionPropertyView
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_new_ticket_garage.xml. */
class NewTicketGarageBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val label: SessionPropertyView,
    @JvmField val transactionCost: TextView,
    @JvmField val espvTicket: EditableSessionPropertyView,
    @JvmField val submitButton: Button,
) : ViewBinding {

    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NewTicketGarageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NewTicketGarageBinding {
            // Inflated unattached and added by hand, so bind always gets the layout root, never
            // the parent.
            val root = inflater.inflate(R.layout.fragment_new_ticket_garage, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): NewTicketGarageBinding {
            // The root doubles as swipeRefresh, so getRoot() and swipeRefresh are the same view; a
            // root of another type throws ClassCastException.
            val swipeRefresh = rootView as SwipeRefreshLayout
            // Each required child is checked in turn, and the first absent one stops binding with
            // the NullPointerException from missing.
            val label = ViewBindings.findChildViewById<SessionPropertyView>(rootView, R.id.label)
                ?: throw missing(rootView, R.id.label)
            val transactionCost = ViewBindings.findChildViewById<TextView>(rootView, R.id.transaction_cost)
                ?: throw missing(rootView, R.id.transaction_cost)
            val espvTicket = ViewBindings.findChildViewById<EditableSessionPropertyView>(rootView, R.id.espv_ticket)
                ?: throw missing(rootView, R.id.espv_ticket)
            val submitButton = ViewBindings.findChildViewById<Button>(rootView, R.id.submit_button)
                ?: throw missing(rootView, R.id.submit_button)
            return NewTicketGarageBinding(
                rootView as SwipeRefreshLayout,
                swipeRefresh,
                label,
                transactionCost,
                espvTicket,
                submitButton,
            )
        }

        /**
         * getResourceName turns the id into its full resource name for the message.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
