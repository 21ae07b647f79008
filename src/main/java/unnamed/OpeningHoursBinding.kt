/*
 * Binds the two text views of an opening-hours row, days and hours, to typed fields. inflate
 * builds the layout and passes its root to bind. bind casts the root and resolves both views,
 * throwing a NullPointerException that names the missing id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/opening_hours.xml. */
class OpeningHoursBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val daysText: TextView,
    @JvmField val hoursText: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OpeningHoursBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OpeningHoursBinding {
            // Inflates without attaching and adds the root only when asked; a null parent adds
            // nothing.
            val root = inflater.inflate(R.layout.opening_hours, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): OpeningHoursBinding {
            // Throws ClassCastException unless the layout's root is a ConstraintLayout; from here
            // on, rootView is treated as one.
            rootView as ConstraintLayout
            val daysText = ViewBindings.findChildViewById<TextView>(rootView, R.id.days_text)
                ?: throw missing(rootView, R.id.days_text)
            val hoursText = ViewBindings.findChildViewById<TextView>(rootView, R.id.hours_text)
                ?: throw missing(rootView, R.id.hours_text)
            return OpeningHoursBinding(rootView, daysText, hoursText)
        }

        /**
         * Builds, without throwing, the exception for the caller to throw, with the id's resource
         * name in its message.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
