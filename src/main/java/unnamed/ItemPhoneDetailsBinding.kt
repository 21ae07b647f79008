/*
 * View binding for the phone-details row. Both inflate paths build the row from its layout and end
 * in bind. bind looks up the container and the two texts by id, so callers reach them as fields
 * instead of searching the view tree. bind throws when the root is not a ConstraintLayout or when
 * any of the three ids is missing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import marlon.mobilefor_4411.R

/** View binding of res/layout/item_phone_details.xml. */
class ItemPhoneDetailsBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val item: ConstraintLayout,
    @JvmField val msisdnTextView: TextView,
    @JvmField val nameTextView: TextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemPhoneDetailsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPhoneDetailsBinding {
            // Inflating with attachToRoot false returns the row itself, which bind needs. A
            // parent, when given, still supplies its layout parameters.
            val root = inflater.inflate(R.layout.item_phone_details, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemPhoneDetailsBinding = ItemPhoneDetailsBinding(
            rootView as ConstraintLayout,
            ViewCompat.requireViewById<ConstraintLayout>(rootView, R.id.item),
            ViewCompat.requireViewById<TextView>(rootView, R.id.msisdnTextView),
            ViewCompat.requireViewById<TextView>(rootView, R.id.nameTextView)
        )
    }
}

