/*
 * Backs the map screen for starting a parking session. It loads places and zones near a position,
 * turns them into marker and polygon options posted through LiveData, tracks the chosen partner
 * and parking location, and starts a session for that choice. Device fixes, searches by typed code
 * and zone taps all feed parkingLocationLiveData and the partner LiveData, which the init block
 * merges into the tariff search state. Each load runs in a coroutine, then handleLocations expands
 * a partner and requests markers. Screen messages such as loading or zoom hints live in the
 * mapMessages list and are toggled through updateMapMessage.
 */
package com.landeto.mf4411.features.new_map

import android.content.Context
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.landeto.mf4411.custom_view.mapmessage.MapMessage
import com.landeto.mf4411.domain.parking.ParkingLocation
import com.landeto.mf4411.domain.parking.ParkingLocationInterface
import com.landeto.mf4411.domain.parking.Partner
import com.landeto.mf4411.domain.parking.Place
import com.landeto.mf4411.domain.parking.Zone
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.PolyUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.backend.request.BackendException
import marlon.mobilefor_4411.core.backend.response.BaseResponseContainer
import unnamed.Analytics
import unnamed.BaseViewModel
import unnamed.BusTicketRepository
import unnamed.ErrorUtil
import unnamed.Logger
import unnamed.MapMarkerIconFactory
import unnamed.PartnerRepository
import unnamed.SessionRepository
import unnamed.TariffsParameters
import unnamed.WktParser
import unnamed.ZoneMode
import unnamed.computeDistanceBetween
import unnamed.isAccurate
import unnamed.isAllowedLocation

/**
 * The repositories supply partners, places, zones, sessions and bus ticket products. errorUtil
 * turns failed calls into backend messages. The constructor context is held for the whole life of
 * the view model and is used for zone colors and marker icons.
 */
