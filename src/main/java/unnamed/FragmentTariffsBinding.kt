/*
 * Wraps the tariffs panel. inflate builds it from its layout, and bind collects the loading
 * placeholder, the tariff block with its time frame, fare and multiple-time-frames texts, and the
 * info icon.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_tariffs.xml. */
class FragmentTariffsBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val rootContraintLayout: ConstraintLayout,
    @JvmField val shimmerLayout: View,
    @JvmField val tariffsConstraintLayout: ConstraintLayout,
    @JvmField val timeFrameTextView: TextView,
    @JvmField val fareTextView: TextView,
    @JvmField val multipleTimeFramesTextView: TextView,
    @JvmField val infoImageView: ImageView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTariffsBinding {
            val root = inflater.inflate(R.layout.fragment_tariffs, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentTariffsBinding {
            // One local helper does every lookup and throws the same missing-view
            // NullPointerException, so each child below costs one call; its type comes from the
            // matching constructor parameter.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The root is passed twice, so rootContraintLayout is the same object as the root.
            // shimmerLayout is typed only as View, so any view kind fits under that id.
            return FragmentTariffsBinding(
                rootView as ConstraintLayout,
                rootView,
                find(R.id.shimmerLayout),
                find(R.id.tariffsConstraintLayout),
                find(R.id.timeFrameTextView),
                find(R.id.fareTextView),
                find(R.id.multipleTimeFramesTextView),
                find(R.id.infoImageView),
            )
        }
    }
}
