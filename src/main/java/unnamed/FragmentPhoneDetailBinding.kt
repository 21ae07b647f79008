/*
 * Turns the fragment_phone_detail layout into typed view references for one phone. These cover its
 * number, name, credit, admin flag and notification confirmation, a services group with parking,
 * ticketing and charging labels, and edit and delete buttons. The root is a SwipeRefreshLayout,
 * and a SwipeRefreshLayout is also required by its own id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_phone_detail.xml. */
class FragmentPhoneDetailBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val phoneNumberTextView: TextView,
    @JvmField val nameTextView: TextView,
    @JvmField val creditTextView: TextView,
    @JvmField val isAdminTextView: TextView,
    @JvmField val confirmNotificationTextView: TextView,
    @JvmField val phoneDetailServicesLinearLayout: LinearLayout,
    @JvmField val serviceParkingTextView: TextView,
    @JvmField val serviceTicketingTextView: TextView,
    @JvmField val serviceChargingTextView: TextView,
    @JvmField val editButton: Button,
    @JvmField val deleteButton: Button
) : ViewBinding {

    /**
     * Typed as SwipeRefreshLayout so callers can use refresh methods on the root without a cast.
     */
    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPhoneDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPhoneDetailBinding {
            // Inflated unattached so that bind receives the layout's own root rather than parent.
            val root = inflater.inflate(R.layout.fragment_phone_detail, parent, false)
            // attachToParent true with a null parent skips addView and leaves the root detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The SwipeRefreshLayout cast runs before any lookup. Each id is then required in
         * constructor order, and the first absent one throws IllegalArgumentException.
         * requireViewById checks the root too, so swipeRefreshLayout is the root itself when the
         * root carries that id, and a nested view otherwise.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentPhoneDetailBinding = FragmentPhoneDetailBinding(
            rootView as SwipeRefreshLayout,
            ViewCompat.requireViewById<SwipeRefreshLayout>(rootView, R.id.swipeRefreshLayout),
            ViewCompat.requireViewById<TextView>(rootView, R.id.phoneNumberTextView),
            ViewCompat.requireViewById<TextView>(rootView, R.id.nameTextView),
            ViewCompat.requireViewById<TextView>(rootView, R.id.creditTextView),
            ViewCompat.requireViewById<TextView>(rootView, R.id.isAdminTextView),
            ViewCompat.requireViewById<TextView>(rootView, R.id.confirmNotificationTextView),
            ViewCompat.requireViewById<LinearLayout>(rootView, R.id.phoneDetailServicesLinearLayout),
            ViewCompat.requireViewById<TextView>(rootView, R.id.serviceParkingTextView),
            ViewCompat.requireViewById<TextView>(rootView, R.id.serviceTicketingTextView),
            ViewCompat.requireViewById<TextView>(rootView, R.id.serviceChargingTextView),
            ViewCompat.requireViewById<Button>(rootView, R.id.editButton),
            ViewCompat.requireViewById<Button>(rootView, R.id.deleteButton)
        )
    }
}

