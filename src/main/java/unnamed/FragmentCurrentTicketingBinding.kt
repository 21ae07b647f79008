/*
 * Binds the current ticketing screen, whose root is itself a SwipeRefreshLayout. bind looks up the
 * notification view, the scroll view and the ticket header and body views, and exposes the root
 * twice, as root and as swipeRefreshLayout. Lookups throw on the first missing id before the
 * binding is made, and the root cast runs in the constructor call after them.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.NotificationView
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_current_ticketing.xml. */
class FragmentCurrentTicketingBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val notificationView: NotificationView,
    @JvmField val scrollView: ScrollView,
    @JvmField val ticketContent: LinearLayout,
    @JvmField val header: LinearLayout,
    @JvmField val typeNameLower: TextView,
    @JvmField val quickChecksum: TextView,
    @JvmField val ticketBody: LinearLayout,
    @JvmField val ticketType: TextView,
    @JvmField val ticketMessage: TextView,
    @JvmField val price: TextView,
    @JvmField val checksum: TextView,
    @JvmField val originatingAddress: TextView,
) : ViewBinding {

    /**
     * Same object as swipeRefreshLayout; both names give the pull-to-refresh container.
     */
    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCurrentTicketingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCurrentTicketingBinding {
            // Inflated unattached so the SwipeRefreshLayout root is returned rather than the
            // parent.
            val root = inflater.inflate(R.layout.fragment_current_ticketing, parent, false)
            // Skipped when parent is null, even if attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentCurrentTicketingBinding {
            // findChildViewById searches under the root only, so the root is never looked up and
            // is passed directly below; there is no lookup for swipeRefreshLayout.
            val notificationView = ViewBindings.findChildViewById<NotificationView>(rootView, R.id.notification_view)
                ?: throw missing(rootView, R.id.notification_view)
            val scrollView = ViewBindings.findChildViewById<ScrollView>(rootView, R.id.scroll_view)
                ?: throw missing(rootView, R.id.scroll_view)
            val ticketContent = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ticket_content)
                ?: throw missing(rootView, R.id.ticket_content)
            val header = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.header)
                ?: throw missing(rootView, R.id.header)
            val typeNameLower = ViewBindings.findChildViewById<TextView>(rootView, R.id.type_name_lower)
                ?: throw missing(rootView, R.id.type_name_lower)
            val quickChecksum = ViewBindings.findChildViewById<TextView>(rootView, R.id.quick_checksum)
                ?: throw missing(rootView, R.id.quick_checksum)
            val ticketBody = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ticket_body)
                ?: throw missing(rootView, R.id.ticket_body)
            val ticketType = ViewBindings.findChildViewById<TextView>(rootView, R.id.ticket_type)
                ?: throw missing(rootView, R.id.ticket_type)
            val ticketMessage = ViewBindings.findChildViewById<TextView>(rootView, R.id.ticket_message)
                ?: throw missing(rootView, R.id.ticket_message)
            val price = ViewBindings.findChildViewById<TextView>(rootView, R.id.price)
                ?: throw missing(rootView, R.id.price)
            val checksum = ViewBindings.findChildViewById<TextView>(rootView, R.id.checksum)
                ?: throw missing(rootView, R.id.checksum)
            // This is the last lookup; every id above must resolve before the constructor runs.
            val originatingAddress = ViewBindings.findChildViewById<TextView>(rootView, R.id.originating_address)
                ?: throw missing(rootView, R.id.originating_address)
            // rootView fills both the root and the swipeRefreshLayout parameter; a root of another
            // type fails the first cast with ClassCastException.
            return FragmentCurrentTicketingBinding(
                rootView as SwipeRefreshLayout,
                rootView as SwipeRefreshLayout,
                notificationView,
                scrollView,
                ticketContent,
                header,
                typeNameLower,
                quickChecksum,
                ticketBody,
                ticketType,
                ticketMessage,
                price,
                checksum,
                originatingAddress
            )
        }

        /**
         * Returns the exception for the caller to throw; the message holds the full resource name,
         * e.g. <package>:id/checksum.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
