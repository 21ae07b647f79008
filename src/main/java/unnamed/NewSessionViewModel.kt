package unnamed

import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.parking.ParkingLocation
import com.landeto.mf4411.domain.parking.Partner
import com.landeto.mf4411.domain.parking.Place
import com.landeto.mf4411.domain.parking.Zone
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class NewSessionViewModel(val partnerRepository: PartnerRepository) : BaseViewModel() {

    companion object

    val places = MutableLiveData<List<Place>>()
    val parkingLocation = MutableLiveData<ParkingLocation>()
    var zoneMode = ZoneMode.NONE

    val selectedPartner = MutableLiveData<Partner>()

    private val expandedPartners = mutableSetOf<Partner>()

    /**
     * A buffered channel lets send() return without waiting until the buffer is full;
     * receiveAsFlow() hands each event to only one collector.
     */
    private val eventChannel = Channel<ProgressState>(Channel.BUFFERED)
    val events: Flow<ProgressState> = eventChannel.receiveAsFlow()

    sealed class ProgressState(val show: Boolean) {
        class Shown(show: Boolean) : ProgressState(show)
        class ZoneProgress(show: Boolean) : ProgressState(show)
    }

    fun loadLocations(latitude: Double, longitude: Double, countryCode: String) {
        launch {
            eventChannel.send(ProgressState.Shown(true))
            try {
                val placesAndZones = partnerRepository.loadLocations(
                        latitude,
                        longitude,
                        countryCode
                )

                places.value = placesAndZones

                // Automatically expands the nearest partner to show all its locations.
                determineNearestPartner(
                    myLocation = LatLng(latitude, longitude),
                    placesAndZones = placesAndZones
                )
            } catch (e: Exception) {
                Logger.errorFormat(
                        "loadLocations(lat: %s, lng: %s, $countryCode) failed:" +
                                " ${e.message}", latitude, longitude
                )
                // Only the failure path hides the indicator here; on success
                // determineNearestPartner sends the hide event.
                eventChannel.send(ProgressState.Shown(false))
            }
        }
    }

    /**
     * Launch this task to:
     * - De-duplicate the fetched places by partner.
     * - Load the zones of every partner of [placesAndZones] that is not expanded yet, then expand the partner of
     * the first place.
     * - In case that partner is not available, find the nearest parking partner and expand it if it is close
     * enough to [myLocation].
     */
    private fun determineNearestPartner(
        myLocation: LatLng,
        placesAndZones: List<Place>?
    ) {
        launch {
            if (placesAndZones != null) {
                val existingPartnerIds = mutableSetOf<Int>()
                // Set.add returns false for an id already seen, so this keeps the first place of
                // each partner and the original order.
                val distinctPlaces = placesAndZones.filter { existingPartnerIds.add(it.partnerId) }

                // Remove those partners that are already being visualized
                val distinctVisiblePartnerIds = expandedPartners.map { it.id }
                // Partners that are already expanded are skipped so their zones are not loaded
                // again.
                val placesWhosePartnerIsNotBeingVisualized = distinctPlaces.filter {
                    !distinctVisiblePartnerIds.contains(it.partnerId)
                }

                placesWhosePartnerIsNotBeingVisualized.forEach {
                    partnerRepository.loadZonesByPartnerId(partnerId = it.partnerId)
                }

                // The first place of the full list is also the first of distinctPlaces, so either
                // list gives the same partner.
                val firstLocation = placesAndZones.firstOrNull()
                if (firstLocation != null) {
                    val referenceLoc = partnerRepository.getPartner(firstLocation.partnerId)
                    if (referenceLoc != null) {
                        // Prepare and send the UI event to add the partner boundaries to the map
                        expandPartner(referenceLoc)

                        // Hide the progress indicator
                        eventChannel.send(ProgressState.Shown(false))

                        // Returning here skips the nearest-partner fallback below.
                        return@launch
                    }
                }
            }

            // Fall back to the nearest parking partner
            val firstLocatedPartners = partnerRepository.loadPartners(
                type = "parking"
            )
            // A partner without coordinates scores Float.MAX_VALUE, so it wins only if no partner
            // has coordinates.
            val nearestPartnerToCurrentLocation = firstLocatedPartners?.minByOrNull { partner ->
                partner.latLng?.let { distanceBetween(it, myLocation) } ?: Float.MAX_VALUE
            }

            // A missing partner or missing coordinates gives Float.MAX_VALUE, which fails the 2500
            // check below.
            val distanceToPartner = nearestPartnerToCurrentLocation?.latLng?.let { coords ->
                distanceBetween(coords, myLocation)
            } ?: Float.MAX_VALUE
            if (nearestPartnerToCurrentLocation != null && distanceToPartner < 2500f) {
                expandPartner(nearestPartnerToCurrentLocation)
            } else {
                // Remove the partner boundaries from the map
                selectedPartner.value = null
            }

            // Hide the progress indicator
            eventChannel.send(ProgressState.Shown(false))
        }
    }

    private fun expandPartner(partner: Partner) {
        launch {
            try {
                val zonesAndPlaces = partnerRepository.loadPlacesAndZonesByPartner(partner = partner)

                // Items that are neither a Place nor a Zone are ignored.
                zonesAndPlaces.forEach { zoneOrPlace ->
                    if (zoneOrPlace is Place)
                        partner.places.add(zoneOrPlace)

                    if (zoneOrPlace is Zone)
                        partner.zones.add(zoneOrPlace)
                }
                // Recording the partner makes later loadLocations calls skip loading its zones.
                expandedPartners.add(partner)
                // This is set after the lists are filled, so observers get a partner whose places
                // and zones are already added.
                selectedPartner.value = partner
            } catch (e: Exception) {
                Logger.error("expandPartner(partner: ${partner.translation}) failed: ${e.message}")

                // Hide the progress indicator
                eventChannel.send(ProgressState.Shown(false))
            }
        }
    }

    fun autoSelectZoneIfNeeded(partner: Partner) {
        launch {
            // A place counts only if it has both lat and lng.
            val containsPlaces = partner.places.any { it.lat != null && it.lng != null }
            // Select the zone automatically only if this Partner has a single one and no place with coordinates
            val hasSingleArea = partner.zones.size == 1 && !containsPlaces
            if (hasSingleArea) {
                // We can add this zone directly because it has no direct places
                partner.zones.firstOrNull()?.parkingLocation?.let {
                    // If the single zone has no parkingLocation, zoneMode and parkingLocation keep
                    // their old values.
                    zoneMode = ZoneMode.SINGLE_ZONE
                    parkingLocation.value = it
                }
            }
        }
    }

    fun selectZone(zone: Zone) {
        launch {
            val zonePartner = partnerRepository.getPartner(zone.partnerId)

            // Zones with actual polygons
            if (zonePartner?.locationType != "place") {
                // A null partner also takes this branch, because null never equals "place".
                zoneMode = ZoneMode.POLYGON
                parkingLocation.value = zone.parkingLocation
            } else {
                // For "place" partners, this toggles the selection off when a location is already
                // set.
                if (parkingLocation.value != null) {
                    // A location is already selected, so remove it
                    parkingLocation.value = null
                } else {
                    eventChannel.send(ProgressState.ZoneProgress(true))

                    // Simulate a loading of 3 seconds
                    delay(3_000)

                    eventChannel.send(ProgressState.ZoneProgress(false))
                }
            }
        }
    }
}
