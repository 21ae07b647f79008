/*
 * Binds the current sessions screen. After inflation, bind fetches the swipe-refresh layout, the
 * sessions list, the empty state view and two ComposeViews for loading and a banner; each lookup
 * throws on a miss before the root is cast and the binding built. Callers reach these views
 * through the fields, and getRoot returns the FrameLayout root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.EmptyStateView
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_current_sessions.xml. */
class FragmentCurrentSessionsBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val sessionsRecyclerView: RecyclerView,
    @JvmField val emptyStateView: EmptyStateView,
    @JvmField val loadingComposeView: ComposeView,
    @JvmField val bannerComposeView: ComposeView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCurrentSessionsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCurrentSessionsBinding {
            val root = inflater.inflate(R.layout.fragment_current_sessions, parent, false)
            // The root is added by hand after inflation so the returned view is always the layout
            // root; with a null parent nothing is added.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentCurrentSessionsBinding {
            // Only children of the root are searched, so this swipe-refresh layout must be nested,
            // not the root; a miss throws the NullPointerException from missing.
            val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.swipe_refresh_layout)
                ?: throw missing(rootView, R.id.swipe_refresh_layout)
            val sessionsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.sessions_recycler_view)
                ?: throw missing(rootView, R.id.sessions_recycler_view)
            val emptyStateView = ViewBindings.findChildViewById<EmptyStateView>(rootView, R.id.empty_state_view)
                ?: throw missing(rootView, R.id.empty_state_view)
            val loadingComposeView = ViewBindings.findChildViewById<ComposeView>(rootView, R.id.loading_compose_view)
                ?: throw missing(rootView, R.id.loading_compose_view)
            val bannerComposeView = ViewBindings.findChildViewById<ComposeView>(rootView, R.id.banner_compose_view)
                ?: throw missing(rootView, R.id.banner_compose_view)
            // All five lookups have succeeded; a root that is not a FrameLayout fails here with
            // ClassCastException.
            return FragmentCurrentSessionsBinding(
                rootView as FrameLayout,
                swipeRefreshLayout,
                sessionsRecyclerView,
                emptyStateView,
                loadingComposeView,
                bannerComposeView
            )
        }

        /**
         * The message names the id by its resource name, e.g. <package>:id/empty_state_view.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
