/*
 * Binds the parking-location search views through a local generic find. find returns the view for
 * an id or throws a NullPointerException naming that id. The constructor's parameter types fix
 * each T.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.EmptyStateView
import com.landeto.mf4411.custom_view.SearchView
import com.landeto.mf4411.custom_view.Toolbar4411
import marlon.mobilefor_4411.R

/** View binding of res/layout/activity_search_parking_location.xml. */
class ActivitySearchParkingLocationBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val container: LinearLayout,
    @JvmField val customToolbar: Toolbar4411,
    @JvmField val searchView: SearchView,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val recycler: RecyclerView,
    @JvmField val emptyStateView: EmptyStateView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySearchParkingLocationBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitySearchParkingLocationBinding {
            val root = inflater.inflate(R.layout.activity_search_parking_location, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivitySearchParkingLocationBinding {
            // T is inferred from the constructor parameter each call fills. Arguments evaluate in
            // order, so the first missing id stops binding before the rest are searched.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return ActivitySearchParkingLocationBinding(
                rootView as LinearLayout,
                rootView,
                find(R.id.toolbar),
                find(R.id.searchView),
                find(R.id.swipeRefresh),
                find(R.id.recycler),
                find(R.id.emptyStateView),
            )
        }
    }
}
