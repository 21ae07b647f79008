/*
 * Binds the current ANPR session layout so that a fragment can reach its text views, licence plate
 * view and footer as typed fields. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up all ten required children under the root and throws at the first one that is
 * absent, so a caller never gets a partial binding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.LicensePlateView
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_current_anpr.xml. */
class CurrentANPRBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val elapsedTextView: TextView,
    @JvmField val typeNameView: TextView,
    @JvmField val locationNameView: TextView,
    @JvmField val startedOnView: TextView,
    @JvmField val costView: TextView,
    @JvmField val licensePlateView: LicensePlateView,
    @JvmField val tvBilling: TextView,
    @JvmField val openEntrance: TextView,
    @JvmField val openBarrier: TextView,
    @JvmField val footer: LinearLayout,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CurrentANPRBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CurrentANPRBinding {
            // Passing parent with attachToRoot false lets parent give the root its layout params.
            // The root is added only when attachToParent is true, and a null parent attaches
            // nothing.
            val root = inflater.inflate(R.layout.fragment_current_anpr, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): CurrentANPRBinding {
            // Each lookup searches below the root. A missing id throws a NullPointerException that
            // names the resource, so a renamed or removed id in fragment_current_anpr fails at
            // bind time rather than later.
            val elapsedTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.elapsed_text_view)
                ?: throw missing(rootView, R.id.elapsed_text_view)
            val typeNameView = ViewBindings.findChildViewById<TextView>(rootView, R.id.type_name_view)
                ?: throw missing(rootView, R.id.type_name_view)
            val locationNameView = ViewBindings.findChildViewById<TextView>(rootView, R.id.location_name_view)
                ?: throw missing(rootView, R.id.location_name_view)
            val startedOnView = ViewBindings.findChildViewById<TextView>(rootView, R.id.started_on_view)
                ?: throw missing(rootView, R.id.started_on_view)
            val costView = ViewBindings.findChildViewById<TextView>(rootView, R.id.cost_view)
                ?: throw missing(rootView, R.id.cost_view)
            // The typed lookup needs the layout to use the LicensePlateView class for this id.
            val licensePlateView = ViewBindings.findChildViewById<LicensePlateView>(rootView, R.id.license_plate_view)
                ?: throw missing(rootView, R.id.license_plate_view)
            val tvBilling = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_billing)
                ?: throw missing(rootView, R.id.tv_billing)
            val openEntrance = ViewBindings.findChildViewById<TextView>(rootView, R.id.open_entrance)
                ?: throw missing(rootView, R.id.open_entrance)
            val openBarrier = ViewBindings.findChildViewById<TextView>(rootView, R.id.open_barrier)
                ?: throw missing(rootView, R.id.open_barrier)
            val footer = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.footer)
                ?: throw missing(rootView, R.id.footer)
            // The root must be a FrameLayout, or this throws ClassCastException. Keep the
            // arguments in the constructor's order: most of them are TextViews, so a swap would
            // still compile and fill the wrong view.
            return CurrentANPRBinding(
                rootView as FrameLayout,
                elapsedTextView,
                typeNameView,
                locationNameView,
                startedOnView,
                costView,
                licensePlateView,
                tvBilling,
                openEntrance,
                openBarrier,
                footer,
            )
        }

        /**
         * The message uses the resource name rather than the bare number, for example
         * <package>:id/footer.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
