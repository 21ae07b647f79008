package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.landeto.mf4411.custom_view.AccountButtonView
import com.landeto.mf4411.custom_view.ProCustomerCreditView
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_profile.xml. */
class FragmentProfileBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val profileHeader: MaterialToolbar,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val tvCustomerPhoneNumber: TextView,
    @JvmField val buttonEditCustomerInfo: TextView,
    @JvmField val notificationObstructionComposeView: ComposeView,
    @JvmField val proCustomerCreditView: ProCustomerCreditView,
    @JvmField val paymentMethodsButton: AccountButtonView,
    @JvmField val invoicesButton: AccountButtonView,
    @JvmField val vehiclesButton: AccountButtonView,
    @JvmField val giftCardButton: AccountButtonView,
    @JvmField val handi2ParkButton: AccountButtonView,
    @JvmField val notificationsButton: AccountButtonView,
    @JvmField val smsSettingsButton: AccountButtonView,
    @JvmField val languageButton: AccountButtonView,
    @JvmField val changePasswordButton: AccountButtonView,
    @JvmField val createProAccountButton: AccountButtonView,
    @JvmField val loginWebsiteButton: AccountButtonView,
    @JvmField val helpButton: AccountButtonView,
    @JvmField val reportProblemButton: AccountButtonView,
    @JvmField val licensesButton: AccountButtonView,
    @JvmField val closeAccountButton: AccountButtonView,
    @JvmField val signOutButton: AccountButtonView,
    @JvmField val tvAppVersion: TextView,
    @JvmField val tvBuildInfo: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentProfileBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProfileBinding {
            val root = inflater.inflate(R.layout.fragment_profile, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentProfileBinding = FragmentProfileBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.profileHeader),
            rootView.findViewById(R.id.scrollView),
            rootView.findViewById(R.id.tvCustomerPhoneNumber),
            rootView.findViewById(R.id.buttonEditCustomerInfo),
            rootView.findViewById(R.id.notificationObstructionComposeView),
            rootView.findViewById(R.id.proCustomerCreditView),
            rootView.findViewById(R.id.paymentMethodsButton),
            rootView.findViewById(R.id.invoicesButton),
            rootView.findViewById(R.id.vehiclesButton),
            rootView.findViewById(R.id.giftCardButton),
            rootView.findViewById(R.id.handi2ParkButton),
            rootView.findViewById(R.id.notificationsButton),
            rootView.findViewById(R.id.smsSettingsButton),
            rootView.findViewById(R.id.languageButton),
            rootView.findViewById(R.id.changePasswordButton),
            rootView.findViewById(R.id.createProAccountButton),
            rootView.findViewById(R.id.loginWebsiteButton),
            rootView.findViewById(R.id.helpButton),
            rootView.findViewById(R.id.reportProblemButton),
            rootView.findViewById(R.id.licensesButton),
            rootView.findViewById(R.id.closeAccountButton),
            rootView.findViewById(R.id.signOutButton),
            rootView.findViewById(R.id.tvAppVersion),
            rootView.findViewById(R.id.tvBuildInfo)
        )
    }
}

