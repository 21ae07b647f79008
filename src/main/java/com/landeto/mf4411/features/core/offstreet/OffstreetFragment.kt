/*
 * Runs the off-street screen: a two-page pager switched only by its tabs, a garage search sheet,
 * an ANPR info sheet, first-visit onboarding and a deep link into garage settings. One
 * OffstreetEventHub lives as long as the fragment and is shared by the page factory, the pager
 * adapter and the two sheet receivers. The fragment reports sheet states, tab picks and garage or
 * city clicks to the hub, and it moves the BottomSheetBehaviors when events arrive in the
 * receivers' live data. onViewCreated must set up the sheets before the garage adapter, because
 * the adapter's setup starts the load that fills them. Flags kept in SharedPrefUtil make the info
 * sheet's first expansion, the What's New screen and the tooltip each appear only once.
 */
package com.landeto.mf4411.features.core.offstreet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.LottieAnimationView
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.domain.PhoneLicensePlate
import com.landeto.mf4411.domain.garage.AnprGarageDB
import com.landeto.mf4411.domain.garage.City
import com.landeto.mf4411.features.core.offstreet.garage_settings.GarageSettingsActivity
import com.landeto.mf4411.features.licenseplates.LicensePlateSelectionMode
import com.landeto.mf4411.features.licenseplates.LicensePlatesPickerActivity
import com.landeto.mf4411.features.licenseplates.LicensePlatesScreenContext
import com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationInput
import com.landeto.mf4411.features.profile.licenseplates.EasyEditLicensePlateActivity
import com.landeto.mf4411.features.profile.licenseplates.EasyLicensePlateListActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Adapterable
import unnamed.AnprGarageAdapter
import unnamed.AppTheme
import unnamed.BaseViewModelFragment
import unnamed.Direction
import unnamed.DpConverter
import unnamed.EventLiveData
import unnamed.FeatureFlag
import unnamed.GarageListener
import unnamed.GarageSettingsWhatsNew
import unnamed.HotlinkKey
import unnamed.InfoBottomSheetReceiver
import unnamed.InfoSheetEvent
import unnamed.KeyboardUtils
import unnamed.Logger
import unnamed.MainViewModel
import unnamed.OffStreetViewModel
import unnamed.OffstreetBinding
import unnamed.OffstreetEventHub
import unnamed.OffstreetFragmentArgs
import unnamed.OffstreetPageFactory
import unnamed.OffstreetPagerAdapter
import unnamed.PlateListListener
import unnamed.SearchBottomSheetReceiver
import unnamed.SearchSheetEvent
import unnamed.Tooltip
import unnamed.TooltipBuilder
import unnamed.TooltipOverlay
import unnamed.TooltipQueue
import unnamed.TooltipStyle
import unnamed.fadeIn
import unnamed.fadeOut
import unnamed.observeOnce

/**
 * Also serves as the PlateListListener for the pages, so their add, open-list, loading and close
 * calls land here.
 */
