/*
 * Binds the checkout bottom sheet: inflate creates the view tree, and bind looks up fifteen
 * children, from the title and tariffs to the start button and loader, through one local helper.
 * Only the three-argument inflate exists, so callers always pass a parent and the attach flag. The
 * fields give direct access to each view, and getRoot returns the FrameLayout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.features.checkout.infoview.CheckoutInfoView
import com.landeto.mf4411.features.checkout.infoview.ParkAndRideCheckoutInfoView
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_checkout_bottom_sheet_content.xml. */
class FragmentCheckoutBottomSheetContentBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val tvTitle: TextView,
    @JvmField val tariffsView: View,
    @JvmField val labelsView: View,
    @JvmField val pnrCheckoutInfoView: ParkAndRideCheckoutInfoView,
    @JvmField val pmrCheckboxContainer: View,
    @JvmField val pmrCheckbox: CheckBox,
    @JvmField val pmrCheckoutInfoView: CheckoutInfoView,
    @JvmField val checkBoxFreeSession: CheckBox,
    @JvmField val checkBoxesHairline: View,
    @JvmField val checkBoxDayTicket: CheckBox,
    @JvmField val swSessionReminder: SwitchCompat,
    @JvmField val tvTransactionCost: TextView,
    @JvmField val btnStart: Button,
    @JvmField val loaderBackdrop: View,
    @JvmField val loaderProgressbar: ProgressBar,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCheckoutBottomSheetContentBinding {
            val root = inflater.inflate(R.layout.fragment_checkout_bottom_sheet_content, parent, false)
            // A null parent with attachToParent true adds nothing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentCheckoutBottomSheetContentBinding {
            // Searches the root's children, not the root, and returns the view as T, inferred from
            // the constructor parameter it fills. A miss becomes a NullPointerException naming the
            // id, e.g. Missing required view with ID: <package>:id/tvTitle.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Arguments evaluate in order: the root cast runs first, then the lookups, so the
            // first absent id is the one reported.
            return FragmentCheckoutBottomSheetContentBinding(
                rootView as FrameLayout,
                find(R.id.tvTitle),
                find(R.id.tariffsView),
                find(R.id.labelsView),
                find(R.id.pnrCheckoutInfoView),
                find(R.id.pmrCheckboxContainer),
                find(R.id.pmrCheckbox),
                find(R.id.pmrCheckoutInfoView),
                find(R.id.checkBoxFreeSession),
                find(R.id.checkBoxesHairline),
                find(R.id.checkBoxDayTicket),
                find(R.id.swSessionReminder),
                find(R.id.tvTransactionCost),
                find(R.id.btnStart),
                find(R.id.loaderBackdrop),
                find(R.id.loaderProgressbar),
            )
        }
    }
}
