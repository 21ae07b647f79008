/*
 * Resolves the station-search views: toolbar, search card, search bar, swipe-to-refresh wrapper,
 * stations container, station list and empty view. inflate creates the layout detached and hands
 * its root to bind. bind either fills every field or throws, so all fields are non-null once
 * construction returns.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.NotificationView
import com.landeto.mf4411.custom_view.SearchView
import com.landeto.mf4411.custom_view.Toolbar4411
import marlon.mobilefor_4411.R

/** View binding of res/layout/activity_nmbs_station_search.xml. */
class ActivityNmbsStationSearchBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar4411,
    @JvmField val searchCard: NotificationView,
    @JvmField val searchBar: SearchView,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val stationsContainer: FrameLayout,
    @JvmField val stationsList: RecyclerView,
    @JvmField val emptyView: TextView,
) : ViewBinding {

    /**
     * Overrides ViewBinding's View return type with the concrete LinearLayout.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityNmbsStationSearchBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityNmbsStationSearchBinding {
            // Passing parent with false gives the root layout params from that parent without
            // attaching it. Attaching with true would make inflate return the parent instead of
            // this root.
            val root = inflater.inflate(R.layout.activity_nmbs_station_search, parent, false)
            // A null parent skips attaching even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityNmbsStationSearchBinding {
            // Each lookup throws at once through the elvis. The first absent id in this order,
            // starting with toolbar, is the one reported, and later ids are never searched.
            val toolbar = ViewBindings.findChildViewById<Toolbar4411>(rootView, R.id.toolbar)
                ?: throw missing(rootView, R.id.toolbar)
            val searchCard = ViewBindings.findChildViewById<NotificationView>(rootView, R.id.search_card)
                ?: throw missing(rootView, R.id.search_card)
            val searchBar = ViewBindings.findChildViewById<SearchView>(rootView, R.id.search_bar)
                ?: throw missing(rootView, R.id.search_bar)
            val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.swipe_refresh)
                ?: throw missing(rootView, R.id.swipe_refresh)
            val stationsContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.stations_container)
                ?: throw missing(rootView, R.id.stations_container)
            val stationsList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.stations_list)
                ?: throw missing(rootView, R.id.stations_list)
            val emptyView = ViewBindings.findChildViewById<TextView>(rootView, R.id.empty_view)
                ?: throw missing(rootView, R.id.empty_view)
            // The root cast runs only after all seven children were found; a root that is not a
            // LinearLayout then throws ClassCastException.
            return ActivityNmbsStationSearchBinding(
                rootView as LinearLayout,
                toolbar,
                searchCard,
                searchBar,
                swipeRefresh,
                stationsContainer,
                stationsList,
                emptyView
            )
        }

        /**
         * Returns the exception for the elvis branches to throw. getResourceName renders the id as
         * package:type/name, so a missing list is reported with a name ending in id/stations_list.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
