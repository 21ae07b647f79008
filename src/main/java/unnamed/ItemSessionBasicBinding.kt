/*
 * View binding for the basic session row. Both inflate paths create the row from its layout and
 * hand it to bind. bind finds the three texts and exposes them, together with the root twice, as
 * root and as item. All lookups run before the root is cast, so a missing child is reported before
 * a wrong root type.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/item_session_basic.xml. */
class ItemSessionBasicBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val item: LinearLayout,
    @JvmField val tvCity: TextView,
    @JvmField val tvLicensePlate: TextView,
    @JvmField val tvDuration: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemSessionBasicBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSessionBasicBinding {
            val root = inflater.inflate(R.layout.item_session_basic, parent, false)
            // With a null parent nothing is attached, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemSessionBasicBinding {
            // findChildViewById searches below the root, not the root itself. Each missing id
            // becomes a NullPointerException that names the id's resource.
            val tvCity = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_city)
                ?: throw missing(rootView, R.id.tv_city)
            val tvLicensePlate = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_license_plate)
                ?: throw missing(rootView, R.id.tv_license_plate)
            val tvDuration = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_duration)
                ?: throw missing(rootView, R.id.tv_duration)
            // The root is passed as both rootView and item, so getRoot() and item are the same
            // LinearLayout.
            return ItemSessionBasicBinding(
                rootView as LinearLayout,
                rootView as LinearLayout,
                tvCity,
                tvLicensePlate,
                tvDuration
            )
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
