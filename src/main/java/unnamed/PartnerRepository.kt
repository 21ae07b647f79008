/*
 * Serves parking partners, places and zones from local DAO caches and refreshes each from the
 * backend API when its cache time has expired or its table holds nothing for the partner. Partners
 * are refreshed under a mutex by clearing them and then fetching the Belgian and Dutch lists.
 * Places and zones are refreshed per partner, and the refresh time is written back onto the cached
 * partner row, so it is only recorded once that partner is cached. Code searches fall back to a
 * reload when the cache misses. Every DAO is nullable; calls that need one then return null or an
 * empty list.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import com.landeto.mf4411.domain.parking.ParkingLocation
import com.landeto.mf4411.domain.parking.ParkingLocationInterface
import com.landeto.mf4411.domain.parking.Partner
import com.landeto.mf4411.domain.parking.Place
import com.landeto.mf4411.domain.parking.Zone
import com.landeto.mf4411.domain.services.Service
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailParking

/**
 * Contract for partner and parking-location lookups, implemented by Impl below.
 */
interface PartnerRepository {
    suspend fun hasPlacesCached(partnerId: Int): Boolean
    suspend fun getPartner(partnerId: Int): Partner?
    suspend fun loadPartners(@Service service: String): List<Partner>?
    suspend fun loadLocations(
        latitude: Double,
        longitude: Double,
        countryCode: String,
        parkAndRide: Boolean = false
    ): List<Place>

    /**
     * Returns null unless the session has parking details with a location code, the partner is in
     * the local cache with a known location type, and the found location has a b2cCode.
     */
    suspend fun findParkingLocationBySession(session: Session<*>): ParkingLocation?

    suspend fun loadPartnerLocations(partner: Partner): List<ParkingLocationInterface>

    suspend fun loadZonesByPartnerId(partnerId: Int): List<Zone>

    /**
     * The search string is prefixed with the partner's prefix when it lacks it, then looked up in
     * the cache for the partner's location type, with one reload on a miss.
     */
    suspend fun searchPlaceAndZoneByB2Ccode(searchString: String, partner: Partner): ParkingLocation?
    fun getZonesLiveData(): LiveData<List<Zone>>?

    suspend fun loadPlacesAndZonesByPartner(partner: Partner): List<ParkingLocationInterface>

    companion object {
    }

