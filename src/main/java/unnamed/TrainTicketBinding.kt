/*
 * Binds the train ticket form: departure and destination texts with a swap icon, toggles for
 * journey type and class, the departure date and traveller detail views, and the submit button,
 * all inside a SwipeRefreshLayout root. inflate inflates the layout and passes its root to bind.
 * bind resolves every child by id and then builds the binding. getRoot and swipeRefresh both
 * return that same root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.SessionPropertyView
import com.landeto.mf4411.custom_view.SessionPropertyViewVertical
import com.landeto.mf4411.custom_view.ToggleButtonView
import marlon.mobilefor_4411.R

/** View binding of res/layout/train_ticket.xml. */
class TrainTicketBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val departure: TextView,
    @JvmField val swap: ImageView,
    @JvmField val destination: TextView,
    @JvmField val journeyType: ToggleButtonView,
    @JvmField val journeyDepartDate: SessionPropertyView,
    @JvmField val classType: ToggleButtonView,
    @JvmField val travellerDetails: SessionPropertyViewVertical,
    @JvmField val submit: Button,
) : ViewBinding {

    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        /**
         * Inflates without a parent, so the root gets no layout params from a container and stays
         * detached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TrainTicketBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TrainTicketBinding {
            // attachToParent false here lets the parent's layout params apply to the root, and the
            // line below attaches it only when asked and when parent is not null.
            val root = inflater.inflate(R.layout.train_ticket, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): TrainTicketBinding {
            // Unlike the other bindings, the root is cast only after all lookups. A missing child
            // is therefore reported before a root of the wrong type.
            val departure = ViewBindings.findChildViewById<TextView>(rootView, R.id.departure)
                ?: throw missing(rootView, R.id.departure)
            val swap = ViewBindings.findChildViewById<ImageView>(rootView, R.id.swap)
                ?: throw missing(rootView, R.id.swap)
            val destination = ViewBindings.findChildViewById<TextView>(rootView, R.id.destination)
                ?: throw missing(rootView, R.id.destination)
            val journeyType = ViewBindings.findChildViewById<ToggleButtonView>(rootView, R.id.journey_type)
                ?: throw missing(rootView, R.id.journey_type)
            val journeyDepartDate = ViewBindings.findChildViewById<SessionPropertyView>(rootView, R.id.journey_depart_date)
                ?: throw missing(rootView, R.id.journey_depart_date)
            val classType = ViewBindings.findChildViewById<ToggleButtonView>(rootView, R.id.class_type)
                ?: throw missing(rootView, R.id.class_type)
            val travellerDetails = ViewBindings.findChildViewById<SessionPropertyViewVertical>(rootView, R.id.traveller_details)
                ?: throw missing(rootView, R.id.traveller_details)
            val submit = ViewBindings.findChildViewById<Button>(rootView, R.id.submit)
                ?: throw missing(rootView, R.id.submit)
            // The root is passed twice because swipeRefresh is the root view itself, not a
            // separate child. Refresh state set through either field acts on the same view.
            return TrainTicketBinding(
                rootView as SwipeRefreshLayout,
                rootView as SwipeRefreshLayout,
                departure,
                swap,
                destination,
                journeyType,
                journeyDepartDate,
                classType,
                travellerDetails,
                submit
            )
        }

        /**
         * The message carries the resource entry name, so the missing id is readable in the crash.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
