/*
 * Gives typed access to a new-session property row: an arrow icon, a label, a value text and a
 * LicensePlateView inside a ConstraintLayout root. The root is also exposed as container. inflate
 * creates the row and hands its root to bind. bind looks up the four children by id and throws a
 * NullPointerException naming the first one that is absent.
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
import com.landeto.mf4411.custom_view.LicensePlateView
import marlon.mobilefor_4411.R

/** View binding of res/layout/view_new_session_property.xml. */
class ViewNewSessionPropertyBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val arrowIcon: ImageView,
    @JvmField val container: ConstraintLayout,
    @JvmField val labelText: TextView,
    @JvmField val licensePlateView: LicensePlateView,
    @JvmField val valueText: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewNewSessionPropertyBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewNewSessionPropertyBinding {
            // The parent only supplies layout params here. Attaching happens through addView and
            // only when attachToParent is true, and a null parent is never attached to.
            val root = inflater.inflate(R.layout.view_new_session_property, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewNewSessionPropertyBinding {
            // Fails with ClassCastException if the row's root is not a ConstraintLayout.
            rootView as ConstraintLayout
            val arrowIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.arrow_icon)
                ?: throw missing(rootView, R.id.arrow_icon)
            val labelText = ViewBindings.findChildViewById<TextView>(rootView, R.id.label_text)
                ?: throw missing(rootView, R.id.label_text)
            val licensePlateView = ViewBindings.findChildViewById<LicensePlateView>(rootView, R.id.license_plate_view)
                ?: throw missing(rootView, R.id.license_plate_view)
            val valueText = ViewBindings.findChildViewById<TextView>(rootView, R.id.value_text)
                ?: throw missing(rootView, R.id.value_text)
            // The root fills both the root and the container slot.
            return ViewNewSessionPropertyBinding(rootView, arrowIcon, rootView, labelText, licensePlateView, valueText)
        }

        /**
         * Builds the error from the id's full resource name, so the message shows which view the
         * layout lacks.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
