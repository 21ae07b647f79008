/*
 * Wraps the session history layout. inflate builds the view tree from the resource and passes its
 * root to bind, which looks up the pull-to-refresh container, the list, the empty state and the
 * sheet and keeps them in fields. Every lookup must succeed, so a layout missing any of the four
 * ids fails at bind rather than later, when a field is first used.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.EmptyStateView
import marlon.mobilefor_4411.R
import unnamed.HandleSheetView

/** View binding of res/layout/fragment_session_history.xml. */
class FragmentSessionHistoryBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val emptyStateView: EmptyStateView,
    @JvmField val sheet: HandleSheetView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSessionHistoryBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSessionHistoryBinding {
            // Inflating against parent without attaching lets the parent supply layout params; the
            // view is added only when attachToParent is true and parent is not null.
            val root = inflater.inflate(R.layout.fragment_session_history, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentSessionHistoryBinding {
            // findChildViewById searches the root's children, not the root itself. A missing id
            // ends bind with the NullPointerException built by missing, which names the id's
            // resource.
            val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.swipe_refresh)
                ?: throw missing(rootView, R.id.swipe_refresh)
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recycler_view)
                ?: throw missing(rootView, R.id.recycler_view)
            val emptyStateView = ViewBindings.findChildViewById<EmptyStateView>(rootView, R.id.empty_state_view)
                ?: throw missing(rootView, R.id.empty_state_view)
            val sheet = ViewBindings.findChildViewById<HandleSheetView>(rootView, R.id.sheet)
                ?: throw missing(rootView, R.id.sheet)
            return FragmentSessionHistoryBinding(
                rootView as FrameLayout,
                swipeRefresh,
                recyclerView,
                emptyStateView,
                sheet
            )
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
