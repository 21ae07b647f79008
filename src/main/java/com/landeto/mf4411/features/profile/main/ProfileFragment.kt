/*
 * Drives the profile screen, a hub of buttons that open account screens, payment screens, coupon
 * screens, web pages and dialogs. onViewCreated runs the whole setup in order: it wires clicks and
 * observers, refreshes customers, follows any pending destination or deep link, binds the header
 * and may schedule onboarding tooltips. Customer and notification state come from two
 * activity-scoped view models shared with other screens. Some one-shot inputs are cleared after
 * use so a recreated view does not act on them twice: the activity intent,
 * MainActivity.bundleDestination and the onboarding preference flag.
 */
package com.landeto.mf4411.features.profile.main

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.custom_view.ProCustomerCreditView
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.PhoneDetails
import com.landeto.mf4411.features.coupon.CouponType
import com.landeto.mf4411.features.coupon.navigation.CouponNavigationInput
import com.landeto.mf4411.features.licenseplates.LicensePlateSelectionMode
import com.landeto.mf4411.features.licenseplates.LicensePlatesScreenContext
import com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationInput
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.profile.licenseplates.EasyLicensePlateListActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import unnamed.Analytics
import unnamed.AppTheme
import unnamed.BaseViewModelFragment
import unnamed.ContextUtils
import unnamed.BuildInfo
import unnamed.DeeplinkPath
import unnamed.FeatureFlag
import unnamed.FragmentProfileBinding
import unnamed.LanguageFlags
import unnamed.Logger
import unnamed.MainViewModel
import unnamed.MsisdnFormatter
import unnamed.MultiTapClickListener
import unnamed.NavGraphDirections
import unnamed.NotificationObstructionBanner
import unnamed.NotificationObstructionEvent
import unnamed.NotificationObstructionViewModel
import unnamed.ProfileViewModel
import unnamed.Direction
import unnamed.Tooltip
import unnamed.TooltipBuilder
import unnamed.TooltipOverlay
import unnamed.TooltipQueue
import unnamed.TooltipStyle
import unnamed.gone
import unnamed.navigateSafelyDirections
import unnamed.safeLet
import unnamed.visible

/**
 * The screen's own view model handles account-deletion URLs, website tokens and sign-out, while
 * customer data comes from the activity-wide MainViewModel.
 */
class ProfileFragment : BaseViewModelFragment<ProfileViewModel, FragmentProfileBinding>() {
    override val viewModel: ProfileViewModel by viewModel()

    /**
     * Scoped to the activity, so the customers and phone details it holds outlive this fragment's
     * view and are seen by other screens.
     */
    private val accountViewModel: MainViewModel by activityViewModel()
    /**
     * Created once per fragment instance and nulled in onDestroyView. After the first view is
     * destroyed, every postDelayed through it is skipped for the rest of this instance's life.
     */
    private var mainHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Shows the onboarding tooltips one after another and reports when the sequence ends.
     */
    private val tooltipManager = TooltipQueue()

    /**
     * Shared at activity level so dismissing the notification obstruction elsewhere updates this
     * screen's badge and banner.
     */
    private val sharedViewModel: NotificationObstructionViewModel by activityViewModel()

    /**
     * Captures the current binding in a local so every observer updates this view's widgets; all
     * three are tied to viewLifecycleOwner and stop when the view is destroyed.
     */
    private fun setupObservers() {
        val binding = binding
        // The launch runs in the view lifecycle scope, so the collection is cancelled with the
        // view, and collectLatest drops an unfinished update when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            // The notifications badge is set to 0 while the obstruction message should show, and
            // to -1 otherwise.
            sharedViewModel.dismissedStateFlow.collectLatest { notificationObstructionDismissed ->
                binding.notificationsButton.setBadgeCount(
                    if (notificationObstructionDismissed.shouldShowObstructionMessage) 0 else -1,
                    R.color.default_orange
                )
            }
        }

        // Each emission is an easy/pro customer pair; either side may be null.
        accountViewModel.customerPair.observe(viewLifecycleOwner) { (easy, pro) ->
            updateCustomerBadges(binding, easy, pro)
        }

