/*
 * Looks up the views of the account_button layout once and exposes them as fields. inflate builds
 * the layout detached and passes its root to bind. bind resolves each required child by id and
 * throws a NullPointerException naming the first id it cannot find. The root is exposed twice,
 * through getRoot and as container.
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

/** View binding of res/layout/account_button.xml. */
class AccountButtonBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val badge: TextView,
    @JvmField val container: ConstraintLayout,
    @JvmField val defaultEndImage: ImageView,
    @JvmField val endImage: ImageView,
    @JvmField val image: ImageView,
    @JvmField val label: TextView,
    @JvmField val secondaryLabel: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AccountButtonBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AccountButtonBinding {
            // Inflating with the parent but false still gives the root layout params from that
            // parent, while returning this layout's root rather than the parent. A null parent
            // makes the later add a no-op.
            val root = inflater.inflate(R.layout.account_button, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AccountButtonBinding {
            // Checked cast: a root that is not a ConstraintLayout throws ClassCastException here.
            // After this line rootView is smart-cast for the constructor call below.
            rootView as ConstraintLayout
            // findChildViewById searches only the root's descendants. The lookups run in this
            // order and each throws at once, so when several ids are absent, badge is reported
            // before the rest.
            val badge = ViewBindings.findChildViewById<TextView>(rootView, R.id.badge)
                ?: throw missing(rootView, R.id.badge)
            val defaultEndImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.default_end_image)
                ?: throw missing(rootView, R.id.default_end_image)
            val endImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.end_image)
                ?: throw missing(rootView, R.id.end_image)
            val image = ViewBindings.findChildViewById<ImageView>(rootView, R.id.image)
                ?: throw missing(rootView, R.id.image)
            val label = ViewBindings.findChildViewById<TextView>(rootView, R.id.label)
                ?: throw missing(rootView, R.id.label)
            val secondaryLabel = ViewBindings.findChildViewById<TextView>(rootView, R.id.secondary_label)
                ?: throw missing(rootView, R.id.secondary_label)
            return AccountButtonBinding(rootView, badge, rootView, defaultEndImage, endImage, image, label, secondaryLabel)
        }

        /**
         * Returns the exception rather than throwing it, so each call site can write throw after
         * the elvis. getResourceName renders the id as package:type/name for the message.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
