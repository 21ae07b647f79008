/*
 * Drives the map tab from its view model's live data: camera moves load the nearby places and
 * zones, and the view model sends back markers and polygons to draw. Each way of choosing a
 * location (a marker tap, a search result, a code, or "park again") ends in
 * parkingLocationLiveData. Its observer then binds the checkout sheet, but only once the
 * location's partner is known, and loads that partner first when it is not. The zoneMode,
 * parkingAgain and hasCenteredOnLocation flags decide whether a map tap clears the selection,
 * whether the selector switches partner, and whether the camera follows the device. When the view
 * model's map state reaches Idle, the selection is cleared and the current-sessions tab opens.
 */
package com.landeto.mf4411.features.new_map

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.landeto.mf4411.custom_view.Notification2
import com.landeto.mf4411.custom_view.checkout_bottom_sheet.CheckoutBottomSheetContentFragment
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.domain.parking.Label
import com.landeto.mf4411.domain.parking.ParkingLocation
import com.landeto.mf4411.domain.parking.Partner
import com.landeto.mf4411.domain.parking.Place
import com.landeto.mf4411.domain.parking.Zone
import com.landeto.mf4411.domain.toCustomerModel
import com.landeto.mf4411.features.core.nmbs.ticketing.NmbsTicketingActivity
import com.landeto.mf4411.features.coupon.CouponType
import com.landeto.mf4411.features.coupon.navigation.CouponNavigationInput
import com.landeto.mf4411.features.search.searchcity.SearchCityActivity
import com.landeto.mf4411.features.search.searchplace.SearchParkingLocationActivity
import com.landeto.mf4411.features.tolling.navigation.TollingNavigationInput
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.CheckoutSelectionListener
import unnamed.CheckoutViewModel
import unnamed.ContextUtils
import unnamed.CountryCodeStore
import unnamed.CountryDataSet
import unnamed.CountryPickerContract
import unnamed.FeatureFlag
import unnamed.FragmentNewMapSessionBinding
import unnamed.Logger
import unnamed.MainViewModel
import unnamed.ParkingSessionStarter
import unnamed.PermissionChecks
import unnamed.ZoneMode
import unnamed.navigateSafelyDirections
import unnamed.toLatLng

/**
 * The map tab: finds the parking places and zones around the device (or wherever the map is moved
 * to), lets the user pick one on the map or by its code, and starts a parking session for it from
 * the checkout sheet; its row of session buttons opens the other kinds of session the customer's
 * services allow.
 */
