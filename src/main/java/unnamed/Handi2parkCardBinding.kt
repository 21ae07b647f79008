/*
 * Typed references to the card layout's views, looked up once so callers avoid repeated lookups;
 * both inflate overloads end in bind, which also serves a view inflated elsewhere.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import marlon.mobilefor_4411.R

/** View binding of res/layout/handi2park_card.xml. */
class Handi2parkCardBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val pmrCode: TextView,
    @JvmField val deleteButton: Button
) : ViewBinding {

    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): Handi2parkCardBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): Handi2parkCardBinding {
            // Inflating with false and adding afterwards keeps the returned view the layout's own
            // root, never the parent.
            val root = inflater.inflate(R.layout.handi2park_card, parent, false)
            // A null parent ignores attachToParent.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * requireViewById throws IllegalArgumentException for a missing id; a root that is not a
         * SwipeRefreshLayout throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): Handi2parkCardBinding = Handi2parkCardBinding(
            rootView as SwipeRefreshLayout,
            ViewCompat.requireViewById<SwipeRefreshLayout>(rootView, R.id.swipeRefresh),
            ViewCompat.requireViewById<TextView>(rootView, R.id.pmrCode),
            ViewCompat.requireViewById<Button>(rootView, R.id.deleteButton)
        )
    }
}

