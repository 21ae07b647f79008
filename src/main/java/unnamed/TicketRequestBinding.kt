/*
 * Binds the train ticket request screen: a LinearLayout root with the journey row and track, class
 * and trip texts, loading, empty and list containers, and the overview button. bind resolves every
 * child by id in constructor order and throws a NullPointerException naming the first missing one.
 * It casts the root only at the end.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.TrackView
import marlon.mobilefor_4411.R

/** View binding of res/layout/ticket_request.xml. */
class TicketRequestBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val journeyEdit: LinearLayout,
    @JvmField val journeyView: TrackView,
    @JvmField val classText: TextView,
    @JvmField val tripText: TextView,
    @JvmField val loadingContainer: TextView,
    @JvmField val emptyContainer: SwipeRefreshLayout,
    @JvmField val emptyText: TextView,
    @JvmField val listContainer: FrameLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val overview: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TicketRequestBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TicketRequestBinding {
            // Inflated against parent only to get its layout params; attaching happens on the next
            // line.
            val root = inflater.inflate(R.layout.ticket_request, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A root that is not a ViewGroup yields null from findChildViewById, so bind fails on
         * journey_edit with a NullPointerException before the LinearLayout cast is reached.
         */
        @JvmStatic
        fun bind(rootView: View): TicketRequestBinding {
            // Here journey_edit must be a LinearLayout; any other class under this id fails the
            // cast.
            val journeyEdit = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.journey_edit)
                ?: throw missing(rootView, R.id.journey_edit)
            val journeyView = ViewBindings.findChildViewById<TrackView>(rootView, R.id.journey_view)
                ?: throw missing(rootView, R.id.journey_view)
            val classText = ViewBindings.findChildViewById<TextView>(rootView, R.id.class_text)
                ?: throw missing(rootView, R.id.class_text)
            val tripText = ViewBindings.findChildViewById<TextView>(rootView, R.id.trip_text)
                ?: throw missing(rootView, R.id.trip_text)
            // Despite its id, this view must be a TextView.
            val loadingContainer = ViewBindings.findChildViewById<TextView>(rootView, R.id.loading_container)
                ?: throw missing(rootView, R.id.loading_container)
            // Found at any depth, since each child is searched recursively.
            val emptyContainer = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.empty_container)
                ?: throw missing(rootView, R.id.empty_container)
            val emptyText = ViewBindings.findChildViewById<TextView>(rootView, R.id.empty_text)
                ?: throw missing(rootView, R.id.empty_text)
            val listContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.list_container)
                ?: throw missing(rootView, R.id.list_container)
            // recyclerView and listContainer are looked up independently; nothing checks that one
            // contains the other.
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recycler_view)
                ?: throw missing(rootView, R.id.recycler_view)
            val overview = ViewBindings.findChildViewById<Button>(rootView, R.id.overview)
                ?: throw missing(rootView, R.id.overview)
            // The cast comes last, so a ViewGroup root of another class throws ClassCastException
            // only after all ten lookups succeed.
            return TicketRequestBinding(
                rootView as LinearLayout,
                journeyEdit,
                journeyView,
                classText,
                tripText,
                loadingContainer,
                emptyContainer,
                emptyText,
                listContainer,
                recyclerView,
                overview
            )
        }

        /**
         * Returns the exception for the elvis branches to throw. getResourceName gives
         * package:type/entry, so a missing button reports the entry overview.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
