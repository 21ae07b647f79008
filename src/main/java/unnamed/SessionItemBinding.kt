/*
 * Inflates or wraps session_item and exposes its root and its four text views. bind does every
 * lookup and fails fast on the first view it cannot find.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/session_item.xml. */
class SessionItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val item: LinearLayout,
    @JvmField val tvTicketType: TextView,
    @JvmField val tvTimeRange: TextView,
    @JvmField val tvTimeStop: TextView,
    @JvmField val tvCost: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Same as the three-argument inflate with no parent and no attaching, so the root gets no
         * layout params from a parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SessionItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SessionItemBinding {
            // A given parent only supplies layout params here; the view is added by addView below,
            // and nothing is added for a null parent.
            val root = inflater.inflate(R.layout.session_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SessionItemBinding {
            // Lookups run in field order, so when several ids are missing the exception names the
            // first of them, starting with tv_ticket_type.
            val tvTicketType = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_ticket_type)
                ?: throw missing(rootView, R.id.tv_ticket_type)
            val tvTimeRange = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_time_range)
                ?: throw missing(rootView, R.id.tv_time_range)
            val tvTimeStop = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_time_stop)
                ?: throw missing(rootView, R.id.tv_time_stop)
            val tvCost = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_cost)
                ?: throw missing(rootView, R.id.tv_cost)
            // rootView is passed twice because the root itself is item, so both fields refer to
            // one LinearLayout; any other root type throws ClassCastException here.
            return SessionItemBinding(
                rootView as LinearLayout,
                rootView as LinearLayout,
                tvTicketType,
                tvTimeRange,
                tvTimeStop,
                tvCost
            )
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