class OffstreetFragment : BaseViewModelFragment<OffStreetViewModel, OffstreetBinding>(),
    PlateListListener {

    /**
     * The hub is created with the fragment and kept across view recreation; the page factory,
     * pager adapter and both receivers all take this one instance.
     */
    private var tabAdapter: OffstreetEventHub? = OffstreetEventHub()
    override val viewModel: OffStreetViewModel by viewModel()
    /**
     * Shared with the activity, so the customer pair it holds is the one the plate screens are
     * opened for.
     */
    private val licensePlatesViewModel: MainViewModel by activityViewModels()
    private lateinit var anprGarageAdapter: AnprGarageAdapter
    private var pagerAdapter: OffstreetPagerAdapter? = null
    /**
     * Navigation arguments; only goToMap and suppressOnboarding are read.
     */
    val onboardingViewModel: OffstreetFragmentArgs by navArgs()

    /**
     * Receives info-sheet events for the hub; its live data is observed in setupBottomSheets and
     * handled by onInfoSheetEvent.
     */
    private val bottomSheetState = object : InfoBottomSheetReceiver {
        override var liveData: EventLiveData<InfoSheetEvent> = EventLiveData()
    }
    /**
     * Receives search-sheet events for the hub; its live data is observed in setupSearchSheet and
     * handled by onSearchSheetEvent.
     */
    private val searchState = object : SearchBottomSheetReceiver {
        override var liveData: EventLiveData<SearchSheetEvent> = EventLiveData()
    }
    private val tooltipManager = TooltipQueue()

    /**
     * Tab labels indexed by pager position, so the pager adapter must not report more pages than
     * this list holds.
     */
    private val tabTitles = arrayListOf(
        R.string.anpr_divider_garage_title,
        R.string.anpr_divider_anpr_title,
    )

    /**
     * Only the delayed first-visit expansion is posted here, so onPause can cancel it without
     * touching other posted work.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): OffstreetBinding =
        OffstreetBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Pages that the system recreates are made in super.onCreate, with this hub.
        childFragmentManager.fragmentFactory = OffstreetPageFactory(this, tabAdapter!!)
        super.onCreate(savedInstanceState)
        // The receivers are fields, so the hub keeps the same two across view recreation and the
        // live data is simply observed again by the new view.
        tabAdapter?.addObserver(bottomSheetState)
        tabAdapter?.setListener(searchState)
    }

    override fun onDestroyView() {
        // The pager drops its adapter so the destroyed view no longer points to it; setupTabs
        // builds a new adapter for the next view and overwrites pagerAdapter.
        binding.pager.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Cancels the pending 1 s info-sheet expansion if the user leaves first. The tab post in
        // setupTabs and the 100 ms unlock posts use other handlers and stay queued.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The settings button stays disabled until showGarageSettings enables it again, so it
        // can't be tapped with plates from before the pause.
        if (FeatureFlag.ANPR_GARAGES.isEnabled()) {
            binding.searchSheet.garageSettings.isEnabled = false
            viewModel.fetchLicensePlates()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheets(view.context)
        setupSearchSheet()
        initGarageAdapter(view.context)
        setupTabs()
        // Runs after the sheets and tabs exist, because it may start observing plates and opening
        // another activity.
        handleDeepLink()
        if (FeatureFlag.ANPR_GARAGE_SETTINGS_ONBOARDING.isEnabled()) {
            // The first-load observer is attached only once What's New is done or has been
            // skipped, so the settings button and tooltip don't show underneath it.
            runWhatsNewOrCallback(view.context) {
                observeFirstLoad(view)
            }
        }
    }

    private fun observeFirstLoad(view: View) {
        // Fires on every emission, so the button is shown or hidden again whenever the phone's
        // plate list changes.
        viewModel.phoneLicensePlates.observe(viewLifecycleOwner) { list ->
            showGarageSettings(view.context, list.orEmpty())
        }
    }

    override fun onAddPlateClick() {
        if (FeatureFlag.TOLLING_LICENSEPLATE_SCREENS_REFACTOR.isEnabled()) {
            // The new plate screen needs the customer number; while customerPair or its number is
            // null, the tap opens nothing.
            licensePlatesViewModel.customerPair.value?.first?.number?.also {
                requireContext().startActivity(
                    LicensePlatesPickerActivity.createIntent(
                        requireContext(),
                        LicensePlatesNavigationInput.Detail(LicensePlatesScreenContext.EASY, it),
                    ),
                )
            }
        } else {
            // The older editor gets a null plate, which opens it with no plate chosen.
            requireContext().startActivity(
                EasyEditLicensePlateActivity.createIntent(requireContext(), null),
            )
        }
    }

    override fun onOpenLicensePlates() {
        if (FeatureFlag.TOLLING_LICENSEPLATE_SCREENS_REFACTOR.isEnabled()) {
            // As in onAddPlateClick, nothing opens until a customer number is known.
            licensePlatesViewModel.customerPair.value?.first?.number?.also {
                requireContext().startActivity(
                    LicensePlatesPickerActivity.createIntent(
                        requireContext(),
                        LicensePlatesNavigationInput.Overview(
                            LicensePlatesScreenContext.EASY,
                            it,
                            LicensePlateSelectionMode.DEFAULT,
                            false,
                        ),
                    ),
                )
            }
        } else {
            requireContext().startActivity(
                EasyLicensePlateListActivity.createIntent(requireContext(), 0),
            )
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // Only the page that is shown gets the loading state. If the adapter is missing or has no
        // item for the current position, the call is dropped.
        pagerAdapter?.getItem(binding.pager.currentItem)
            ?.setLoading(isLoading)
    }

    fun showGarageSettingsTooltip(context: Context) {
        // The flag is saved only after the tooltip has been dismissed, so a tooltip left open when
        // the user exits shows again next time.
        if (SharedPrefUtil.ANPR_GARAGE_SETTINGS_ONBOARDING_TOOLTIP_1_SHOWN.getBoolean(context)) return
        val garageSettingsView = bindingOrNull?.searchSheet?.garageSettings
        // A button that exists but is hidden or faded out gets no tooltip; with no binding at all,
        // the let below does nothing.
        if (garageSettingsView != null && garageSettingsView.visibility != View.VISIBLE) return
        bindingOrNull?.searchSheet?.let { sheet ->
            val tooltip = TooltipBuilder(
                title = context.getString(R.string.anpr_garage_settings_tooltip_title),
                description = context.getString(R.string.anpr_garage_settings_tooltip_description),
                buttonText = context.getString(R.string.close),
            )
            tooltipManager.setTooltips(
                context = context,
                lifecycleOwner = this,
                tooltips = listOf(
                    TooltipQueue.TooltipQueueItem(
                        Tooltip(
                            tooltip,
                            TooltipStyle.DEFAULT,
                            Direction.TOP,
                            Direction.BOTTOM,
                            TooltipOverlay(true),
                        ),
                        sheet.garageSettings,
                    ),
                ),
                onAllTooltipsDismissed = { markTooltipShown(context) },
            )
        }
    }

    /**
     * Called from onAllTooltipsDismissed, once the single queued tooltip has been closed.
     */
    private fun markTooltipShown(context: Context) {
        SharedPrefUtil.ANPR_GARAGE_SETTINGS_ONBOARDING_TOOLTIP_1_SHOWN.saveBoolean(context, true)
    }

    fun runWhatsNewOrCallback(context: Context, callback: () -> Unit) {
        // While the flag is unset, the plates are loaded once to decide whether What's New is
        // needed. Once it is set, the callback runs at once.
        if (!SharedPrefUtil.WHATSNEW_GARAGE_SETTINGS.getBoolean(context)) {
            val liveData = viewModel.licensePlates
            // observeOnce takes just the first emission, so a later refresh can't start the
            // decision again.
            liveData.observeOnce(viewLifecycleOwner) { list: List<LicensePlate>? ->
                onLicensePlatesLoaded(context, callback, this, list.orEmpty())
            }
            // The fetch is started after the observer is attached, so its result can't arrive
            // unobserved.
            viewModel.fetchLicensePlates()
        } else {
            callback()
        }
    }

    private fun onLicensePlatesLoaded(
        context: Context,
        callback: () -> Unit,
        fragment: OffstreetFragment,
        list: List<LicensePlate>,
    ) {
        // With no plates there is nothing to set up. The flag is saved and the caller goes on
        // straight away.
        if (list.isEmpty()) {
            SharedPrefUtil.WHATSNEW_GARAGE_SETTINGS.saveBoolean(context, true)
            callback()
        } else {
            // If any plate already has ANPR requested, the user has set it up before and What's
            // New is skipped. For example, with plates A (not requested) and B (requested), B is
            // found and the callback runs.
            val anprPlate = list.firstOrNull(LicensePlate::anprRequested)
            if (anprPlate != null) {
                SharedPrefUtil.WHATSNEW_GARAGE_SETTINGS.saveBoolean(context, true)
                callback()
            } else {
                // The screen's dismiss action is the caller's callback, so observeFirstLoad starts
                // only after the user closes What's New.
                fragment.bindingOrNull?.composeView?.setContent {
                    AppTheme {
                        GarageSettingsWhatsNew(
                            context,
                            fragment.viewModel,
                            { plate: LicensePlate -> fragment.viewModel.toggleAnprForLicensePlate(plate) },
                            { callback() },
                            { error: Exception -> fragment.onError(error) },
                        )
                    }
                }
                // The flag is saved as soon as the content is set, so What's New is not shown
                // again even if the user leaves before closing it.
                SharedPrefUtil.WHATSNEW_GARAGE_SETTINGS.saveBoolean(context, true)
            }
        }
    }

    private fun setupTabs() = with(binding) {
        // Pages are only switched through the tabs
        pager.isUserInputEnabled = false

        // The hub is non-null from construction, so this block always runs. TabLayoutMediator
        // builds one tab per adapter page, and each tab is labelled from tabTitles.
        tabAdapter?.let { hub ->
            OffstreetPagerAdapter(this@OffstreetFragment, this@OffstreetFragment, hub).also { adapter ->
                pager.adapter = adapter
                pagerAdapter = adapter
            }
            TabLayoutMediator(tabLayout, pager) { tab, position ->
                tab.text = getString(tabTitles[position])
            }.attach()
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            // Position 0 brings up the search sheet and position 1 the info sheet; the hub is told
            // about every selection.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.position?.let { position ->
                    when (position) {
                        0 -> searchSheet.bottomSheet.fadeIn()
                        1 -> infoSheet.bottomSheet.fadeIn()
                    }

                    tabAdapter?.onTabSelected(position)
                }
            }
        })
        infoSheet.animatedHeader.setOnClickListener { infoSheet.animatedHeader.playAnimation() }
        // The tab is picked after 500 ms, which gives the pager and mediator time to lay out after
        // attach.
        if (onboardingViewModel.goToMap) {
            tabLayout.postDelayed(
                {
                    selectFirstTab(this@with, this@OffstreetFragment)
                },
                500,
            )
        }
    }

    private fun selectFirstTab(binding: OffstreetBinding, fragment: OffstreetFragment) {
        // Picking a tab that is already selected fires onTabReselected rather than onTabSelected,
        // so the hub is called directly as well. If tab 0 was not selected yet, the hub hears
        // position 0 twice.
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
        fragment.tabAdapter?.onTabSelected(0)
    }

    fun handleDeepLink() {
        // Handles a view intent whose path has "anpr" at index 1 (as given by HotlinkKey.ANPR) and
        // the garage-settings key at index 2.
        activity?.intent?.let { intent ->
            if (intent.action == Intent.ACTION_VIEW && intent.data != null) {
                intent.data?.let { data ->
                    try {
                        val pathSegments = data.pathSegments
                        // A path with fewer segments throws IndexOutOfBoundsException at this
                        // index or the next, which is caught below; the user stays on this screen.
                        if (pathSegments[1] == HotlinkKey.ANPR.value()) {
                            if (pathSegments[2] == HotlinkKey.GARAGE_SETTINGS.value()) {
                                activity?.let {
                                    // The settings screen opens only after the phone plates
                                    // arrive, since it needs a plate with ANPR requested.
                                    val liveData = viewModel.phoneLicensePlates
                                    liveData.observeOnce(viewLifecycleOwner) { list: List<PhoneLicensePlate>? ->
                                        openGarageSettingsIfRequested(it, list.orEmpty())
                                    }
                                }
                            }
                            // The intent is cleared after an ANPR path, so a later call on a
                            // recreated view doesn't open settings again. A path with a different
                            // segment at index 1 leaves the intent in place.
                            activity?.intent = null
                        }
                    } catch (ex: IndexOutOfBoundsException) {
                        Logger.warning("Deeplink pathSegments empty. Stay on OffstreetFragment ${ex.message}")
                    }
                }
            }
        }
    }

    private fun openGarageSettingsIfRequested(activity: FragmentActivity, list: List<PhoneLicensePlate>) {
        // Only the first plate with ANPR requested is passed, in a one-item list. With no such
        // plate, nothing opens.
        list.firstOrNull { item: PhoneLicensePlate ->
            item.anpr.requested
        }?.let {
            activity.startActivity(
                GarageSettingsActivity.createIntent(activity, arrayListOf(it)),
            )
        }
    }

    fun initGarageAdapter(context: Context) {
        anprGarageAdapter = AnprGarageAdapter(
            context = context,
            listener = object : GarageListener {
                // Null garages or cities from the list are ignored; others go to the hub for the
                // pages to act on.
                override fun onGarageClick(anprGarageDB: AnprGarageDB?) {
                    anprGarageDB?.let {
                        tabAdapter?.onGarageSelected(it)
                    }
                }

                override fun onCityClick(city: City?) {
                    city?.let {
                        tabAdapter?.onCitySelected(it)
                    }
                }
            },
        )
        binding.searchSheet.garageList.let { recycler ->
            recycler.adapter = anprGarageAdapter
            recycler.scheduleLayoutAnimation()
            // A tap on the list hides the soft keyboard left over from the search input.
            recycler.setOnClickListener {
                hideKeyboard(this)
            }
        }

        viewModel.garagesAndCities.observe(viewLifecycleOwner) {
            // The full list is posted to hub.garages, which updateGaragesFromState later reads to
            // restore the list after a search is cleared.
            tabAdapter?.garages?.postValue(it)
            tabAdapter?.setGarages(it)
            updateGarageList(it)
        }

        // Search results replace the list shown but not hub.garages, so clearing the search can
        // bring the full list back.
        viewModel.searchResults.observe(viewLifecycleOwner) {
            updateGarageList(it, true)
        }

        // The load starts only after both observers are attached. The phone's plates load first,
        // then the garages, rated against the plates' ANPR providers.
        viewModel.fetchPhoneLicensePlates()
    }

    fun showGarageSettings(context: Context, licensePlates: List<PhoneLicensePlate>) {
        bindingOrNull?.searchSheet?.let { sheet ->
            if (licensePlates.isEmpty()) {
                sheet.garageSettings.fadeOut()
            } else {
                // Raises the search sheet's peek height to 155 dp so the settings button fits in
                // the collapsed sheet.
                BottomSheetBehavior.from(binding.searchSheet.bottomSheet).peekHeight = DpConverter.dpToPx(155)
                sheet.garageSettings.fadeIn()
                sheet.garageSettings.isEnabled = true
                // The listener captures this emission's list, and each later emission replaces it,
                // so the copy passed on holds the latest plates.
                sheet.garageSettings.setOnClickListener {
                    activity?.let { activity ->
                        activity.startActivity(
                            GarageSettingsActivity.createIntent(activity, ArrayList(licensePlates)),
                        )
                    }
                }
                if (FeatureFlag.ANPR_GARAGE_SETTINGS_ONBOARDING.isEnabled()) {
                    showGarageSettingsTooltip(context)
                }
            }
        }
    }

    fun updateGarageList(garagesAndCities: List<Adapterable?>?, isUpdateFromSearch: Boolean = false) {
        // A null list leaves the adapter as it is; the empty or error views below are still
        // checked.
        garagesAndCities?.let {
            anprGarageAdapter.submitList(garagesAndCities)
        }
        val state = BottomSheetBehavior.from(binding.searchSheet.bottomSheet).state
        // The empty or error view is updated only while the sheet is open enough to show the list.
        // isEmpty is true only for a non-null list with no AnprGarageDB; for example, a list that
        // holds only cities is empty, while a null list counts as not empty.
        if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            (garagesAndCities?.filterIsInstance<AnprGarageDB>()?.isEmpty() == true).let { isEmpty ->
                if (isUpdateFromSearch) updateEmptyState(isEmpty) else updateErrorState(isEmpty)
            }
        }
    }

    private fun hideKeyboard(fragment: OffstreetFragment) {
        fragment.activity?.let {
            KeyboardUtils.hideKeyboard(it.currentFocus)
        }
    }

    fun updateErrorState(isVisible: Boolean) = with(binding.searchSheet) {
        // True swaps the list and search field for the failed-request message and its refresh
        // action; false brings back the list and search field.
        if (isVisible) {
            emptyView.fadeIn()
            searchView.fadeOut()
            title.setText(R.string.anpr_garages_list_request_failed_title)
            description.setText(R.string.anpr_garages_list_request_failed_description)
            refreshTextView.fadeIn()
            nestedScrollView.fadeOut()
        } else {
            emptyView.fadeOut()
            searchView.fadeIn()
            refreshTextView.fadeOut()
            nestedScrollView.fadeIn()
        }
    }

    /**
     * The search field stays visible in both cases, so the user can change a query that found
     * nothing.
     */
    fun updateEmptyState(isVisible: Boolean) = with(binding.searchSheet) {
        this.searchView.fadeIn()
        if (isVisible) {
            emptyView.fadeIn()
            nestedScrollView.fadeOut()
        } else {
            emptyView.fadeOut()
            nestedScrollView.fadeIn()
        }
    }

    fun getBottomSheetView(): View =
        binding.searchSheet.let {
            it.bottomSheet
        }

    fun setupBottomSheets(context: Context) {
        // Events that reach the info receiver come back here and drive the info sheet.
        bottomSheetState.liveData.observe(viewLifecycleOwner) { event -> onInfoSheetEvent(this@OffstreetFragment, event) }
        with(binding) {
            val behavior = BottomSheetBehavior.from(infoSheet.bottomSheet)
            // The first-visit expansion runs after a 1 s delay unless the navigation argument
            // suppresses it. The flag is saved either way, so a suppressed first visit never
            // expands the sheet later.
            if (!SharedPrefUtil.ANPR_REVAMP_VIEWED.getBoolean(context)) {
                if (!onboardingViewModel.suppressOnboarding) {
                    handler.postDelayed({ expandSheetAndSetChevron(behavior, this@OffstreetFragment, this) }, 1000)
                }
                SharedPrefUtil.ANPR_REVAMP_VIEWED.saveBoolean(context, true)
            }

            behavior.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // slideOffset runs from 0 when collapsed to 1 when expanded and goes below
                        // 0 toward hidden. For example, with maxFrame 48 and an offset of 0.5, the
                        // chevron shows frame 24.
                        val maxFrame = infoSheet.chevron.maxFrame
                        infoSheet.chevron.frame = (slideOffset * maxFrame).toInt()
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // The true value marks these as states the sheet has already reached.
                        // Dragging, settling and half-expanded states are not reported.
                        when (newState) {
                            BottomSheetBehavior.STATE_EXPANDED -> tabAdapter?.onInfoSheetEvent(InfoSheetEvent.Expanded(true))
                            BottomSheetBehavior.STATE_COLLAPSED -> tabAdapter?.onInfoSheetEvent(InfoSheetEvent.Collapsed(true))
                            BottomSheetBehavior.STATE_HIDDEN -> tabAdapter?.onInfoSheetEvent(InfoSheetEvent.Hidden(true))
                        }
                        // The title changes and the content scrolls back to the top on every state
                        // change, including dragging and settling.
                        infoSheet.title.setText(
                            when (newState) {
                                BottomSheetBehavior.STATE_EXPANDED -> {
                                    infoSheet.animatedHeader.playAnimation()
                                    R.string.anpr_license_plates_bottom_sheet_title
                                }
                                else -> R.string.anpr_license_plates_bottom_sheet_title_collapsed
                            },
                        )
                        infoSheet.nestedScrollView.scrollTo(0, 0)
                    }
                },
            )

            infoSheet.toggle.setOnClickListener { toggleInfoSheet(behavior, it) }
        }
    }

    private fun onInfoSheetEvent(fragment: OffstreetFragment, event: InfoSheetEvent) {
        Logger.info("InfoBottomSheetReceiver: ${event.name}")
        val behavior = BottomSheetBehavior.from(fragment.binding.infoSheet.bottomSheet)
        // A false value is a request to move the sheet; a true one reports a state the sheet is
        // already in, so only false moves it.
        when (event) {
            is InfoSheetEvent.Collapsed -> {
                if (!event.value) {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    // isHideable is cleared 100 ms later, so it only takes effect after the sheet
                    // has started moving to its new state.
                    Handler(Looper.getMainLooper()).postDelayed({ unlockInfoSheet(behavior) }, 100)
                }
            }
            is InfoSheetEvent.Expanded -> {
                if (!event.value) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    Handler(Looper.getMainLooper()).postDelayed({ unlockInfoSheetAfterExpand(behavior) }, 100)
                }
            }
            is InfoSheetEvent.Hidden -> {
                // Hiding needs isHideable. It stays set until a later Collapsed or Expanded
                // request clears it.
                if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.isHideable = true
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        }
    }

    private fun unlockInfoSheet(behavior: BottomSheetBehavior<*>) {
        behavior.isHideable = false
    }

    private fun unlockInfoSheetAfterExpand(behavior: BottomSheetBehavior<*>) {
        behavior.isHideable = false
    }

    private fun expandSheetAndSetChevron(
        behavior: BottomSheetBehavior<*>,
        fragment: OffstreetFragment,
        binding: OffstreetBinding,
    ) {
        // Reads the state back at once to set the chevron frame without waiting for the sheet to
        // finish moving.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        fragment.updateChevron(behavior.state, binding.infoSheet.chevron)
    }

    private fun toggleInfoSheet(behavior: BottomSheetBehavior<*>, view: View) {
        // Only toggles between expanded and collapsed; a tap while the sheet is dragging, settling
        // or hidden does nothing.
        val state = when (behavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> BottomSheetBehavior.STATE_COLLAPSED
            BottomSheetBehavior.STATE_COLLAPSED -> BottomSheetBehavior.STATE_EXPANDED
            else -> null
        }
        state?.let { behavior.state = it }
    }

    fun setupSearchSheet() {
        // Events that reach the search receiver come back here and drive the search sheet.
        searchState.liveData.observe(viewLifecycleOwner) { value -> onSearchSheetEvent(this@OffstreetFragment, value) }
        with(binding) {
            val behavior = BottomSheetBehavior.from(searchSheet.bottomSheet)
            // Sets the chevron to match the sheet's starting state before any slide callback has
            // run.
            updateChevron(behavior.state, searchSheet.chevron)

            behavior.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        val maxFrame = searchSheet.chevron.maxFrame
                        searchSheet.chevron.frame = (slideOffset * maxFrame).toInt()
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // As with the info sheet, the true value marks a state the sheet has
                        // already reached. Other states such as dragging and settling are not
                        // reported.
                        val event = when (newState) {
                            BottomSheetBehavior.STATE_EXPANDED -> SearchSheetEvent.Expanded(true)
                            BottomSheetBehavior.STATE_COLLAPSED -> SearchSheetEvent.Collapsed(true)
                            BottomSheetBehavior.STATE_HIDDEN -> SearchSheetEvent.Hidden(true)
                            BottomSheetBehavior.STATE_HALF_EXPANDED -> SearchSheetEvent.HalfExpanded(true)
                            else -> null
                        }
                        event?.let { tabAdapter?.onSearchSheetEvent(it) }
                        searchSheet.nestedScrollView.scrollTo(0, 0)
                    }
                },
            )

            searchSheet.toggle.setOnClickListener { toggleSearchSheet(behavior, this@with, it) }
            searchSheet.refreshTextView.setOnClickListener { onRefreshClick(this@OffstreetFragment, it) }
            searchSheet.searchInput.let { searchInput ->
                searchInput.setOnClickListener { onSearchClick(this@OffstreetFragment, it) }
                searchInput.setOnFocusChangeListener { view, hasFocus ->
                    onSearchFocusChanged(
                        this@OffstreetFragment,
                        view,
                        hasFocus,
                    )
                }
                searchInput.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                        override fun afterTextChanged(s: Editable?) {
                            // Every edit starts a search with the whole text, including the clears
                            // done in onSearchSheetEvent, which search with an empty string.
                            viewModel.searchGaragesAndCities(searchInput.text.toString())
                        }
                    },
                )
            }
        }
    }

    private fun onSearchSheetEvent(fragment: OffstreetFragment, receiver: SearchSheetEvent) {
        Logger.info("SearchBottomSheetReceiver: ${receiver.name}")
        with(fragment.binding) {
            val behavior = BottomSheetBehavior.from(searchSheet.bottomSheet)
            // Dragging is turned back on with every event, whatever state was asked for.
            behavior.isDraggable = true
            when (receiver) {
                is SearchSheetEvent.Collapsed -> {
                    if (!receiver.value) {
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        Handler(Looper.getMainLooper()).postDelayed({ unlockSearchSheet(behavior) }, 100)
                    }
                    // Collapsing clears the query, which through the text watcher also starts an
                    // empty search.
                    searchSheet.searchInput.text.clear()
                }
                is SearchSheetEvent.Expanded -> {
                    if (!receiver.value) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        Handler(Looper.getMainLooper()).postDelayed(
                            { unlockSearchSheetAfterExpand(behavior) },
                            100,
                        )
                    }
                    val textInput = searchSheet.searchInput.text
                    // An open sheet with no query shows the full list that was last posted to the
                    // hub.
                    if (textInput?.isEmpty() == true) {
                        updateGaragesFromState(fragment)
                    }
                }
                is SearchSheetEvent.Hidden -> {
                    if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                        behavior.isHideable = true
                        behavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                    searchSheet.searchInput.text.clear()
                }
                is SearchSheetEvent.HalfExpanded -> {
                    if (!receiver.value) {
                        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                        // Unlike the other requests, hideability is cleared at once here rather
                        // than after a delay.
                        behavior.isHideable = false
                    }
                    val textInput = searchSheet.searchInput.text
                    if (textInput?.isEmpty() == true) {
                        updateGaragesFromState(fragment)
                    }
                    // The query is cleared after the list is restored, so a half-expanded sheet
                    // always starts with an empty search field.
                    searchSheet.searchInput.text.clear()
                }
            }
        }
    }

    private fun unlockSearchSheet(behavior: BottomSheetBehavior<*>) {
        behavior.isHideable = false
    }

    private fun unlockSearchSheetAfterExpand(behavior: BottomSheetBehavior<*>) {
        behavior.isHideable = false
    }

    private fun toggleSearchSheet(
        behavior: BottomSheetBehavior<*>,
        binding: OffstreetBinding,
        view: View,
    ) {
        val state = when (behavior.state) {
            // An expanded sheet collapses. Collapsed or half-expanded sheets expand, and other
            // states leave the sheet alone.
            BottomSheetBehavior.STATE_EXPANDED -> {
                binding.searchSheet.searchInput.requestFocus()
                BottomSheetBehavior.STATE_COLLAPSED
            }
            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HALF_EXPANDED,
            ->
                BottomSheetBehavior.STATE_EXPANDED
            else -> null
        }
        state?.let { behavior.state = it }
    }

    private fun onRefreshClick(fragment: OffstreetFragment, view: View) {
        // The refresh action on the error view reloads nearby garages, and the result arrives
        // through garagesAndCities.
        fragment.viewModel.loadNearbyGarages()
    }

    private fun onSearchClick(fragment: OffstreetFragment, view: View) {
        // Tapping the search field asks the hub to expand the sheet, the same request that gaining
        // focus sends.
        fragment.tabAdapter?.onSearchSheetEvent(SearchSheetEvent.Expanded(false))
    }

    private fun onSearchFocusChanged(
        fragment: OffstreetFragment,
        view: View,
        hasFocus: Boolean,
    ) {
        // Only gaining focus expands the sheet; losing focus does nothing here.
        if (hasFocus) fragment.tabAdapter?.onSearchSheetEvent(SearchSheetEvent.Expanded(false))
    }

    fun updateChevron(state: Int, chevron: LottieAnimationView?) {
        // A null chevron is skipped, and states with no frame listed here leave the frame
        // unchanged.
        chevron?.apply {
            when (state) {
                BottomSheetBehavior.STATE_EXPANDED -> setFrame(48)
                BottomSheetBehavior.STATE_COLLAPSED -> setFrame(0)
                BottomSheetBehavior.STATE_HALF_EXPANDED -> setFrame(24)
            }
        }
    }

    private fun updateGaragesFromState(fragment: OffstreetFragment) {
        // If nothing has been posted to the hub yet, the value is null and the adapter keeps its
        // current list.
        fragment.updateGarageList(fragment.tabAdapter?.garages?.value)
    }

    /** The ANPR page's close: the info sheet folds back. */
    override fun onClose() {
        // Sends false so that onInfoSheetEvent actually collapses the sheet rather than treating
        // it as a state already reached.
        tabAdapter?.onInfoSheetEvent(InfoSheetEvent.Collapsed(false))
    }

    companion object
}
