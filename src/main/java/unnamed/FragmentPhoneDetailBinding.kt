package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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

    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPhoneDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPhoneDetailBinding {
            val root = inflater.inflate(R.layout.fragment_phone_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentPhoneDetailBinding = FragmentPhoneDetailBinding(
            rootView as SwipeRefreshLayout,
            rootView.findViewById(R.id.swipeRefreshLayout),
            rootView.findViewById(R.id.phoneNumberTextView),
            rootView.findViewById(R.id.nameTextView),
            rootView.findViewById(R.id.creditTextView),
            rootView.findViewById(R.id.isAdminTextView),
            rootView.findViewById(R.id.confirmNotificationTextView),
            rootView.findViewById(R.id.phoneDetailServicesLinearLayout),
            rootView.findViewById(R.id.serviceParkingTextView),
            rootView.findViewById(R.id.serviceTicketingTextView),
            rootView.findViewById(R.id.serviceChargingTextView),
            rootView.findViewById(R.id.editButton),
            rootView.findViewById(R.id.deleteButton)
        )
    }
}