        // Rebinds the credit view and its click handler on every phone-details emission, so a
        // click always sees the latest details.
        accountViewModel.phoneDetails.observe(viewLifecycleOwner) { details ->
            bindCreditCard(binding, this, details)
        }
    }

    /**
     * Does nothing for a side that is null, so a missing easy customer leaves the payment badge as
     * it was.
     */
    private fun updateCustomerBadges(
        binding: FragmentProfileBinding,
        easy: Customer?,
        pro: Customer?
    ) {
        if (easy != null) {
            // Badge 0 only when the easy customer has no payment method and there is no pro
            // customer. For example, an empty easy customer with pro == null gives 0, while the
            // same customer with a pro account gives -1.
            binding.paymentMethodsButton.setBadgeCount(if (easy.isPaymentMethodEmpty() && pro == null) 0 else -1)
        }
        // The pro branch hides the create-pro button. Nothing here shows it again if the pro
        // customer later becomes null.
        if (pro != null) {
            binding.proCustomerCreditView.setCompanyName(pro.company)
            binding.createProAccountButton.gone()
        }
    }

    private fun bindCreditCard(binding: FragmentProfileBinding, fragment: ProfileFragment, details: PhoneDetails?) {
        binding.proCustomerCreditView.apply {
            showDetails(details)
            // The listener replaces any earlier one and captures the details of this emission.
            setOnClickListener { onCreditCardClicked(this, details, fragment, it) }
        }
    }

    /**
     * Navigation happens only when computeMode returns 1 or 3; any other mode makes the click a
     * no-op.
     */
    private fun onCreditCardClicked(view: ProCustomerCreditView, details: PhoneDetails?, fragment: ProfileFragment, it: View) {
        val mode = view.computeMode(details)
        // The pro menu gets the current pro customer number, which is null if no pro customer is
        // loaded yet.
        if (mode == 1 || mode == 3) {
            fragment.findNavController().navigateSafelyDirections(
                ProfileMainDirections.actionAccountTabFragmentToProMenuFragment(fragment.accountViewModel.proCustomer.value?.number)
            )
        }
    }

    /**
     * Hands the queue the view lifecycle owner and a completion lambda that records the onboarding
     * as shown, so it is not offered again.
     */
    private fun showProfileTooltips(context: Context, profileTooltips: List<TooltipQueue.TooltipQueueItem>) {
        tooltipManager.setTooltips(context, viewLifecycleOwner, profileTooltips) {
            markProfileOnboardingShown(context)
        }
    }

    private fun markProfileOnboardingShown(context: Context) {
        SharedPrefUtil.PROFILE_REVAMP_ONBOARDING_SHOWN.saveBoolean(context, true)
    }

    /**
     * Positive action of the close-account dialog. It fetches a deletion URL and opens it in an
     * external viewer once the freshly loaded value arrives.
     */
    fun confirmCloseAccount(dialog: DialogInterface, id: Int) {
        viewLifecycleOwner.let {
            val deleteUrl = viewModel.getAccountDeleteUrl()
            // Drops observers left from earlier taps, so repeated confirmations do not stack
            // observers that would each open the page.
            deleteUrl.removeObservers(viewLifecycleOwner)
            // LiveData replays its latest value to a new observer. If a URL is already cached, the
            // first callback carries that stale value and is skipped, and only the value produced
            // by the load below opens a page. With no cached value, the first callback opens it.
            var skipCached = deleteUrl.value != null
            deleteUrl.observe(viewLifecycleOwner) { url ->
                if (skipCached) skipCached = false else openUrl(url)
            }
            // Triggered after the observer is attached so the new value is sure to reach it.
            viewModel.loadAccountDeleteUrl()
        }
    }

    fun cancelDialog(dialog: DialogInterface, id: Int) {
        dialog.cancel()
    }

    fun dismissDialog(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    /**
     * Only asks the view model to sign out; the dialog itself closes through the standard
     * AlertDialog button handling.
     */
    fun performSignOut(dialog: DialogInterface, id: Int) {
        viewModel.signOut()
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    /**
     * The edit screen receives the customer object captured when the header was last bound.
     */
    private fun openEditCustomer(customer: Customer) {
        findNavController().navigateSafelyDirections(
            ProfileMainDirections.actionAccountTabFragmentToEditCustomerFragment(customer)
        )
    }

    /**
     * Only the gift card and voucher deep-link values lead anywhere; any other provider string is
     * ignored.
     */
    private fun handleCouponResult(provider: String, code: String) {
        if (provider == CouponType.GIFTCARD.deeplinkValue) {
            findNavController().navigateSafelyDirections(
                ProfileMainDirections.actionAccountTabFragmentToRedeemableCouponFragment(
                    CouponNavigationInput(
                        CouponType.GIFTCARD,
                        code
                    )
                )
            )
        } else if (provider == CouponType.VOUCHER.deeplinkValue) {
            findNavController().navigateSafelyDirections(
                ProfileMainDirections.actionAccountTabFragmentToRedeemableCouponFragment(
                    CouponNavigationInput(
                        CouponType.VOUCHER,
                        code
                    )
                )
            )
        }
    }

    /**
     * Follows a destination requested when the app was opened, then clears it so a later view
     * creation does not navigate again.
     */
    private fun navigateToDestination() {
        // An extra on the activity intent takes precedence; the static value on MainActivity is
        // the fallback when the extra is missing or of another type.
        val destination =
            (activity?.intent?.extras?.get("BUNDLEDESTINATION") as? BundleDestination)
                ?: MainActivity.bundleDestination
        // NONE and any other value not listed fall through to no navigation.
        when (destination) {
            BundleDestination.INVOICES -> findNavController().navigateSafelyDirections(
                ProfileMainDirections.actionAccountTabFragmentToInvoicesFragment()
            )

            BundleDestination.PAYMENT -> findNavController().navigateSafelyDirections(
                ProfileMainDirections.actionAccountTabFragmentToPaymentMethodsFragment()
            )

            BundleDestination.PAYMENT_TWIKEY -> findNavController().navigateSafelyDirections(
                ProfileMainDirections.actionAccountTabFragmentToTwikeyEditCustomerFragment()
            )

            // As with the credit card click, the pro number is null if the pro customer has not
            // been loaded.
            BundleDestination.PRO -> findNavController().navigateSafelyDirections(
                ProfileMainDirections.actionAccountTabFragmentToProMenuFragment(accountViewModel.proCustomer.value?.number)
            )

            else -> Unit
        }
        // Both sources are reset to NONE, even when nothing was navigated.
        activity?.intent?.putExtra("BUNDLEDESTINATION", BundleDestination.NONE)
        MainActivity.bundleDestination = BundleDestination.NONE
    }

    /**
     * Gives the base class no refresh layout, so this screen has no pull-to-refresh.
     */
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = null

    private fun navigateToNotifications() {
        findNavController().navigateSafelyDirections(
            ProfileMainDirections.actionAccountTabFragmentToNotificationsFragment()
        )
        Analytics.logEvent(requireContext(), "notifications_screen")
    }

    /**
     * Loading is shown only through a MainActivity host; any other host ignores it.
     */
    override fun setLoading(isLoading: Boolean) {
        if (activity is MainActivity) (activity as? MainActivity)?.setLoading(isLoading)
    }
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentProfileBinding.inflate(inflater, container, false)

    /**
     * A null customer is ignored so a transient null does not wipe the header already bound.
     */
    private fun onCustomerChanged(view: View, easyCustomer: Customer?) {
        if (easyCustomer != null) {
            bindCustomer(view.context, easyCustomer)
        }
    }

    /**
     * Click handlers receive this fragment and the clicked view; only the login-website handler
     * also needs the context passed in here.
     */
    private fun setupViews(context: Context) {
        val binding = binding
        binding.tvAppVersion.text =
            getString(R.string.app_version_, "7.40.0 (7853)")
        binding.giftCardButton.setOnClickListener { onGiftCardClick(this, it) }
        binding.handi2ParkButton.setOnClickListener { onParkingCardClick(this, it) }
        binding.paymentMethodsButton.setOnClickListener { onPaymentMethodsClick(this, it) }
        binding.invoicesButton.setOnClickListener { onInvoicesClick(this, it) }
        binding.vehiclesButton.setOnClickListener { onVehiclesClick(this, it) }
        binding.notificationsButton.setOnClickListener { onNotificationsClick(this, it) }
        binding.smsSettingsButton.setOnClickListener { onSmsSettingsClick(this, it) }
        binding.changePasswordButton.setOnClickListener { onChangePasswordClick(this, it) }
        binding.helpButton.setOnClickListener { onHelpClick(this, it) }
        binding.loginWebsiteButton.setOnClickListener { onLoginWebsiteClick(this, context, it) }
        binding.reportProblemButton.setOnClickListener { onReportProblemClick(this, it) }
        binding.closeAccountButton.setOnClickListener { onCloseAccountClick(this, it) }
        binding.licensesButton.setOnClickListener { onLicensesClick(this, it) }
        binding.signOutButton.setOnClickListener { onSignOutClick(this, it) }

        // The build info label is only ever made visible here, never hidden, while its text is
        // always set.
        binding.tvBuildInfo.run {
            if (BuildInfo.shouldShow(this.context)) visible()
            text = BuildInfo.getText(context)
        }

        // Fires only after the version label has been tapped ten times
        binding.tvAppVersion.setOnClickListener(MultiTapClickListener(10) { onRetryClick() })
        // Observers must be attached before loadCustomers runs so they receive its results.
        setupObservers()
        // Customer data is refreshed on every view creation, then the phone details of the pro
        // customer. The observers registered just above receive the results.
        accountViewModel.loadCustomers()

        // Runs during view setup, before handleDeepLink clears the activity intent in
        // onViewCreated.
        navigateToDestination()

        // Inside run, this is the language button, so the fragment has to be named explicitly as
        // this@ProfileFragment.
        binding.languageButton.run {
            setImage(LanguageFlags.getFlag(context, ContextUtils.getLanguage(context)))
            setOnClickListener { onLanguageClick(this@ProfileFragment, it) }
        }
        binding.createProAccountButton.setOnClickListener { onProPromoClick(this@ProfileFragment, it) }
        // The banner shares the activity-level obstruction state; its trailing lambda is the
        // action that opens the global obstruction screen.
        binding.notificationObstructionComposeView.setContent {
            AppTheme {
                NotificationObstructionBanner(
                    Modifier.padding(top = 12.dp),
                    sharedViewModel,
                    true
                ) {
                    // Uses plain navigate rather than navigateSafelyDirections, with a global
                    // action from the navigation graph.
                    findNavController().navigate(NavGraphDirections.actionGlobalNotificationObstructions())
                }
            }
        }
    }

    /**
     * The card screen opens only when the loaded easy customer has a PMR code and all required
     * fields. A missing customer, or either check failing, leads to the input screen instead.
     */
    fun onParkingCardClick(screen: ProfileFragment, view: View) {
        if ((accountViewModel.easyCustomer.value?.hasPmrCode() == true) &&
            (accountViewModel.easyCustomer.value?.hasCustomerRequiredFields() == true)
        ) {
            findNavController().navigateSafelyDirections(ProfileMainDirections.actionAccountTabFragmentToHandi2ParkCardFragment())
        } else {
            findNavController().navigateSafelyDirections(ProfileMainDirections.actionAccountTabFragmentToHandi2ParkInputFragment())
        }
    }

    fun onPaymentMethodsClick(screen: ProfileFragment, view: View) {
        findNavController().navigateSafelyDirections(ProfileMainDirections.actionAccountTabFragmentToPaymentMethodsFragment())
        Analytics.logEvent(view.context, "payment_method_screen")
    }

    fun onInvoicesClick(screen: ProfileFragment, view: View) {
        findNavController().navigateSafelyDirections(ProfileMainDirections.actionAccountTabFragmentToInvoicesFragment())
        Analytics.logEvent(view.context, "invoices_screen")
    }

    /**
     * The feature flag chooses between the navigation-based plate overview and the older
     * standalone activity.
     */
    fun onVehiclesClick(screen: ProfileFragment, view: View) {
        if (FeatureFlag.TOLLING_LICENSEPLATE_SCREENS_REFACTOR.isEnabled()) {
            // With the flag on and no easy customer loaded, the click does nothing, and no
            // analytics event is logged either.
            accountViewModel.easyCustomer.value?.let { customer ->
                Analytics.logEvent(view.context, "vehicles_screen")
                findNavController().navigateSafelyDirections(
                    ProfileMainDirections.actionProfileFragmentToLicensePlatesFragment(
                        LicensePlatesNavigationInput.Overview(
                            LicensePlatesScreenContext.EASY,
                            customer.number,
                            LicensePlateSelectionMode.DEFAULT,
                            false,
                        )
                    )
                )
            }
        } else {
            startActivity(EasyLicensePlateListActivity.createIntent(view.context, 0))
            Analytics.logEvent(view.context, "vehicles_screen")
        }
    }

    fun onNotificationsClick(screen: ProfileFragment, view: View) {
        navigateToNotifications()
    }

    fun onSmsSettingsClick(screen: ProfileFragment, view: View) {
        findNavController().navigateSafelyDirections(ProfileMainDirections.actionAccountTabFragmentToSmsNotificationsFragment())
        Analytics.logEvent(view.context, "sms_settings_screen")
    }

    fun onChangePasswordClick(screen: ProfileFragment, view: View) {
        findNavController().navigateSafelyDirections(ProfileMainDirections.actionAccountTabFragmentToChangePasswordFragment())
        Analytics.logEvent(view.context, "change_password_screen")
    }

    fun onHelpClick(screen: ProfileFragment, view: View) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.get_help_faq_url))
            )
        )
        Analytics.logEvent(view.context, "support_page_screen")
    }

    /**
     * Same cache-skipping pattern as confirmCloseAccount: a token cached from an earlier tap is
     * skipped, and only the newly loaded token opens the site.
     */
    fun onLoginWebsiteClick(screen: ProfileFragment, context: Context, view: View) {
        val websiteToken = viewModel.getWebsiteToken()
        websiteToken.removeObservers(viewLifecycleOwner)
        var skipCached = websiteToken.value != null
        websiteToken.observe(viewLifecycleOwner) { token ->
            if (skipCached) skipCached = false else openLoginWebsite(screen, context, token)
        }
        viewModel.loadWebsiteToken()
    }

    /**
     * The website_login format string receives the app language and the token, and the result is
     * appended to the portal base before it is opened externally.
     */
    private fun openLoginWebsite(screen: ProfileFragment, context: Context, token: String?) {
        val uri = "https://portal.example/" + screen.getString(
            R.string.website_login,
            ContextUtils.getLanguage(context),
            token
        )
        screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    fun onReportProblemClick(screen: ProfileFragment, view: View) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.report_a_problem_url))
            )
        )
        Analytics.logEvent(view.context, "report_a_problem")
    }

    fun onCloseAccountClick(screen: ProfileFragment, view: View) {
        showCloseAccountDialog()
    }

    fun onLicensesClick(screen: ProfileFragment, view: View) {
        findNavController().navigateSafelyDirections(
            ProfileMainDirections.actionAccountTabFragmentToWebFragment(getString(R.string.support_url))
        )
        Analytics.logEvent(view.context, "licenses_and_data")
    }

    fun onSignOutClick(screen: ProfileFragment, view: View) {
        showSignOutDialog()
    }

    /**
     * Reached only through the ten-tap listener on the version label.
     */
    fun onRetryClick() {
        accountViewModel.showConfetti()
    }

    fun onLanguageClick(screen: ProfileFragment, view: View) {
        findNavController().navigateSafelyDirections(
            ProfileMainDirections.actionAccountTabFragmentToLanguagePickerFragment()
        )
        Analytics.logEvent(view.context, "language_picker")
    }

    fun onProPromoClick(screen: ProfileFragment, view: View) {
        findNavController().navigateSafelyDirections(
            ProfileMainDirections.actionAccountTabFragmentToProPromoFragment()
        )
        Analytics.logEvent(view.context, "create_pro_account")
    }

    /**
     * Opens coupon redemption with no code, unlike a deep link, which supplies one.
     */
    fun onGiftCardClick(screen: ProfileFragment, view: View) {
        findNavController().navigateSafelyDirections(
            ProfileMainDirections.actionAccountTabFragmentToRedeemableCouponFragment(
                CouponNavigationInput(
                    CouponType.GIFTCARD,
                    null
                )
            )
        )
    }

    /**
     * Shows the three-step onboarding once. It is only called from onViewCreated and only when an
     * easy customer is already loaded.
     */
    private fun showOnboardingTooltips(context: Context) {
        // The flag is written only when the tooltip sequence completes, so an interrupted sequence
        // may be offered again.
        if (SharedPrefUtil.PROFILE_REVAMP_ONBOARDING_SHOWN.getBoolean(context)) {
            return
        }

        val binding = binding
        val shape = TooltipStyle.DEFAULT
        val overlay = TooltipOverlay(false)
        // Order matters, because the queue shows these in sequence: edit, then language, then
        // notifications. Only the last uses the dismiss label instead of next, and the two lower
        // items also carry the scroll view.
        val profileTooltips: List<TooltipQueue.TooltipQueueItem> = listOf(

            TooltipQueue.TooltipQueueItem(
                Tooltip(
                    TooltipBuilder(
                        context.getString(R.string.profile_tooltip_edit),
                        null,
                        context.getString(R.string.general_next)
                    ),
                    shape,
                    Direction.BOTTOM,
                    Direction.TOP,
                    overlay,
                ),
                binding.buttonEditCustomerInfo
            ),

            TooltipQueue.TooltipQueueItem(
                Tooltip(
                    TooltipBuilder(
                        context.getString(R.string.profile_tooltip_language),
                        null,
                        context.getString(R.string.general_next)
                    ),
                    shape,
                    Direction.TOP,
                    Direction.BOTTOM,
                    overlay,
                ),
                binding.languageButton,
                binding.scrollView
            ),

            TooltipQueue.TooltipQueueItem(
                Tooltip(
                    TooltipBuilder(
                        context.getString(R.string.profile_tooltip_notifications),
                        null,
                        context.getString(R.string.dismiss)
                    ),
                    shape,
                    Direction.TOP,
                    Direction.BOTTOM,
                    overlay,
                ),
                binding.notificationsButton,
                binding.scrollView
            )
        )

        // The 500 ms delay is cancelled in onDestroyView. If mainHandler is already null, nothing
        // is posted.
        mainHandler?.postDelayed({
            showProfileTooltips(context, profileTooltips)
        }, 500)
    }

    /**
     * Returns without a dialog when the fragment has no context.
     */
    private fun showCloseAccountDialog() {
        val context = context ?: return
        val builder = AlertDialog.Builder(context)
        builder.apply {
            setTitle(R.string.close_account_dialog_title)
            setMessage(R.string.close_account_dialog_description)
            setPositiveButton(R.string.onboarding_app_notification_button) { dialog, i ->
                confirmCloseAccount(dialog, i)
            }
            setNegativeButton(R.string.general_cancel) { dialog, i -> cancelDialog(dialog, i) }
        }
        val dialog = builder.show()
        // getButton returns the button only after show(), which is why the colour is applied after
        // the dialog is displayed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.red))
    }

    /**
     * Cancel dismisses, and confirm delegates to performSignOut; the positive button is coloured
     * red after show().
     */
    private fun showSignOutDialog() {
        val context = context ?: return
        val builder = AlertDialog.Builder(context)
        builder.apply {
            setTitle(R.string.confirm_sign_out_title)
            setMessage(R.string.confirm_sign_out_msg)
            setNegativeButton(R.string.general_cancel) { dialog, i ->
                dismissDialog(dialog, i)
            }
            setPositiveButton(R.string.sign_out) { dialog, i -> performSignOut(dialog, i) }
        }
        val dialog = builder.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.red))
    }

    /**
     * Uses bindingOrNull so a late call after the view is gone does nothing.
     */
    private fun bindCustomer(context: Context, easyCustomer: Customer?) {
        // The phone shown comes from preferences, not from the customer object, and is null when
        // nothing is stored.
        bindingOrNull?.apply {
            val fullName = easyCustomer?.fullName
            val phone = SharedPrefUtil.CUSTOMER_PHONE_NUMBER.getString(context)?.let {
                MsisdnFormatter.format(context, it)
            }
            // A name that is null or only whitespace counts as absent. For example, fullName "  "
            // puts the phone in the header title, hides the separate phone line and shows the
            // empty-profile edit label.
            if (fullName != null && !fullName.isBlank()) {
                tvCustomerPhoneNumber.visible()
                tvCustomerPhoneNumber.text = phone
                buttonEditCustomerInfo.text = getString(R.string.Edit)
                profileHeader.setTitle(fullName)
            } else {
                tvCustomerPhoneNumber.gone()
                profileHeader.setTitle(phone)
                buttonEditCustomerInfo.text = getString(R.string.profile_edit_empty_button)
            }

            // The edit listener is set only for a non-null customer, so with no customer the
            // button keeps any earlier listener.
            easyCustomer?.let { easy ->
                buttonEditCustomerInfo.setOnClickListener { openEditCustomer(easy) }
            }
        }
    }

    /**
     * Reads one URI from the activity intent and then clears the intent so the same link is not
     * handled again on the next view creation.
     */
    private fun handleDeepLink(data: Uri?) {
        Logger.debug("handleDeepLinkUri($data)")

        Logger.debug("Status DataParameter: " + data?.getQueryParameter("status"))
        Logger.debug("Code DataParameter: " + data?.getQueryParameter("code"))

        // The status comparison ignores case because of the lowercase conversion. "ok" opens
        // payment methods as a successful redirect, "failed" or "cancel" opens it flagged as an
        // error, and any other status, or none, skips this step.
        when (data?.getQueryParameter("status")?.lowercase(Locale.ROOT)) {
            "ok" -> findNavController().navigateSafelyDirections(
                ProfileMainDirections.actionAccountTabFragmentToPaymentMethodsFragment().setIsTwikeyError(false)
                    .setIsTwikeyRedirect(true)
            )
            "failed", "cancel" -> findNavController().navigateSafelyDirections(
                ProfileMainDirections.actionAccountTabFragmentToPaymentMethodsFragment().setIsTwikeyError(true)
                    .setIsTwikeyRedirect(true)
            )
        }

        // The last path segment is treated as the coupon provider and the code query parameter as
        // the coupon code.
        safeLet(data?.lastPathSegment, data?.getQueryParameter("code")) { provider, code ->
            handleCouponResult(
                provider,
                code,
            )
        }

        // Independent of the checks above, a last path segment equal to the payment-method
        // deep-link path opens payment methods.
        val directUsePaymentMethod =
            data?.lastPathSegment == DeeplinkPath.PAYMENT_METHOD.path
        if (directUsePaymentMethod) {
            findNavController().navigateSafelyDirections(ProfileMainDirections.actionAccountTabFragmentToPaymentMethodsFragment())
        }
        activity?.intent = null // clear intent
    }

    override fun onDestroyView() {
        // Cancels the pending 500 ms tooltip post. Without this it could fire after the view is
        // gone, where binding and viewLifecycleOwner are no longer usable. Nulling the
        // handler afterwards turns any later postDelayed call on it into a no-op.
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
        super.onDestroyView()
    }

    /**
     * Runs on every resume, not only on view creation, so the expiry check and the obstruction
     * state refresh each time the user returns.
     */
    override fun onResume() {
        super.onResume()
        accountViewModel.loadCreditCardExpiryDateWhenNeeded()
        sharedViewModel.onEvent(NotificationObstructionEvent.Resume)
    }

    /**
     * Order matters: views and observers come first, then the deep link, then the direct header
     * bind, tooltips and the customer observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the shared credit-card warning flag each time this view is created.
        accountViewModel.creditCardWarning.value = false

        val context = view.context
        setupViews(context)

        val data = activity?.intent?.data
        handleDeepLink(data)

        Analytics.logEvent(view.context, "account_screen")

        // Binds from the cached customer right away so the header is filled before any refresh. A
        // null customer still shows the stored phone.
        bindCustomer(view.context, accountViewModel.easyCustomer.value)

        // Tooltips are tried only if a customer is cached at this point; a customer that arrives
        // later through the observer does not trigger them.
        if (accountViewModel.easyCustomer.value != null) showOnboardingTooltips(view.context)

        // LiveData replays the current value here, so the header is bound once more when
        // observation starts and again on each change.
        accountViewModel.easyCustomer.observe(viewLifecycleOwner) { easyCustomer ->
            onCustomerChanged(view, easyCustomer)
        }
    }

    companion object
}
