/*
 * Looks up the tariff button's end image, loading indicator and text inside its ConstraintLayout
 * root and holds them as fields. Both inflate variants end in bind, which fails at once when the
 * layout lacks one of them.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/tariff_button.xml. */
class TariffButtonBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val endImage: ImageView,
    @JvmField val loadingIndicator: ProgressBar,
    @JvmField val text: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TariffButtonBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TariffButtonBinding {
            // Inflated unattached so it takes the parent's layout parameters; it is added to the
            // parent only when asked and when a parent is given.
            val root = inflater.inflate(R.layout.tariff_button, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): TariffButtonBinding {
            // A root of another type throws ClassCastException here; the cast also types rootView
            // as ConstraintLayout for the rest of bind.
            rootView as ConstraintLayout
            val endImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.end_image)
                ?: throw missing(rootView, R.id.end_image)
            val loadingIndicator = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.loading_indicator)
                ?: throw missing(rootView, R.id.loading_indicator)
            val text = ViewBindings.findChildViewById<TextView>(rootView, R.id.text)
                ?: throw missing(rootView, R.id.text)
            return TariffButtonBinding(rootView, endImage, loadingIndicator, text)
        }

        /**
         * The message names the missing view by its resource name, in package:type/entry form.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
