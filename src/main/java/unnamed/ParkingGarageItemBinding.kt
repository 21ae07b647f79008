/*
 * Binds a parking garage row's root, code and description views to typed fields. inflate builds
 * the layout and passes its root to bind. bind looks up both text views by id and throws a
 * NullPointerException naming the missing one, so a returned binding never holds null views.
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

/** View binding of res/layout/item_parking_garage.xml. */
class ParkingGarageItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val container: LinearLayout,
    @JvmField val code: TextView,
    @JvmField val description: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ParkingGarageItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ParkingGarageItemBinding {
            // Inflates without attaching; the root is added only when attachToParent is true and a
            // parent is given.
            val root = inflater.inflate(R.layout.item_parking_garage, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ParkingGarageItemBinding {
            // container is the root LinearLayout itself, because a child-view lookup cannot return
            // the root. The cast throws ClassCastException for any other root type.
            val container = rootView as LinearLayout
            val code = ViewBindings.findChildViewById<TextView>(rootView, R.id.code)
                ?: throw missing(rootView, R.id.code)
            val description = ViewBindings.findChildViewById<TextView>(rootView, R.id.description)
                ?: throw missing(rootView, R.id.description)
            return ParkingGarageItemBinding(
                rootView as LinearLayout,
                container,
                code,
                description,
            )
        }

        /**
         * Returns the exception for the caller to throw, naming the id through its resource name.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
