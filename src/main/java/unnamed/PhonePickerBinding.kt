/*
 * Binds the phone picker's views when its layout is merged into a given parent. The parent becomes
 * the binding's root, and the arrow, container, name and phone views are found inside it. A parent
 * is required because the layout is added straight into it.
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

/** View binding of res/layout/phone_picker.xml. */
class PhonePickerBinding private constructor(
    private val rootView: ViewGroup,
    @JvmField val arrowImageView: ImageView,
    @JvmField val container: ConstraintLayout,
    @JvmField val nameTextView: TextView,
    @JvmField val phoneTextView: TextView,
) : ViewBinding {

    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PhonePickerBinding {
            // The two-argument inflate attaches the layout's views to parent right away.
            inflater.inflate(R.layout.phone_picker, parent)
            // The parent itself becomes the root, so the lookups search the parent's whole tree.
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): PhonePickerBinding {
            // Each lookup throws a NullPointerException naming the missing id, so a layout without
            // one of these views fails here.
            val arrowImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.arrow_image_view)
                ?: throw missing(rootView, R.id.arrow_image_view)
            val container = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.container)
                ?: throw missing(rootView, R.id.container)
            val nameTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.name_text_view)
                ?: throw missing(rootView, R.id.name_text_view)
            val phoneTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.phone_text_view)
                ?: throw missing(rootView, R.id.phone_text_view)
            // The root is cast to ViewGroup, which holds whenever the binding came from inflate.
            return PhonePickerBinding(rootView as ViewGroup, arrowImageView, container, nameTextView, phoneTextView)
        }

        /**
         * Builds the error message from the resource name of the missing id.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
