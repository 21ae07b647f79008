/*
 * Drives the bottom tabs from one NavController. A tab tap, a reselect, selectTab and the view
 * model's currentTabId all lead to navigateToTab or to popping back to the tab's first screen.
 * Every destination change updates the checked tab, the back arrow and the title. handleIntent
 * reads intents in onCreate and onNewIntent: it maps a BundleDestination and the notification and
 * widget extras to a tab, and logs analytics. The view model's live data drive the terms screen,
 * the toolbar title, the badges and the confetti, while EventBus events reload sessions or open
 * train ticketing.
 */
package com.landeto.mf4411.features.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import com.landeto.mf4411.custom_view.Toolbar4411
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.features.core.nmbs.ticketing.NmbsTicketingActivity
import com.landeto.mf4411.features.sessions.current.CurrentSessionsFragment
import com.landeto.mf4411.features.terms.TermsActivity
import com.landeto.mf4411.features.testsettings.TestSettingsActivity
import marlon.mobilefor_4411.R
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityMainBinding
import unnamed.Analytics
import unnamed.MainViewModel
import unnamed.SessionClicked
import unnamed.SessionStoppedEvent

/**
 * The home screen: the bottom tabs (map, current sessions, history, account) over
 * R.navigation.main_graph, the toolbar above them, and the entry point that notifications, the
 * widget and other screens open with a [BundleDestination].
 */
class MainActivity : BaseViewBindingMVVMActivity<MainViewModel, ActivityMainBinding>() {

    /**
     * Created here through Koin in the activity's ViewModelStore, so the tabs' fragments get this
     * same instance with activityViewModels().
     */
    override val viewModel: MainViewModel by viewModel()

    /**
     * Assigned in onCreate; every tab method reads it.
     */
    private lateinit var navController: NavController

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model must exist before the tabs' fragments create their views.
        observeViewModel()

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // observeViewModel ran before this, but LiveData delivers to an observer only once the
        // activity is started, so selectTab called from an observer sees the assigned controller.
        navController = navHostFragment.navController
        setupBottomNavigation()
        // The toolbar's hidden secret menu opens the developer settings.
        viewBinding.toolbar.setSecretMenuOnClickListener { startActivity(Intent(this, TestSettingsActivity::class.java)) }

        // Runs after the controller and the bottom navigation are set up, because selecting a tab
        // goes through them.
        handleIntent(intent)

