/*
 * Binds the hours and minutes NumberPickers of the time picker layout. The layout is inflated
 * straight into a given parent, which then serves as the binding's root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/time_picker.xml. */
class TimePickerBinding private constructor(
    private val rootView: ViewGroup,
    @JvmField val hours: NumberPicker,
    @JvmField val minutes: NumberPicker,
) : ViewBinding {

    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): TimePickerBinding {
            // The two-argument inflate attaches to parent, because a non-null root means
            // attachToRoot is true; the returned view is not kept.
            inflater.inflate(R.layout.time_picker, parent)
            // Binds parent rather than the inflated view, so the lookups search all of parent's
            // children. If parent already held views with these ids, the first child match wins.
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): TimePickerBinding {
            val hours = ViewBindings.findChildViewById<NumberPicker>(rootView, R.id.hours)
                ?: throw missing(rootView, R.id.hours)
            val minutes = ViewBindings.findChildViewById<NumberPicker>(rootView, R.id.minutes)
                ?: throw missing(rootView, R.id.minutes)
            return TimePickerBinding(rootView as ViewGroup, hours, minutes)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