class NewMapSessionViewModel(
    private var partnerRepository: PartnerRepository,
    private var sessionRepository: SessionRepository,
    private var busTicketRepository: BusTicketRepository,
    private val errorUtil: ErrorUtil,
    private val context: Context
) : BaseViewModel() {

    /**
     * One-shot events for the screen, sent through a channel so that each event is received once;
     * Idle is sent after a session has started.
     */
    sealed class MapState {

        object Idle : MapState()
    }

    /**
     * BUFFERED lets send return without waiting for a collector until the buffer fills, and
     * receiveAsFlow hands each event to a single collector.
     */
    private val mapStateChannel = Channel<MapState>(Channel.BUFFERED)
    val mapStateFlow = mapStateChannel.receiveAsFlow()

    /** True while a session is being started or a typed code is being looked up. */
    val startingLiveData = MutableLiveData<Boolean>()
    /** The backend's message when a session could not be started. */
    val messageLiveData = MutableLiveData<String?>()
    /** The country the map is searching in, from the device location or the selector. */
    val countryCode = MutableLiveData<String>()

    /**
     * Holds only fixes that pass isAccurate and isAllowedLocation, whether they come from the last
     * known location or from the update callback.
     */
    var locationLiveData = MutableLiveData<Location?>(null)
    /**
     * Partner found from a typed code; expandPartner2 compares against it to decide whether a lone
     * zone is chosen automatically.
     */
    val selectedPartnerLiveData = MutableLiveData<Partner>()
    /**
     * Partner whose places and zones were expanded most recently; handleLocations posts null here
     * when no partner is close enough.
     */
    val zonePartnerLiveData = MutableLiveData<Partner>()
    val searchStringLiveData = MutableLiveData<String>()
    /**
     * The chosen place or zone; zoneMode records how it was chosen: one zone, a manual search or a
     * tapped polygon.
     */
    val parkingLocationLiveData = MutableLiveData<ParkingLocation>()
    var zoneMode : ZoneMode = ZoneMode.NONE
    /**
     * Starts from TariffsParameters(null, null, false) and is only ever replaced by copies, so
     * each source overwrites its own fields and keeps the others.
     */
    private val searchStateLiveData = MediatorLiveData(TariffsParameters(null, null, false))
    val searchStateLiveDataObservable : LiveData<TariffsParameters> = searchStateLiveData

    /**
     * This class only reads and removes entries here and never adds any; isAnyMarkerInPoints and
     * loadParkAndRides2 depend on it.
     */
    var placeMarkers = HashMap<Place, ArrayList<Marker>>()
    var zonePolygons = HashMap<Zone, ArrayList<Polygon>>()
    /**
     * Options built by createMarkers, keyed by place; every marker starts hidden and fully
     * transparent.
     */
    var placeMarkersLiveData = MutableLiveData<HashMap<Place, ArrayList<MarkerOptions>>>()
    var zonePolygonsLiveData = MutableLiveData<HashMap<Zone, ArrayList<PolygonOptions>>>()
    /**
     * Set with the markers of each park-and-ride place that loadParkAndRides2 drops from
     * placeMarkers.
     */
    var markersLiveData = MutableLiveData<ArrayList<Marker>>()
    var mapMessages = MutableLiveData<ArrayList<MapMessage>>()
    var placeListLiveData = MutableLiveData<ArrayList<Place>>()
    /**
     * Posted true when tapping a zone of a place-type partner clears the chosen parking location.
     */
    var zonePolygonsFlag = MutableLiveData<Boolean>()
    var busTicketPriceLiveData = MutableLiveData<Int>()
    var loadingFlag: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Lives in the companion object, so every instance of this view model shares the one flag that
     * guards createMarkers.
     */
    companion object{
        var isDrawingPlaces = false
    }

    /**
     * Both partner sources write code and supportsTariffs, so whichever posts last wins. For
     * example, zone partner A with supportsTariffs null, posted after selected partner B, leaves
     * code A and false. The parking location source changes only b2cCode.
     */
    init {
        searchStateLiveData.addSource(selectedPartnerLiveData) { partner ->
            searchStateLiveData.value = searchStateLiveData.value?.copy(
                code = partner?.code,
                supportsTariffs = partner?.supportsTariffs ?: false
            )
        }
        searchStateLiveData.addSource(zonePartnerLiveData) { partner ->
            searchStateLiveData.value =
                searchStateLiveData.value?.copy(
                    code = partner?.code,
                    supportsTariffs = partner?.supportsTariffs ?: false
                )
        }
        searchStateLiveData.addSource(parkingLocationLiveData) { parkingLocation ->
            searchStateLiveData.value =
                searchStateLiveData.value?.copy(
                    b2cCode = parkingLocation?.b2cCode
                )
        }
    }

    /**
     * Partners already expanded by expandPartner2; handleLocations skips fetching the partner of
     * places whose partnerId is in this set.
     */
    private var selectedPartners = mutableSetOf<Partner>()

    /**
     * Asks for high-accuracy fixes every 5 s but never more often than every 1 s, and only after
     * the device has moved 150 m.
     */
    private val locationRequest: LocationRequest = LocationRequest().apply {
        setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        setInterval(5000L)
        setFastestInterval(1000L)
        setSmallestDisplacement(150F)
    }
    private var locationClient : FusedLocationProviderClient? = null

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            // A fix that fails the accuracy or allowed-location check is dropped, and the previous
            // location stays posted.
            locationResult.lastLocation?.let { location ->
                if(location.isAccurate() && location.isAllowedLocation()){
                    locationLiveData.postValue(location)
                }
            }
        }
    }

    /**
     * Each call adds its own UNTAPPABLE_ZONE entry, because addDuplicate defaults to true. After 3
     * s one entry is removed, so overlapping taps each clear their own entry.
     */
    private fun showUntappableZoneWarning(){
        launch {
            updateMapMessage(MapMessage.UNTAPPABLE_ZONE, true)
            delay(3000)
            hideUntappableZoneWarning()
        }
    }

    /**
     * The context argument, not the constructor one, is used for the preferences and the analytics
     * event. Success saves the plate and customer number for later prefill and sends
     * MapState.Idle. Failure posts either a backend message or the raw exception.
     */
    fun startSession(context: Context, b2cCode: String, licensePlate: String, customerNumber: String, dayTicket: Boolean, freeSession: Boolean, countryCode: String, labels: List<String>?, pmrSession: Boolean?, partnerId: Int) {
        launch {
            startingLiveData.postValue(true)
            loadingFlag.value = true
            try {
                // The two null arguments are passed as they stand; all other values go through
                // from the caller.
                sessionRepository.startParkingSession(b2cCode, licensePlate, null, customerNumber, dayTicket, freeSession, countryCode, null, labels, pmrSession)
                // Plate and customer are saved only after the backend accepts the session, so a
                // failed start leaves the previous values in place.
                SharedPrefUtil.MOST_RECENT_LICENSE_PLATE.saveString(context, licensePlate)
                SharedPrefUtil.MOST_RECENT_PAYMENT_CUSTOMER.saveString(context, customerNumber)
                // The plate and the labels are passed as format arguments instead of being
                // interpolated like the other values.
                Logger.logFormatted("startSession(b2cCode: $b2cCode, licensePlate: %s, customerNumber: $customerNumber, pmrSession: $pmrSession, dayTicket: $dayTicket, freeSession: $freeSession, countryCode: $countryCode, labels: %s) success", licensePlate, labels)
                Logger.d("[SupportInfo#OnstreetStatus] Session successfully started.")
                val bundle = Bundle()
                bundle.putString("origin", Analytics.getOrigin())
                // Stores the number of labels as text, and the string "null" when labels is null.
                bundle.putString("labels", labels?.size.toString())
                bundle.putInt("partner_id", partnerId)
                Analytics.logEvent(context, "parking_session_started", bundle)

                mapStateChannel.send(MapState.Idle)
            } catch (e: Exception) {
                Logger.logFormatted("startSession(b2cCode: $b2cCode, licensePlate: %s, customerNumber: $customerNumber, pmrSession: $pmrSession, dayTicket: $dayTicket, freeSession: $freeSession, countryCode: $countryCode, labels: %s) failed: ${e.message}", licensePlate, labels)
                Logger.d("[SupportInfo#OnstreetStatus] Error occurred while starting the session. Session did not start : ${e.message}.")

                // A parsable backend error body becomes a message for messageLiveData; any other
                // failure goes to the base class error LiveData.
                val errorBody: BaseResponseContainer<BackendException.Content>? = errorUtil.getErrorBody(e)
                if (errorBody != null) {
                    messageLiveData.postValue(errorUtil.getErrorMessage(errorBody))
                } else {
                    errorLiveData().postValue(e)
                }
            } finally {
                loadingFlag.value = false
                startingLiveData.postValue(false)
            }
        }
    }

    /**
     * Writes code and supportsTariffs into the search state directly, without touching
     * selectedPartnerLiveData. A null partner leaves the state unchanged, and failures are only
     * logged.
     */
    fun updateTariffParametersWithPartnerInfo2(partnerId: Int) {
        launch {
            try {
                val partner = partnerRepository.getPartner(partnerId)
                Logger.d("updateTariffParametersWithPartnerInfo($partnerId) success")
                partner?.let {
                    searchStateLiveData.postValue(
                        searchStateLiveData.value?.copy(
                            code = it.code,
                            supportsTariffs = it.supportsTariffs ?: false
                        )
                    )
                }
            } catch (e: Exception) {
                Logger.d("updateTariffParametersWithPartnerInfo($partnerId) failed: ${e.message}")
            }
        }
    }

    /**
     * Hides the zoom hint when a marker is visible or a parking location is chosen. It shows the
     * hint when the selected or zone partner has cached places, or when any existing marker lies
     * inside points. addDuplicate false keeps at most one hint in the list.
     */
    fun setMapZoomIn(isMarkerVisible: Boolean, points: List<LatLng>?){
        viewModelScope.launch {
            try {
                if (isMarkerVisible || parkingLocationLiveData.value != null) {
                    updateMapMessage(MapMessage.ZOOM_LEVEL, false, false)
                } else if (checkPartnerForPlacesWithLocation(selectedPartnerLiveData.value)) {
                    updateMapMessage(MapMessage.ZOOM_LEVEL, true, false)
                } else if (checkPartnerForPlacesWithLocation(zonePartnerLiveData.value)) {
                    updateMapMessage(MapMessage.ZOOM_LEVEL, true, false)
                } else {
                    updateMapMessage(MapMessage.ZOOM_LEVEL, points?.let { isAnyMarkerInPoints(it) } == true, false)
                }
            } catch (e : Exception){
                Logger.e("Partner place count went wrong: ${e.message}")
            }
        }
    }

    /**
     * Runs the cache check on the Default dispatcher; a null partner counts as having no places.
     */
    private suspend fun checkPartnerForPlacesWithLocation(partner: Partner?): Boolean = withContext(Dispatchers.Default){
        return@withContext if (partner == null) false
        else {
            partnerRepository.hasPlacesCached(partner.id)
        }
    }

    fun createMarkersForPlaces2(places: Iterable<Place>){
        launch {
        Logger.d("createMarkersForPlaces(): starting to loop through ${places.count()} places.")
        createMarkers(places)
    }}

    /**
     * Zones with no geometry, or whose WKT failed to parse, yield no polygons and are left out.
     * The map is rebuilt on each call and replaces the previous one.
     */
    fun createPolygonsForZones(zones: List<Zone>){
        launch {
            val zonePolygonsMap = hashMapOf<Zone, ArrayList<PolygonOptions>>()
            zones.forEach { zone ->
                buildZonePolygonOptions(zone).let { polygons ->
                    if (polygons.size > 0) zonePolygonsMap[zone] = polygons
                }
            }
            zonePolygonsLiveData.postValue(zonePolygonsMap)
        }
    }

    /**
     * Checks every marker of every place, and true makes PolyUtil use geodesic edges for the
     * polygon test.
     */
    private fun isAnyMarkerInPoints(points: List<LatLng>) : Boolean{
        return placeMarkers.values.flatMap { it }.any { marker ->
            PolyUtil.containsLocation(marker.position, points, true)
        }
    }

    /**
     * Uses the zone's color when one is set and falls back to R.color.blue otherwise. Stroke and
     * fill share that hue. Each polygon from the WKT becomes one PolygonOptions with its outer
     * ring and holes.
     */
    private fun buildZonePolygonOptions(zone: Zone): ArrayList<PolygonOptions> {
        val polygonOptions = ArrayList<PolygonOptions>()
        var color = ContextCompat.getColor(context, R.color.blue)

        if (!zone.color.isNullOrBlank()) {
            // Accepts the color with or without a leading hash, so "3366FF" and "#3366FF" both
            // parse to the same color.
            val colorStringWithHash = if (zone.color?.substring(
                    0,
                    1
                ) == "#"
            ) zone.color else "#" + zone.color
            color =
                Color.parseColor(colorStringWithHash)
        }

        // An alpha of 40 out of 255 makes the fill roughly 16% opaque while the stroke stays
        // opaque.
        val fillColor: Int = ColorUtils.setAlphaComponent(color, 40)

        zone.geometry?.let { wkt ->

            try {
                val polygons = WktParser.parse(wkt)

                polygons.forEach { polygon ->

                    val polygonOption = PolygonOptions()
                    polygonOption.addAll(polygon.geometryOuter)
                    polygon.holes.forEach { hole -> polygonOption.addHole(hole) }

                    polygonOption.strokeWidth(5f)
                    polygonOption.strokeColor(color)
                    polygonOption.fillColor(fillColor)
                    polygonOption.clickable(true)
                    polygonOption.zIndex(10f)

                    polygonOptions.add(polygonOption)
                }
            } catch (e: Exception) {
                Logger.d("Error with parsing zone: ${e.message} WKT: $wkt")
            }
            return polygonOptions
        }
        return polygonOptions
    }

    /**
     * Appends the partner's loaded places and zones to the Partner object itself, posts it as the
     * zone partner and marks it as expanded. Loading ends on success and on failure alike.
     */
    fun expandPartner2(partner: Partner){
        Logger.e("expandPartner($partner)")
        launch {
            try {
                val locations = partnerRepository.loadPlacesAndZonesByPartner(partner)

                locations.forEach {
                    if (it is Place) {
                        partner.places += it
                    }
                    if (it is Zone) {
                        partner.zones += it
                    }
                }

                zonePartnerLiveData.postValue(partner)
                selectedPartners.add(partner)

                // A lone zone is chosen automatically only for zone-type partners that are also
                // the partner picked by typed code.
                if(partner.locationType == "zone" && selectedPartnerLiveData.value == partner){
                    handleParkingLocations(locations)
                }
                setLoading(false)
            } catch (e: Exception) {
                setLoading(false)
                Logger.d("expandPartner(partner: ${partner.translation}) failed: ${e.message}")
            }
        }
    }

    /**
     * Example: one zone and three places without lat/lng selects that zone in SINGLE_ZONE mode.
     * Two zones, or any place that has a position, leaves the selection alone.
     */
    private fun handleParkingLocations(locations: List<ParkingLocationInterface>) {
        val zones = locations.filterIsInstance<Zone>()
        if (zones.size == 1) {
            val places = locations.filterIsInstance<Place>()
            // A single zone is only selected when no place of the partner has a position
            if (places.isEmpty() || places.none { it.lat != null && it.lng != null }) {
                val parkingLocation = zones.firstOrNull()?.getParkingLocation()
                if (parkingLocation != null) {
                    zoneMode = ZoneMode.SINGLE_ZONE
                    parkingLocationLiveData.postValue(parkingLocation)
                }
            }
        }
    }

    /**
     * Returns at once without building when another build has set the shared flag. Otherwise it
     * builds hidden options for at most the first 100 places, one per LatLng, and publishes them
     * with setValue. The flag and the loading message are cleared on both branches.
     */
    private fun createMarkers(
        places: Iterable<Place>
    ) {
            // API 27 and lower reuse two shared resource bitmaps instead of drawing an icon with
            // each place's code.
            val performanceMode = Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1

            val map = HashMap<Place, java.util.ArrayList<MarkerOptions>>()

            val defaultBitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_default)
            val defaultParkAndRideBitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_park_and_ride_default)

            // Counts the positions of all the places passed in, not only the 100 that receive
            // markers.
            val totalMarkers = places.sumBy { it.latLngs.size }
            Logger.d("Markers to be drawn: $totalMarkers")

            if (!isDrawingPlaces) {
                isDrawingPlaces = true

                // Places after the first 100 get no entry in the map, so no marker options are
                // built for them.
                places.take(100).forEach { place ->
                    val placeMarkers = arrayListOf<MarkerOptions>()

                    val markerBitmap = if (performanceMode) {
                        if (place.isParkAndRide) {
                            defaultParkAndRideBitmap
                        } else {
                            defaultBitmap
                        }
                    } else {
                        MapMarkerIconFactory.createParkAndRideIcon(
                                context = context,
                                text = place.b2cCode,
                                state = false,
                                isParkAndRide = place.isParkAndRide
                        )
                    }

                    place.latLngs.forEach { latLng ->
                        val markerOptions = MarkerOptions()

                        markerOptions.position(latLng)
                        markerOptions.title(place.b2cCode)
                        markerOptions.snippet(place.description)
                        markerOptions.zIndex(1f)
                        // Invisible and fully transparent, so the observer of placeMarkersLiveData
                        // decides when to reveal each marker.
                        markerOptions.visible(false)
                        markerOptions.alpha(0f)
                        markerOptions.icon(markerBitmap)

                        placeMarkers.add(markerOptions)
                    }

                    map[place] = placeMarkers
                }

                Logger.d("createMarkersForPlaces(performanceMode: $performanceMode): Done adding ${places.count()} places.")
                placeMarkersLiveData.value = map
            } else {
                Logger.d("Already drawing places...")
            }
        isDrawingPlaces = false
        setLoading(false)
    }

    /**
     * Posts the price of the first product only; an empty result leaves busTicketPriceLiveData
     * unchanged, and errors are only logged.
     */
    fun getBusTicketPrice2() {
        launch {
            try {
                busTicketRepository.getBusTicketPrice2().firstOrNull()?.let { product ->
                    val price = product.price
                    busTicketPriceLiveData.postValue(price)
                }
            } catch (e: Exception) {
                Logger.d("getBusTicketPrice() Failed: $e")
            }
        }
    }

    fun getPartnerZonesLiveData(): LiveData<List<Zone>>? = partnerRepository.getZonesLiveData()

    /**
     * Detaches the callback from any earlier client so updates are not delivered twice. Updates
     * are requested inside the last-location success listener, so they start only after that task
     * succeeds. Callbacks run on the main looper.
     */
    fun attachLocationCallbacks(context: Context){
        locationClient?.removeLocationUpdates(locationCallback)
        locationClient = LocationServices.getFusedLocationProviderClient(context)
        locationClient?.lastLocation?.addOnSuccessListener { lastLocation ->
            if(lastLocation != null && lastLocation.isAccurate() && lastLocation.isAllowedLocation()){
                locationLiveData.postValue(lastLocation)
            }
            locationClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        }
    }

    /**
     * Stops location updates before the view model goes away, so the callback no longer posts into
     * it.
     */
    override fun onCleared() {
        locationClient?.removeLocationUpdates(locationCallback)
        locationClient = null
        super.onCleared()
    }

    /**
     * Drops one trailing character per call until a prefix matches. For example, "ABC123" against
     * prefix "AB" tries ABC123, ABC12, ABC1, ABC and then AB. It returns null after a
     * one-character code fails.
     */
    fun findPartnerByPrefix(code: String, partners: List<Partner>): Partner? {
        val foundPartner = partners.firstOrNull { it.prefix == code }
        if (foundPartner == null && code.length > 1) {
            return findPartnerByPrefix(code.dropLast(1), partners)
        }
        return foundPartner
    }

    /**
     * A null partner does nothing. Otherwise the search flag is raised, and a found location is
     * posted in MANUAL mode; the flag is cleared on both paths.
     */
    fun searchParkingLocationForPartner(partner: Partner?, searchString: String){
        partner?.let {
            startingLiveData.postValue(true)
            launch {
                try {
                    val parkingLocation = partnerRepository.searchPlaceAndZoneByB2Ccode(searchString, partner)
                    startingLiveData.postValue(false)
                    zoneMode = ZoneMode.MANUAL
                    parkingLocationLiveData.postValue(parkingLocation)
                } catch (e: Exception) {
                    startingLiveData.postValue(false)
                    Logger.d("searchPlaceAndZoneByB2Ccode(partnerId: ${partner.id}, searchString: $searchString) failed: ${e.message}")
                }
            }
        }
    }

    /**
     * An unknown partner has no "place" type, so its zone is selected in POLYGON mode. For a
     * place-type partner, a tap shows the warning when nothing is chosen and clears the choice
     * otherwise.
     */
    fun selectZone(zone: Zone) {
        launch {
            if(partnerRepository.getPartner(zone.partnerId)?.locationType == "place"){
                if(parkingLocationLiveData.value == null){
                    showUntappableZoneWarning()
                }else{
                    parkingLocationLiveData.postValue(null)
                    zonePolygonsFlag.postValue(true)
                }
            }else{
                zoneMode = ZoneMode.POLYGON
                parkingLocationLiveData.postValue(zone.getParkingLocation())
            }
        }
    }

    /**
     * Changes the current list in place and posts the same list again. While mapMessages has no
     * value, null is posted and nothing is added. Example: setLoading(true) twice, then once
     * false, still leaves one LOADING entry.
     */
    fun updateMapMessage(mapMessage: MapMessage, shouldAdd: Boolean, addDuplicate: Boolean = true){
        mapMessages.postValue(mapMessages.value?.also { messages ->
            if(shouldAdd){
                if(addDuplicate || !messages.contains(mapMessage)) {
                    messages.add(mapMessage)
                }
            }else{
                messages.remove(mapMessage)
            }
        })
    }

    /**
     * Loads parking partners and matches the typed code by prefix. It posts the match as the
     * selected partner, which may be null, and then searches that partner for the full code.
     */
    fun loadPartnerByCode2(searchCode: String) {
        launch {
            try {
                val partners = partnerRepository.loadPartners("parking")
                Logger.d("loadPartnerByCode() succes")
                val partner = partners?.let {
                    val partnerIdInt =
                        findPartnerByPrefix(searchCode, it).also { partner ->
                            Logger.e("loadPartnerByCode - found partner: $partner")
                            selectedPartnerLiveData.postValue(partner)
                        }
                    partnerIdInt
                }
                searchParkingLocationForPartner(partner, searchCode)
            } catch (e: Exception) {
                Logger.d("loadPartnerByCode($searchCode) failed: ${e.message} ")
            }
        }
    }

    /**
     * A missing partner is skipped; a found partner is expanded in its own coroutine.
     */
    fun loadPartnerById2(partnerId: Int) {
        launch {
            try {
                val partner = partnerRepository.getPartner(partnerId)
                Logger.d("loadPartnerById($partnerId) success")
                partner?.let { expandPartner2(it) }
            } catch (e: Exception) {
                Logger.d("loadPartnerById($partnerId) failed: ${e.message}")
            }
        }
    }

    fun hideUntappableZoneWarning(){
        updateMapMessage(MapMessage.UNTAPPABLE_ZONE, false)
    }

    fun setLoading(isLoading: Boolean) {
        updateMapMessage(MapMessage.LOADING, isLoading)
    }

    /**
     * Shows loading first. Only the failure path here clears it; on success it is cleared later by
     * expandPartner2 or createMarkers.
     */
    fun loadLocations2(lat: Double, lng: Double, countryCode: String) {
        launch {
            setLoading(true)
            try {
                val places = partnerRepository.loadLocations(lat, lng, countryCode)
                val latLng = LatLng(lat, lng)
                handleLocations(latLng, places)
            } catch (e: Exception) {
                setLoading(false)
                Logger.logFormatted("loadLocations(lat: %s lng: %s) failed: ${e.message}", lat, lng)
            }
        }
    }

    /**
     * Marks every loaded place as park and ride and posts the list. It then drops tracked
     * park-and-ride markers whose b2cCode is absent from the new result before continuing like
     * loadLocations2.
     */
    fun loadParkAndRides2(lat: Double, lng: Double, countryCode: String) {
        launch {
            setLoading(true)
            try {
                val places = partnerRepository.loadLocations(lat, lng, countryCode, true)
                places?.forEach { it.isParkAndRide = true }
                val list = places?.let { ArrayList(it) } ?: ArrayList()
                placeListLiveData.postValue(list)

                Logger.logFormatted("loadParkAndRides(lat: %s lng: %s) success: ${places?.size}", lat, lng)

                val placeMarkersMap = placeMarkers
                val placeMarkersToBeRemoved = LinkedHashMap<Place, java.util.ArrayList<Marker>>()
                placeMarkersMap.forEach { (place, markers) ->
                    if (place.isParkAndRide && (places?.none { it.b2cCode == place.b2cCode } != false)) {
                        placeMarkersToBeRemoved[place] = markers
                    }
                }

                Logger.logFormatted("loadParkAndRides(lat: %s lng: %s) removing places: ${placeMarkersToBeRemoved.size}", lat, lng)

                placeMarkersToBeRemoved.forEach { (place, markers) ->
                    markersLiveData.value = markers
                    placeMarkers.remove(place)
                    Logger.logFormatted("loadParkAndRides(lat: %s lng: %s) removing place: ${place.b2cCode} with ${markers.size} markers", lat, lng)
                }

                val latLng = LatLng(lat, lng)
                handleLocations(latLng, places)
            } catch (e: Exception) {
                setLoading(false)
                Logger.logFormatted("loadParkAndRides(lat: %s lng: %s) failed: ${e.message}", lat, lng)
            }
        }
    }

    /**
     * Fetches partners for any places whose partner is not yet expanded. It then expands the first
     * place's partner, or, when there are no places, the nearest partner within range. Markers are
     * requested whenever places is not null.
     */
    private suspend fun handleLocations(currentLocation: LatLng, places: List<Place>?) {
        // Load the partners of places whose partner has not been expanded yet
        places
            ?.distinctBy { it.partnerId }
            ?.filter { place -> !selectedPartners.map { it.id }.contains(place.partnerId) }
            ?.forEach { place -> partnerRepository.getPartner(place.partnerId) ?: partnerRepository.loadPartners("parking") }

        val firstPlace = places?.firstOrNull()
        if (firstPlace != null) {
            val partner = partnerRepository.getPartner(firstPlace.partnerId)
            if (partner != null) {
                expandPartner2(partner)
            } else {
                setLoading(false)
            }
        } else {
            val partners = partnerRepository.loadPartners("parking")
            // Partners without a position score Float.MAX_VALUE, so they can be picked only when
            // no partner has a position, and then the distance check below rejects them.
            val closestPartner = partners?.minByOrNull {
                val partnerLatLng = it.getLatLng()
                if (partnerLatLng != null) {
                    computeDistanceBetween(partnerLatLng, currentLocation)
                } else {
                    Float.MAX_VALUE
                }
            }
            // The nearest partner is expanded only when its distance from the load position, as
            // computeDistanceBetween measures it, is under 2500.
            val expandPartnerDistance = 2500f
            val partnerFound = closestPartner != null && (closestPartner.getLatLng()?.let {
                computeDistanceBetween(it, currentLocation)
            } ?: Float.MAX_VALUE) < expandPartnerDistance
            if (partnerFound) {
                expandPartner2(closestPartner!!)
            } else {
                // Posting null also resets the search state through the init block, to a null code
                // with supportsTariffs false.
                zonePartnerLiveData.postValue(null)
            }
        }

        // Markers are requested even when no partner could be expanded, and createMarkers then
        // clears the loading message.
        if (places != null) {
            createMarkersForPlaces2(places)
        }
    }

}
