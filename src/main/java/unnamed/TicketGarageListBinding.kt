/*
 * Binds the ticket garage list, whose root is a SwipeRefreshLayout holding a RecyclerView. inflate
 * builds the tree, and bind casts the root and looks up the list, throwing a NullPointerException
 * with the resource name when it is missing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_ticket_garage_list.xml. */
class TicketGarageListBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val list: RecyclerView,
) : ViewBinding {

    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TicketGarageListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TicketGarageListBinding {
            val root = inflater.inflate(R.layout.fragment_ticket_garage_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): TicketGarageListBinding {
            // The root is itself the swipe refresh view. findChildViewById searches only below the
            // root, so this view could not be found by id, and both fields end up holding the same
            // object.
            val swipeRefresh = rootView as SwipeRefreshLayout
            val list = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.list)
                ?: throw missing(rootView, R.id.list)
            return TicketGarageListBinding(
                rootView as SwipeRefreshLayout,
                swipeRefresh,
                list,
            )
        }

        /**
         * Builds the exception rather than throwing it, so each caller writes throw and the elvis
         * branch types as Nothing.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
