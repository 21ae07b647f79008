/*
 * Turns the fragment_profile layout into typed view references for the account screen. It covers a
 * toolbar header, a NestedScrollView, the customer phone number and an edit control typed as
 * TextView, a ComposeView and a credit view. It also covers sixteen AccountButtonView entries and
 * two TextViews for app version and build info. inflate builds the tree under a LinearLayout root,
 * and bind requires every child by id. The binding holds only references; no listeners or text are
 * set here.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import androidx.core.view.ViewCompat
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

    /**
     * Returns the view bind received, typed as LinearLayout.
     */
    override fun getRoot(): LinearLayout = rootView

    /**
     * Both inflate overloads funnel into bind, so ids and view classes are checked in one place.
     */
    companion object {
        /**
         * Inflates with no parent, so the root gets no container layout params and is never
         * attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentProfileBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProfileBinding {
            // attachToRoot is false so inflate returns the layout root, which bind must receive,
            // and not parent.
            val root = inflater.inflate(R.layout.fragment_profile, parent, false)
            // When attachToParent is true and parent is null, the safe call skips addView without
            // error.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The LinearLayout cast is checked before all twenty-four lookups, which run in
         * constructor order. The first absent id throws IllegalArgumentException from
         * requireViewById. A view found under the right id but of another class fails at its cast.
         * Renaming an id or changing a view's class in the layout therefore needs the matching
         * change here.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentProfileBinding = FragmentProfileBinding(
            rootView as LinearLayout,
            ViewCompat.requireViewById<MaterialToolbar>(rootView, R.id.profileHeader),
            ViewCompat.requireViewById<NestedScrollView>(rootView, R.id.scrollView),
            ViewCompat.requireViewById<TextView>(rootView, R.id.tvCustomerPhoneNumber),
            ViewCompat.requireViewById<TextView>(rootView, R.id.buttonEditCustomerInfo),
            ViewCompat.requireViewById<ComposeView>(rootView, R.id.notificationObstructionComposeView),
            ViewCompat.requireViewById<ProCustomerCreditView>(rootView, R.id.proCustomerCreditView),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.paymentMethodsButton),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.invoicesButton),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.vehiclesButton),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.giftCardButton),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.handi2ParkButton),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.notificationsButton),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.smsSettingsButton),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.languageButton),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.changePasswordButton),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.createProAccountButton),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.loginWebsiteButton),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.helpButton),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.reportProblemButton),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.licensesButton),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.closeAccountButton),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.signOutButton),
            ViewCompat.requireViewById<TextView>(rootView, R.id.tvAppVersion),
            ViewCompat.requireViewById<TextView>(rootView, R.id.tvBuildInfo)
        )
    }
}