        // Loaded once per creation; after that, a stopped session reloads the two session lists
        // through onSessionStopped.
        viewModel.loadTerms()
        viewModel.loadCurrentSessions()
        viewModel.loadHistorySessions()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The tabs read their extras from the activity's intent.
        setIntent(intent)
        // handleDeepLink returns true when the intent matched a deep link and the controller
        // navigated; only otherwise are the extras handled.
        if (!navController.handleDeepLink(intent)) {
            handleIntent(intent)
            // The current tab that is already shown is not created again: it opens the intent's session itself.
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
                as? CurrentSessionsFragment)?.takeIf { it.view != null }?.handleBundleDestination()
        }
    }

    // -------------------------------------------------------------------------------
    // -- TABS
    // -------------------------------------------------------------------------------

    private fun setupBottomNavigation() {
        viewBinding.bottomNavigation.setOnItemSelectedListener { item ->
            navigateToTab(item.itemId)
            // Returning true shows the item as selected.
            true
        }
        // Tapping the tab that is shown goes back to the tab's first screen.
        viewBinding.bottomNavigation.setOnItemReselectedListener { item ->
            val firstScreen = (navController.graph.findNode(item.itemId) as? NavGraph)?.startDestinationId ?: item.itemId
            // inclusive false keeps the first screen and removes everything above it.
            navController.popBackStack(firstScreen, false)
        }
        // The listener is also called at once with the current destination, if there is one, so
        // the toolbar is set for the first screen too.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            onDestinationChanged(destination)
        }
    }

    private fun navigateToTab(tabId: Int) {
        // Already on the tab's own destination, so navigating again is skipped.
        if (navController.currentDestination?.id == tabId) return
        // Each tab keeps its own back stack: the tab that is left is saved and the one that is
        // selected is restored.
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
            .setPopUpTo(navController.graph.startDestinationId, inclusive = false, saveState = true)
            .build()
        // For example, going from a screen opened in the history tab to the account tab saves the
        // history stack and pops the graph to its start. The account tab's saved stack then comes
        // back, if it had one.
        navController.navigate(tabId, null, options)
    }

    /**
     * Selects a tab as a tap on it would. The bottom navigation's listener does the navigation; on
     * the tab already selected, a screen it opened goes back to the tab's first screen.
     */
    fun selectTab(tabId: Int) {
        if (viewBinding.bottomNavigation.selectedItemId != tabId) {
            // Setting selectedItemId runs the item-selected listener, which calls navigateToTab.
            viewBinding.bottomNavigation.selectedItemId = tabId
        } else {
            // The account tab is a nested graph: its first screen is the graph's start.
            val firstScreen = (navController.graph.findNode(tabId) as? NavGraph)?.startDestinationId ?: tabId
            // popBackStack returns false when the first screen is not on the back stack; the tab
            // is then navigated to instead.
            if (!navController.popBackStack(firstScreen, false)) navigateToTab(tabId)
        }
    }

    /**
     * hierarchy yields the destination and every graph containing it, so a screen inside the
     * account graph checks the account item.
     */
    private fun onDestinationChanged(destination: NavDestination) {
        // A tab is a screen of the graph or, for the account, a nested graph with its first screen.
        TABS.firstOrNull { tab -> destination.hierarchy.any { it.id == tab } }?.let { tab ->
            // A tab reached by navigation (e.g. "start an action" on an empty list) is shown as
            // selected too.
            viewBinding.bottomNavigation.menu.findItem(tab)?.isChecked = true
        }
        val parent = destination.parent
        // For example, the account graph's start screen counts as a tab and hides the back arrow,
        // while any screen deeper in the account graph shows it.
        val isTab = TABS.contains(destination.id) ||
            (parent != null && TABS.contains(parent.id) && parent.startDestinationId == destination.id)
        viewBinding.toolbar.setBackVisible(!isTab)
        // A destination without a label keeps the previous title.
        destination.label?.let { viewBinding.toolbar.setToolbarTitle(it) }
    }

    // -------------------------------------------------------------------------------
    // -- TOOLBAR ACTION
    // -------------------------------------------------------------------------------

    /**
     * Shows [imageRes] as the toolbar's action button; a tap on it runs [onClick]. The screen that
     * sets it clears it with [clearToolbarAction].
     */
    fun showToolbarAction(@DrawableRes imageRes: Int, onClick: () -> Unit) {
        viewBinding.toolbar.setActionImage(imageRes)
        // Each call replaces the listener, so only the last onClick runs.
        viewBinding.toolbar.setActionListener(object : Toolbar4411.ActionListener {
            override fun onAction() = onClick()
        })
    }

    fun clearToolbarAction() {
        viewBinding.toolbar.setActionImage(-1)
        viewBinding.toolbar.setActionListener(null)
    }

    // -------------------------------------------------------------------------------
    // -- VIEW MODEL
    // -------------------------------------------------------------------------------

    private fun observeViewModel() {
        // null and -1 both mean there is no tab to switch to.
        viewModel.currentTabId.observe(this) { tabId ->
            if (tabId != null && tabId != -1) {
                selectTab(tabId)
                // The request is consumed, so a recreated screen does not switch again.
                viewModel.currentTabId.value = -1
            }
        }
        // Terms and conditions not (yet) accepted: the user has to accept them first.
        viewModel.termsAccepted.observe(this) { accepted ->
            if (accepted == false) {
                // Only false starts it; null and true do nothing.
                startActivity(TermsActivity.createIntent(this))
            }
        }
        viewModel.toolbarTitle.observe(this) { title ->
            viewBinding.toolbar.setToolbarTitle(title)
        }
        // The number of running sessions is shown on the current tab.
        viewModel.currentTab.observe(this) { count ->
            val badge = viewBinding.bottomNavigation.getOrCreateBadge(R.id.current_tab)
            // A null count is treated as 0, which hides the badge; a count of 2 shows the number
            // 2.
            badge.number = count ?: 0
            badge.isVisible = (count ?: 0) > 0
        }
        // Confetti falls over the screen while the view model asks for it, then the pieces run out.
        viewModel.confettiVisible.observe(this) { visible ->
            if (visible == true) {
                viewBinding.confettiLayout.setConfettiCount(CONFETTI_COUNT)
                viewBinding.confettiLayout.visibility = View.VISIBLE
            } else {
                // Only the count drops to 0; the layout's visibility is not changed here.
                viewBinding.confettiLayout.setConfettiCount(0)
            }
        }
        // A payment card that expires soon is flagged on the account tab.
        viewModel.expiryWarning.observe(this) { updateAccountBadge() }
        // Both warnings feed one badge, so each observer recomputes it from both values.
        viewModel.creditCardWarning.observe(this) { updateAccountBadge() }
    }

    private fun updateAccountBadge() {
        // Either warning being true shows the badge; a null value counts as not set.
        val warning = viewModel.expiryWarning.value == true || viewModel.creditCardWarning.value == true
        viewBinding.bottomNavigation.getOrCreateBadge(R.id.account_tab).isVisible = warning
    }

    /**
     * A stopped session leaves the current list and enters the history.
     */
    @Subscribe
    fun onSessionStopped(event: SessionStoppedEvent) {
        viewModel.loadCurrentSessions()
        viewModel.loadHistorySessions()
    }

    /**
     * "Buy again" on a past train ticket: the purchase starts from that ticket's journey.
     */
    @Subscribe
    fun onSessionClicked(event: SessionClicked) {
        // The clicked session is passed to the ticketing screen under the extra key session.
        startActivity(NmbsTicketingActivity.newIntent(this).putExtra("session", event.session))
    }

    // -------------------------------------------------------------------------------
    // -- INTENT EXTRAS
    // -------------------------------------------------------------------------------

    /**
     * Opens the tab the intent asks for. The tab itself consumes the rest of the extras: the
     * session to open (sessionId) or to stop (stop_session), and the account screen to open.
     */
    private fun handleIntent(intent: Intent?) {
        // An intent without extras changes nothing.
        val extras = intent?.extras ?: return

        (extras.get(BundleDestination.BUNDLE_DESTINATION) as? BundleDestination)
            ?.let { tabOf(it) }
            ?.let { selectTab(it) }

        // The stop action of the running-parking notification: the current tab stops it.
        if (extras.containsKey(EXTRA_STOP_SESSION)) {
            selectTab(R.id.current_tab)
        }

        // Several extras can each select a tab, and the last selectTab call in this order wins;
        // for example, CURRENT together with the movement flag ends on the map tab. A missing or
        // non-boolean value reads as false.
        if (extras.getBoolean(EXTRA_MOVEMENT, false)) {
            Analytics.logEvent(this, "movement_notification_tapped")
            selectTab(R.id.new_map_session_tab)
        }

        // Presence is tested first because getInt returns 0 for a missing or non-int value.
        if (extras.containsKey(EXTRA_PARTNER_ID)) {
            val bundle = Analytics.createBundle()
            bundle.putInt("partner_id", extras.getInt(EXTRA_PARTNER_ID))
            Analytics.logEvent(this, "geofence_notification_tapped", bundle)
            selectTab(R.id.new_map_session_tab)
        }

        extras.getString(EXTRA_WIDGET_ANALYTICS_TYPE)?.let { type ->
            val bundle = Analytics.createBundle()
            bundle.putString("type", type)
            Analytics.logEvent(this, "widget_tapped", bundle)
            // Removed so that a recreated screen does not log the tap twice.
            intent.removeExtra(EXTRA_WIDGET_ANALYTICS_TYPE)
        }
    }

    /**
     * For example, PAYMENT maps to the account tab, and NONE gives null, so handleIntent switches
     * no tab.
     */
    private fun tabOf(destination: BundleDestination): Int? = when (destination) {
        BundleDestination.NONE -> null
        BundleDestination.CURRENT -> R.id.current_tab
        BundleDestination.HISTORY -> R.id.history_tab
        BundleDestination.ANPR_MAP -> R.id.new_map_session_tab
        BundleDestination.INVOICES,
        BundleDestination.PAYMENT,
        BundleDestination.PAYMENT_TWIKEY,
        BundleDestination.PRO,
        BundleDestination.ANPR_VEHICLES -> R.id.account_tab
    }

    companion object {
        private const val CONFETTI_COUNT = 50

        const val EXTRA_SESSION_ID = "sessionId"
        const val EXTRA_STOP_SESSION = "stop_session"
        const val EXTRA_MOVEMENT = "MOVEMENT"
        const val EXTRA_PARTNER_ID = "partnerId"
        const val EXTRA_WIDGET_ANALYTICS_TYPE = "WidgetAnalyticsType"

        /**
         * The top-level destination ids: each is a screen, or for the account tab a nested graph.
         */
        private val TABS = setOf(
            R.id.new_map_session_tab,
            R.id.current_tab,
            R.id.history_tab,
            R.id.account_tab,
        )

        /**
         * The account screen to open when the account tab is shown next, for screens that switch
         * to that tab themselves (the account tab reads and resets it).
         */
        @JvmStatic
        var bundleDestination: BundleDestination = BundleDestination.NONE

        /**
         * Opens the home screen on the tab of [bundleDestination]. An open home screen is brought
         * back to the front and receives the destination as a new intent.
         */
        @JvmStatic
        fun createIntent(context: Context, bundleDestination: BundleDestination): Intent =
            Intent(context, MainActivity::class.java).apply {
                putExtra(BundleDestination.BUNDLE_DESTINATION, bundleDestination)
                // CLEAR_TOP finishes the activities above an existing instance in the task, and
                // SINGLE_TOP hands the intent to that instance's onNewIntent instead of creating a
                // new one.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
    }
}