class NewMapSessionFragment : BaseViewModelFragment<NewMapSessionViewModel, FragmentNewMapSessionBinding>(),
    NewMapSessionMapView.Listener, ParkingLocationSelectorView.ClickListener, ParkingSessionStarter,
    CheckoutSelectionListener {

    /**
     * Scoped to this fragment through Koin, while the two view models below are shared with the
     * host activity and outlive this view.
     */
    override val viewModel: NewMapSessionViewModel by viewModel()
    private val mainViewModel: MainViewModel by activityViewModel()
    /** The checkout rows' shared state: the primary customer, and the labels a restarted session starts with. */
    private val checkoutViewModel: CheckoutViewModel by activityViewModel()

    /**
     * Built on first access, which needs the fragment attached because requireContext() throws
     * otherwise.
     */
    val geocoder: Geocoder by lazy { Geocoder(requireContext()) }

    /**
     * Set in onViewCreated. These stay null before that, and the safe calls then skip the sheet
     * and checkout updates.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var checkoutFragment: CheckoutBottomSheetContentFragment? = null
    /**
     * A fragment field, not view state, so it survives the view being rebuilt: returning to the
     * tab does not recenter the map while this instance lives.
     */
    private var hasCenteredOnLocation = false
    /** "Park again" selected a location whose partner is selected with it once known. */
    private var parkingAgain = false

    /**
     * Registered when the fragment is constructed, as the activity result API requires. One
     * granted permission, fine or coarse, is enough to start location callbacks; if both are
     * denied nothing is attached.
     */
    private val locationPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.values.any { it }) context?.let { viewModel.attachLocationCallbacks(it) }
        }

    /**
     * A null country means the picker was cancelled and nothing changes. Otherwise the code goes
     * to three places: the store, the selector, and the view model's countryCode that
     * currentCountryCode() reads first.
     */
    private val countryPickerLauncher = registerForActivityResult(CountryPickerContract()) { country ->
        country?.let {
            // Stored where the city search reads its country.
            CountryCodeStore.countryCode = it.code
            bindingOrNull?.parkingLocationSelector?.setCountryCode(it.code)
            viewModel.countryCode.value = it.code
        }
    }

    private val partnerSearchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val partner = result.data?.let { IntentCompat.getParcelableExtra(it, "city", Partner::class.java) }
            // Both a successful result and a readable partner are needed; a cancelled search
            // leaves the selection as it was.
            if (result.resultCode == Activity.RESULT_OK && partner != null) selectPartner(partner)
        }

    private val parkingLocationSearchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val location = result.data?.let { IntentCompat.getParcelableExtra(it, "parkingLocation", ParkingLocation::class.java) }
            if (result.resultCode == Activity.RESULT_OK && location != null) {
                // Set before the value because the live data observer runs synchronously on the
                // main thread. MANUAL also stops a later map tap from clearing this searched
                // location.
                viewModel.zoneMode = ZoneMode.MANUAL
                viewModel.parkingLocationLiveData.value = location
            }
        }

    fun binding(): FragmentNewMapSessionBinding? = bindingOrNull

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentNewMapSessionBinding =
        FragmentNewMapSessionBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model only edits a message list that exists.
        if (viewModel.mapMessages.value == null) viewModel.mapMessages.value = arrayListOf()

        binding.mapView.listener = this
        // The map view's lifecycle is forwarded by hand: this create, then resumeMap, onPause and
        // onDestroy in the matching fragment callbacks below.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.observeViewModel()
        binding.parkingLocationSelector.setParkingLocationSelectorCLickListener(this)

        bottomSheetBehavior = BottomSheetBehavior.from(binding.checkoutBottomSheet).apply {
            // Hiding the sheet here and after a session needs isHideable, since
            // BottomSheetBehavior does not take the hidden state without it.
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        checkoutFragment =
            (childFragmentManager.findFragmentById(R.id.checkoutFragment) as? CheckoutBottomSheetContentFragment)?.also {
                it.setSessionStarter(this)
                it.setListener(this)
            }

        observeViewModel()
        setupSessionButtons()
        startLocationUpdates()
        // "Park again" from the history leaves its location here: it is selected once, as a searched one is,
        // and its labels go to the checkout's label row.
        mainViewModel.parkingLocation?.let {
            // Labels and location are both cleared once taken, so a later return to the tab does
            // not select them again. parkingAgain is set before the value so bindCheckout sees it.
            checkoutViewModel.setPendingLabels(mainViewModel.parkingLabels)
            mainViewModel.parkingLabels = null
            parkingAgain = true
            viewModel.zoneMode = ZoneMode.MANUAL
            viewModel.parkingLocationLiveData.value = it
            mainViewModel.parkingLocation = null
        }
    }

    private fun startLocationUpdates() {
        val context = requireContext()
        if (PermissionChecks.isLocationGranted(context)) {
            viewModel.attachLocationCallbacks(context)
        } else {
            locationPermissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }
    }

    private fun observeViewModel() {
        // Each non-null fix is reverse-geocoded. The coroutine runs in the view lifecycle scope,
        // so it is cancelled when the view is destroyed.
        viewModel.locationLiveData.observe(viewLifecycleOwner) { location ->
            location ?: return@observe
            // The map follows the device once; afterwards the user moves it.
            if (!hasCenteredOnLocation) {
                hasCenteredOnLocation = true
                binding.mapView.moveCameraTo(location.toLatLng(), binding.mapView.markerZoom, false)
            }
            viewLifecycleOwner.lifecycleScope.launch { reverseGeocodeAndApply(location, this@NewMapSessionFragment) }
        }

        // Example: A recorded in placeMarkers with markers still on the map is skipped; B recorded
        // but with getMarkers(B) null is drawn again; C never recorded is drawn.
        viewModel.placeMarkersLiveData.observe(viewLifecycleOwner) { optionsByPlace ->
            val mapView = binding.mapView
            // Places already on the map keep their markers; a place whose markers were removed gets new ones.
            val newOptions = HashMap<Place, List<MarkerOptions>>()
            optionsByPlace.forEach { (place, options) ->
                if (mapView.getMarkers(place) == null || place !in viewModel.placeMarkers) newOptions[place] = options
            }
            mapView.addMarkers(newOptions)
            // Copies the map's marker list so the view model's record does not change with the
            // map's own list.
            newOptions.keys.forEach { place -> viewModel.placeMarkers[place] = ArrayList(mapView.getMarkers(place).orEmpty()) }
        }

        // Each emitted marker is taken off the map.
        viewModel.markersLiveData.observe(viewLifecycleOwner) { markers -> markers.forEach { it.remove() } }

        viewModel.zonePolygonsLiveData.observe(viewLifecycleOwner) { optionsByZone ->
            optionsByZone.forEach { (zone, options) -> binding.mapView.addPolygonsForItem(zone, options) }
        }

        // The second half of the load started in bindCheckout: the loaded partner's zones are
        // drawn, and a location still waiting is bound again, now with its partner present.
        viewModel.zonePartnerLiveData.observe(viewLifecycleOwner) { partner ->
            partner ?: return@observe
            viewModel.createPolygonsForZones(partner.zones.toList())
            viewModel.parkingLocationLiveData.value?.let { bindCheckout(it) }
        }

        viewModel.selectedPartnerLiveData.observe(viewLifecycleOwner) { partner ->
            binding.parkingLocationSelector.setPartner(partner)
        }

        viewModel.parkingLocationLiveData.observe(viewLifecycleOwner) { parkingLocation ->
            binding.parkingLocationSelector.setParkingLocation(parkingLocation)
            // A null location hides the sheet, which is how a map tap or a finished session closes
            // the checkout.
            if (parkingLocation != null) {
                bindCheckout(parkingLocation)
            } else {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }

        // Any emission, whatever its value, clears the selected marker.
        viewModel.zonePolygonsFlag.observe(viewLifecycleOwner) {
            binding.mapView.selectMarker(null, false, requireContext())
        }

        viewModel.mapMessages.observe(viewLifecycleOwner) { messages ->
            messages?.let { binding.mapMessageView.setMessages(ArrayList(it)) }
        }

        viewModel.startingLiveData.observe(viewLifecycleOwner) { starting ->
            checkoutFragment?.setLoading(starting == true)
        }

        viewModel.messageLiveData.observe(viewLifecycleOwner) { message ->
            message?.let {
                onNotification(Notification2(Notification2.NotificationType.ERROR, getString(R.string.whoops), it))
                // Cleared after showing because the observer is called again with the last value
                // when the view is recreated, which would show the error twice.
                viewModel.messageLiveData.value = null
            }
        }

        // Collected for as long as the view's lifecycle scope lives. Every Idle state collected
        // here runs onSessionStarted.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.mapStateFlow.collect { state ->
                if (state is NewMapSessionViewModel.MapState.Idle) onSessionStarted()
            }
        }
    }

    /**
     * The session runs: the sheet closes, the selection is cleared and the current sessions, with
     * the new one, are shown.
     */
    private fun onSessionStarted() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        // NONE comes before clearing the location so that the observer sees no manual mode left
        // over from a searched location.
        viewModel.zoneMode = ZoneMode.NONE
        viewModel.parkingLocationLiveData.value = null
        bindingOrNull?.parkingLocationSelector?.reset()
        // true is passed as given to loadCurrentSessions, and the tab switch then shows the
        // current-sessions tab.
        mainViewModel.loadCurrentSessions(true)
        mainViewModel.currentTabId.value = R.id.current_tab
    }

    /** Shows the checkout for the location once its partner is known. */
    private fun bindCheckout(parkingLocation: ParkingLocation) {
        // The selected partner is checked before the zone partner. Example: with partner 7
        // selected and no zone partner, a location of partner 9 matches neither, so partner 9 is
        // loaded and the checkout waits.
        val partner = listOfNotNull(viewModel.selectedPartnerLiveData.value, viewModel.zonePartnerLiveData.value)
            .firstOrNull { it.id == parkingLocation.partnerId }
        if (partner == null) {
            // The partner's places and zones are loaded; its arrival binds the checkout.
            viewModel.loadPartnerById2(parkingLocation.partnerId)
            return
        }
        val context = context ?: return
        // Used only by the first bind after "park again": the flag is reset here, so later
        // selections never change the selected partner this way.
        if (parkingAgain) {
            parkingAgain = false
            // The selector keeps the location while it takes the location's own partner and its country.
            if (viewModel.selectedPartnerLiveData.value != partner) {
                binding.parkingLocationSelector.setCurrentStrategy(ParkingLocationSelectorView.Strategy.RESTART)
                viewModel.selectedPartnerLiveData.value = partner
            }
        }
        // The selector's chosen country wins, and the partner's own country is the fallback.
        val countryCode = binding.parkingLocationSelector.countryCode ?: partner.country
        // The last argument is true only when the app language is "fr".
        checkoutFragment?.bindParkingLocation(parkingLocation, countryCode, partner, ContextUtils.getLanguage(context) == "fr")
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun selectPartner(partner: Partner) {
        // The MANUAL_INPUT strategy is set before the partner so the selector applies it when the
        // partner arrives.
        binding.parkingLocationSelector.setCurrentStrategy(ParkingLocationSelectorView.Strategy.MANUAL_INPUT)
        viewModel.selectedPartnerLiveData.value = partner
        viewModel.expandPartner2(partner)
        // Partners without coordinates leave the camera where it is. Otherwise it animates to zoom
        // 14, wider than the 16 used for markers.
        partner.getLatLng()?.let { binding.mapView.moveCameraTo(it, 14f, true) }
    }

    /**
     * Takes the picked country first, then the selector's, then a fixed code.
     */
    private fun currentCountryCode(): String =
        viewModel.countryCode.value ?: bindingOrNull?.parkingLocationSelector?.countryCode ?: "BE"

    // region map

    override fun onMapReady() {
        Logger.d("NewMapSessionFragment: map ready")
    }

    override fun onCameraIdled(center: LatLng) {
        // The map reports an idle camera from a posted callback, which can run after the view is gone.
        val mapView = bindingOrNull?.mapView ?: return
        // Both loads use the camera centre and the same country, so panning reloads places and
        // park-and-rides together.
        viewModel.loadLocations2(center.latitude, center.longitude, currentCountryCode())
        viewModel.loadParkAndRides2(center.latitude, center.longitude, currentCountryCode())
        // Null while the map is not ready, and then null corners are passed. Otherwise the four
        // corners are listed in order around the visible area.
        val region = mapView.googleMap?.projection?.visibleRegion
        viewModel.setMapZoomIn(
            mapView.isZoomAboveThreshold(),
            region?.let { listOf(it.farLeft, it.farRight, it.nearRight, it.nearLeft) }
        )
    }

    override fun onMapClicked(center: LatLng) {
        // A tap next to the selection clears it.
        if (viewModel.zoneMode != ZoneMode.MANUAL) viewModel.parkingLocationLiveData.value = null
    }

    override fun onPlaceSelected(marker: Marker, place: Place) {
        binding.mapView.focusMarker(marker)
        // A marker choice is not manual, so a later tap on the map clears it.
        viewModel.zoneMode = ZoneMode.NONE
        viewModel.parkingLocationLiveData.value = place.getParkingLocation()
    }

    override fun onZoneSelected(polygon: Polygon, zone: Zone) {
        viewModel.selectZone(zone)
    }

    // endregion

    // region session buttons

    private fun setupSessionButtons() {
        val navController = findNavController()
        with(binding) {
            busTicketButton.setOnClickListener {
                navController.navigateSafelyDirections(NewMapSessionTabDirections.actionNewMapSessionTabToNewBusTicketSessionFragment())
            }
            ticketGarageButton.setOnClickListener {
                navController.navigateSafelyDirections(NewMapSessionTabDirections.actionNewMapSessionTabToTicketGarageListFragment())
            }
            tollingButton.setOnClickListener {
                // Without a loaded customer number the tap does nothing.
                val customerNumber = checkoutViewModel.getCustomer().value?.number ?: return@setOnClickListener
                navController.navigateSafelyDirections(
                    NewMapSessionTabDirections.actionNewMapSessionTabToTollingFragment(TollingNavigationInput(customerNumber))
                )
            }
            offstreetButton.setOnClickListener { openOffstreet(false) }
            voucherButton.setOnClickListener {
                navController.navigateSafelyDirections(
                    NewMapSessionTabDirections.actionNewMapSessionTabToRedeemableCouponFragment(
                        CouponNavigationInput(CouponType.VOUCHER, null)
                    )
                )
            }
            trainButton.setOnClickListener { startActivity(NmbsTicketingActivity.newIntent(requireContext())) }
            // The garages hub is new to the user until its first visit.
            offstreetButton.setNewBadgeVisible(!SharedPrefUtil.ANPR_REVAMP_VIEWED.getBoolean(requireContext()))
        }
        viewModel.busTicketPriceLiveData.observe(viewLifecycleOwner) { price -> binding.busTicketButton.setBusTicketPrice(price) }
        // Button visibility follows the shared customer, so it updates whenever that customer
        // changes.
        checkoutViewModel.getCustomer().observe(viewLifecycleOwner) { customer -> showSessionButtons(customer) }
    }

    /** A button shows for each kind of session the customer's services (and the feature flags) allow. */
    private fun showSessionButtons(customer: Customer?) {
        // A null customer gives null services, so every check below is false and all buttons hide.
        // Example: parking and ticketing on, the rest off, shows the garage, voucher and bus
        // buttons and fetches the bus price.
        val services = customer?.toCustomerModel()?.servicesState
        val binding = bindingOrNull ?: return
        binding.ticketGarageButton.isVisible = services?.parkingActivated == true
        binding.voucherButton.isVisible = services?.parkingActivated == true
        binding.busTicketButton.isVisible = services?.ticketingActivated == true
        binding.trainButton.isVisible = services?.nmbsActivated == true
        binding.offstreetButton.isVisible = services?.escapeActivated == true
        // Tolling needs both the customer's service and the feature flag.
        binding.tollingButton.isVisible = services?.tollingActivated == true && FeatureFlag.TOLLING_PHASE_ONE.isEnabled()
        if (services?.ticketingActivated == true) viewModel.getBusTicketPrice2()
    }

    private fun openOffstreet(goToMap: Boolean) {
        findNavController().navigateSafelyDirections(
            NewMapSessionTabDirections.actionNewMapSessionTabToOffstreetFragment().setGoToMap(goToMap)
        )
    }

    // endregion

    // region parking location selector

    override fun onCountryClick() {
        countryPickerLauncher.launch(CountryDataSet.ServiceType.PARKING)
    }

    override fun onChevronClick() {
        // The location search runs inside a partner, so without one the chevron does nothing.
        val partner = viewModel.selectedPartnerLiveData.value ?: return
        parkingLocationSearchLauncher.launch(
            Intent(requireContext(), SearchParkingLocationActivity::class.java).putExtra("city", partner)
        )
    }

    override fun onPartnerClick() {
        partnerSearchLauncher.launch(
            Intent(requireContext(), SearchCityActivity::class.java).putExtra("service", "parking")
        )
    }

    override fun onCodeEntered(code: String) {
        val partner = viewModel.selectedPartnerLiveData.value
        // With a partner, the code is searched among its locations; without one, the code is taken
        // as a partner code.
        if (partner != null) {
            viewModel.searchParkingLocationForPartner(partner, code)
        } else {
            viewModel.loadPartnerByCode2(code)
        }
    }

    // endregion

    override fun startParkingSession(
        context: Context,
        b2cCode: String,
        licensePlate: String,
        customerNumber: String,
        customerType: String,
        dayTicket: Boolean,
        freeSession: Boolean,
        labels: List<String>?,
        countryCode: String,
        isHandi2Park: Boolean,
        partnerId: Int
    ) {
        // The checkout's start request is handed to the view model; the sheet shows loading while
        // startingLiveData is true, and Idle on mapStateFlow ends the flow.
        viewModel.startSession(
            context, b2cCode, licensePlate, customerNumber, dayTicket, freeSession, countryCode, labels, isHandi2Park, partnerId
        )
    }

    override fun onSelectionChanged(
        parkingLocation: ParkingLocation?,
        licensePlate: LicensePlate?,
        customer: Customer?,
        labels: List<Label>?
    ) {
        // Selection changes are only logged; the checkout keeps its own state.
        Logger.d("NewMapSessionFragment: checkout selection ${parkingLocation?.b2cCode}, ${licensePlate?.number}, ${customer?.number}")
    }

    override fun onResume() {
        super.onResume()
        bindingOrNull?.mapView?.resumeMap()
        // The home screen opened for the ANPR map (the Trupark what's new): the garages hub opens on its map, once.
        val intent = activity?.intent
        if (intent?.extras?.get(BundleDestination.BUNDLE_DESTINATION) == BundleDestination.ANPR_MAP) {
            // The extra is removed from the activity's intent, so later resumes do not open the
            // hub again.
            intent.removeExtra(BundleDestination.BUNDLE_DESTINATION)
            openOffstreet(true)
        }
    }

    override fun onPause() {
        // The map is paused before the fragment's own pause.
        bindingOrNull?.mapView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The map is torn down before the base class's view teardown.
        bindingOrNull?.mapView?.onDestroy()
        super.onDestroyView()
    }

    companion object {
        /** Where the map starts, before the device location is known: Brussels. */
        val defaultLatLng = LatLng(50.8503, 4.3517)
    }
}