    /**
     * Each DAO may be null. Backend-only calls (loadLocations, the fetch in
     * findParkingLocationBySession) still work without them, while cached reads yield null or
     * empty results.
     */
    class Impl(
        private val backendApi: BackendApi,
        private val context: Context,
        private val partnerDao: CacheDao?,
        private val zoneDao: ZoneDao?,
        private val placeDao: PlaceDao?
    ) : PartnerRepository {

        override fun getZonesLiveData(): LiveData<List<Zone>>? {
            return zoneDao?.getZonesLiveData()
        }

        private suspend fun fetchPartners(
            service: String,
            countryCode: String
        ) = backendApi.getPartners(service = service, countryCode = countryCode).content

        /**
         * Places without a b2cCode are dropped before caching, so the cache never holds them.
         */
        private suspend fun fetchPlacesByPartner(partnerId: Int) =
            backendApi.getPlaces(
                partnerId = partnerId
            ).content.filter { place -> place.b2cCode != null }

        private suspend fun fetchZonesByPartner(partnerId: Int) =
            backendApi.getZones(
                partnerId = partnerId
            ).content

        override suspend fun findParkingLocationBySession(session: Session<*>): ParkingLocation? {
            // Sessions whose details are not parking details, or that have no location code, have no
            // location.
            val parking = session.details as? SessionDetailParking ?: return null
            val locationCode = parking.locationCode ?: return null
            // getPartner reads only the local cache, so a partner never loaded by loadPartners
            // makes this method return null.
            val partner = getPartner(parking.partnerId)

            // The partner's location type picks the place or zone endpoint. A session without a
            // country uses CountryProvider's default.
            val location = when (partner?.locationType) {
                "place" -> backendApi.getPartnerPlace(
                    parking.partnerId,
                    locationCode,
                    session.country ?: CountryProvider.defaultCountry()
                ).content.getParkingLocation()

                "zone" -> backendApi.getZone(
                    parking.partnerId,
                    locationCode,
                    session.country ?: CountryProvider.defaultCountry()
                ).content.getParkingLocation()

                else -> null
            }
            return location?.takeIf { it.b2cCode != null }
        }

        /**
         * A missing DAO, or a count of zero, both give false.
         */
        override suspend fun hasPlacesCached(partnerId: Int): Boolean =
            placeDao?.countPlaces(partnerId)?.let {
                it > 0
            } ?: false

        override suspend fun getPartner(partnerId: Int): Partner? {
            return partnerDao?.getById(partnerId)
        }

        /** One refresh at a time: a second caller finds the cache filled instead of clearing it again. */
        private val partnersLock = Mutex()

        /**
         * Holding partnersLock across the check, the refresh and the final read keeps a concurrent
         * caller from reading or clearing a half-filled table.
         */
        override suspend fun loadPartners(service: String): List<Partner>? = partnersLock.withLock {
            // Refresh the cached partners when the cache is stale or empty
            if (CacheClock.isExpired(
                    CacheClock.citiesTime(),
                    SharedPrefUtil.CITIES_LAST_CACHED.getLong(context)
                ) || (partnerDao?.getCount() ?: 0) == 0
            ) {
                // Only the first insert follows deleteAll, so the Dutch list is appended to the
                // Belgian one rather than replacing it.
                partnerDao?.let { dao ->
                    dao.deleteAll()
                    dao.insertAll(fetchPartners(service = service, countryCode = Country.BE.code))
                }
                partnerDao?.let { dao ->
                    dao.insertAll(fetchPartners(service = service, countryCode = Country.NL.code))
                }
                // The timestamp is saved even when partnerDao is null, which suppresses time-based
                // refreshes until the cities cache time passes.
                SharedPrefUtil.CITIES_LAST_CACHED.saveLong(context, System.currentTimeMillis())
            }
            partnerDao?.getAll()
        }

        override suspend fun loadLocations(
            latitude: Double,
            longitude: Double,
            countryCode: String,
            parkAndRide: Boolean
        ): List<Place> {
            Logger3.instance.debug(
                "loadLocations(lat: %s, lng: %s, countryCode: $countryCode, parkAndRide: $parkAndRide) called.",
                latitude, longitude
            )
            // The debug log after success reports the count after filtering out locations without
            // a b2cCode, not the raw response size.
            return backendApi.getLocations(
                latitude, longitude,
                300, parkAndRide, countryCode,
                "pd"
            ).content.filter { it.b2cCode != null }.also {
                Logger3.instance.debug(
                    "loadLocations(lat: %s, lng: %s, countryCode: $countryCode, parkAndRide: $parkAndRide) success: ${it.size}",
                    latitude,
                    longitude
                )
            }
        }

        override suspend fun searchPlaceAndZoneByB2Ccode(
            searchString: String, partner: Partner
        ): ParkingLocation? {
            // With prefix "AB", the search "123" becomes "AB123", while "AB123" stays unchanged.
            val str = if (!searchString.startsWith(partner.prefix)) partner.prefix + searchString
            else searchString

            return when (partner.locationType) {
                "place" -> searchPlacesByB2Ccode(str, partner.id)?.getParkingLocation()
                "zone" -> searchZonesByB2Ccode(str, partner.id)?.getParkingLocation()
                else -> null
            }
        }

        override suspend fun loadPartnerLocations(partner: Partner): List<ParkingLocationInterface> {
            // A location type other than "place" or "zone" gives an empty list without touching
            // any cache.
            return when (partner.locationType) {
                "place" -> loadPlacesByPartnerId(partner.id)
                "zone" -> loadZonesByPartnerId(partner.id)
                else -> emptyList()
            }
        }

        /**
         * Both places and zones are loaded, and refreshed if stale, whatever the partner's
         * location type. When filled, the result lists places before zones.
         */
        override suspend fun loadPlacesAndZonesByPartner(partner: Partner): List<ParkingLocationInterface> {
            val tmpPlaces = loadPlacesByPartnerId(partner.id)
            val tmpZones = loadZonesByPartnerId(partner.id)

            val locations = mutableListOf<ParkingLocationInterface>()
            safeLet(tmpPlaces, tmpZones) { places, zones ->
                locations.addAll(places)
                locations.addAll(zones)
                locations
            }
            return locations
        }

        override suspend fun loadZonesByPartnerId(partnerId: Int): List<Zone> {
            val partner = partnerDao?.getById(partnerId)
            // A refresh happens when the partner's zone cache time has expired or no zones are
            // stored for this partner.
            if (CacheClock.isExpired(CacheClock.zoneTime(), partner?.lastZoneCacheTime) ||
                (zoneDao?.countZones(partnerId) ?: 0) == 0
            ) {
                // clear takes no partner id, and the fresh zones are then written with replaceAll.
                zoneDao?.let { dao ->
                    dao.clear()
                    dao.replaceAll(fetchZonesByPartner(partnerId))
                }
                // The refresh time is kept by re-inserting the cached partner row with
                // lastZoneCacheTime set. If the partner is not cached, no time is stored.
                partner?.let { p ->
                    partnerDao?.let { dao ->
                        p.lastZoneCacheTime = System.currentTimeMillis()
                        dao.insert(p)
                    }
                }
            }
            return zoneDao?.getZones(partnerId) ?: emptyList()
        }

        suspend fun loadPlacesByPartnerId(partnerId: Int): List<Place> {
            val partner = partnerDao?.getById(partnerId)
            // Unlike hasPlacesCached, this checks countFreePlaces, so cached places that are not
            // counted as free still trigger a refetch.
            if (CacheClock.isExpired(CacheClock.placesTime(), partner?.lastPlaceCacheTime) ||
                (placeDao?.countFreePlaces(partnerId) ?: 0) == 0
            ) {
                // The place table is cleared without a partner id before this partner's fetched
                // places are inserted.
                placeDao?.let { dao ->
                    dao.clear()
                    dao.insert(fetchPlacesByPartner(partnerId))
                }
                partner?.let { p ->
                    partnerDao?.let { dao ->
                        p.lastPlaceCacheTime = System.currentTimeMillis()
                        dao.insert(p)
                    }
                }
            }
            return placeDao?.getPlaces(partnerId) ?: emptyList()
        }

        private suspend fun loadPlacesOrZonesByPartnerId(partnerId: Int) {
            // When the partner is not cached, all partners are reloaded for the "parking" service
            // and the lookup is tried once more. A partner that is still missing ends the method
            // without loading anything.
            val partner = getPartner(partnerId) ?: loadPartners("parking").let {
                getPartner(partnerId)
            }
            Logger3.info("Partner found: " + partner?.translation)
            // The returned list is discarded. The call only serves to fill the place or zone cache
            // that the caller then searches again.
            partner?.let {
                loadPartnerLocations(it)
            }
        }

        /**
         * On a cache miss the partner's locations are reloaded and the cache is searched once
         * more. A second miss returns null.
         */
        private suspend fun searchPlacesByB2Ccode(searchString: String, partnerId: Int): Place? {
            return placeDao?.findPlace(searchString, partnerId)
                ?: let {
                    loadPlacesOrZonesByPartnerId(partnerId)
                    placeDao?.findPlace(searchString, partnerId)
                }
        }

        /**
         * Same miss-then-reload pattern as searchPlacesByB2Ccode, applied to the zone cache.
         */
        private suspend fun searchZonesByB2Ccode(searchString: String, partnerId: Int): Zone? {
            return zoneDao?.findZone(searchString, partnerId)
                ?: let {
                    loadPlacesOrZonesByPartnerId(partnerId)
                    zoneDao?.findZone(searchString, partnerId)
                }
        }
    }
}
