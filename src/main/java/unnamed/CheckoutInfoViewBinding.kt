/*
 * Binds the checkout info view: two icons and two texts. The root is kept as a plain View, so any
 * root type works and no cast is needed. bind looks up all four children first and then checks
 * them together. Only the three-argument inflate exists.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/checkout_info_view.xml. */
class CheckoutInfoViewBinding private constructor(
    private val rootView: View,
    @JvmField val firstIcon: ImageView,
    @JvmField val secondIcon: ImageView,
    @JvmField val firstTextView: TextView,
    @JvmField val secondTextView: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CheckoutInfoViewBinding {
            // Inflating unattached returns the info view's own root; it is added to parent
            // afterwards only when attachToParent is true.
            val root = inflater.inflate(R.layout.checkout_info_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): CheckoutInfoViewBinding {
            // All four lookups run before any check, so a missing view does not cut the others
            // short.
            val firstIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.firstIcon)
            val secondIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.secondIcon)
            val firstTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.firstTextView)
            val secondTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.secondTextView)
            // One combined check; the message names the layout but not which of the four views is
            // absent.
            if (firstIcon == null || secondIcon == null || firstTextView == null || secondTextView == null) {
                throw NullPointerException("Missing required view in checkout_info_view")
            }
            // The null check above smart-casts all four values to non-null types for the
            // constructor.
            return CheckoutInfoViewBinding(rootView, firstIcon, secondIcon, firstTextView, secondTextView)
        }
    }
}
