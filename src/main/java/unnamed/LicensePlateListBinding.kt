/*
 * View binding for the plate list screen. inflate builds the layout, and bind looks up the refresh
 * container, the recycler, the search, the empty-state and the notification views by id. The
 * screen then uses fields instead of lookups. bind throws if the root is not a FrameLayout or if
 * any of the five ids is missing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.landeto.mf4411.custom_view.EmptyStateView
import com.landeto.mf4411.custom_view.NotificationView
import com.landeto.mf4411.custom_view.SearchView
import marlon.mobilefor_4411.R

/** View binding of res/layout/license_plate_list.xml. */
class LicensePlateListBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val searchView: SearchView,
    @JvmField val emptyStateView: EmptyStateView,
    @JvmField val notificationView: NotificationView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * With no parent, LayoutInflater drops the root's layout attributes.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LicensePlateListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LicensePlateListBinding {
            // Inflating with attachToRoot false returns the list layout itself for bind. With
            // attachToParent true it is then added to a non-null parent, taking that parent's
            // layout parameters.
            val root = inflater.inflate(R.layout.license_plate_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): LicensePlateListBinding = LicensePlateListBinding(
            rootView as FrameLayout,
            ViewCompat.requireViewById<SwipeRefreshLayout>(rootView, R.id.swipeRefresh),
            ViewCompat.requireViewById<RecyclerView>(rootView, R.id.recyclerView),
            ViewCompat.requireViewById<SearchView>(rootView, R.id.searchView),
            ViewCompat.requireViewById<EmptyStateView>(rootView, R.id.emptyStateView),
            ViewCompat.requireViewById<NotificationView>(rootView, R.id.notificationView)
        )
    }
}

