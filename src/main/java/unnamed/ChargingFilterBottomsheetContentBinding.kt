/*
 * Binds the charging filter sheet's content: a title, section titles for connectors and speeds,
 * and one FlexboxLayout container for each section. inflate creates the tree and bind resolves all
 * five children by ID under a LinearLayout root. Any missing child makes bind throw a
 * NullPointerException that names the first absent ID. The two containers are plain
 * FlexboxLayouts, which wrap their children onto further lines when a row is full.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/charging_filter_bottomsheet_content.xml. */
class ChargingFilterBottomsheetContentBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val titleTextView: TextView,
    @JvmField val connectorsTitleTextView: TextView,
    @JvmField val speedsTitleTextView: TextView,
    @JvmField val connectorsContainer: FlexboxLayout,
    @JvmField val speedsContainer: FlexboxLayout,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChargingFilterBottomsheetContentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChargingFilterBottomsheetContentBinding {
            // The parent is passed only for layout params; with attachToRoot false the returned
            // view is the content root that bind expects.
            val root = inflater.inflate(R.layout.charging_filter_bottomsheet_content, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ChargingFilterBottomsheetContentBinding {
            // Titles are looked up first and the containers after them, so when several IDs are
            // missing the error names the earliest one in this order.
            val titleTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.titleTextView)
                ?: throw missing(rootView, R.id.titleTextView)
            val connectorsTitleTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.connectorsTitleTextView)
                ?: throw missing(rootView, R.id.connectorsTitleTextView)
            val speedsTitleTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.speedsTitleTextView)
                ?: throw missing(rootView, R.id.speedsTitleTextView)
            // The requested type is not checked at runtime here; the assignment to the
            // FlexboxLayout field throws ClassCastException if the view under that ID is something
            // else.
            val connectorsContainer = ViewBindings.findChildViewById<FlexboxLayout>(rootView, R.id.connectorsContainer)
                ?: throw missing(rootView, R.id.connectorsContainer)
            val speedsContainer = ViewBindings.findChildViewById<FlexboxLayout>(rootView, R.id.speedsContainer)
                ?: throw missing(rootView, R.id.speedsContainer)
            // The root cast requires the layout's top element to be a LinearLayout.
            return ChargingFilterBottomsheetContentBinding(rootView as LinearLayout, titleTextView, connectorsTitleTextView, speedsTitleTextView, connectorsContainer, speedsContainer)
        }

        /**
         * getResourceName resolves the ID through the root's resources to give a readable name in
         * the message.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
