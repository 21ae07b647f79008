/*
 * Typed references to a parking location row, an icon and a code text; there is no inflate
 * overload without a parent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/item_parking_location.xml. */
class ItemParkingLocationBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val icon: ImageView,
    @JvmField val codeText: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemParkingLocationBinding {
            // The parent only supplies layout parameters; attaching happens on the next line.
            val root = inflater.inflate(R.layout.item_parking_location, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemParkingLocationBinding {
            // T is inferred from the constructor parameter at each call, so a view of another
            // class surfaces as ClassCastException here in bind.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Arguments evaluate left to right: the root cast first, then icon, then codeText.
            return ItemParkingLocationBinding(rootView as LinearLayout, find(R.id.icon), find(R.id.codeText))
        }
    }
}
