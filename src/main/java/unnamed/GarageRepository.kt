/*
 * Builds the garage list shown to the user by caching backend garages in a local DAO, merging them
 * into multi-floor garages and grouping them into cities sorted by name. Before reading from the
 * DAO, each load path calls fetchGaragesWhenNeeded, so the cache is refreshed first. The exception
 * is loadCities, which returns an empty list without fetching when the test flag for empty garages
 * is set. filterAndSortByDistance and filterBySettingsState write metersFromUser and settingsState
 * onto the garage objects they are given, and loadGaragesAndCities also sets isNearbyGarage.
 */
package unnamed

import android.content.Context
import com.landeto.mf4411.domain.PhoneLicensePlate
import com.landeto.mf4411.domain.anpr.ANPRGarageProvider
import com.landeto.mf4411.domain.garage.AnprGarage
import com.landeto.mf4411.domain.garage.AnprGarageDB
import com.landeto.mf4411.domain.garage.City
import com.landeto.mf4411.domain.garage.GarageFloor
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import marlon.mobilefor_4411.R

/**
 * Repository for the garages and cities.
 */
interface GarageRepository {
    suspend fun loadGaragesAndCities(userLatLng: LatLng?, phoneLicensePlates: List<PhoneLicensePlate>): List<Adapterable>

    suspend fun loadGarages(): List<AnprGarageDB>

    suspend fun loadCitiesGroupedByProvider(): Map<String, List<City>>

    class GarageRepositoryImpl(
            private val backendApi: BackendApi,
            private val anprGarageDBDao: AnprGarageDBDao,
            private val context: Context
    ) : GarageRepository {
        // Result order is an optional nearby header with up to five garages, then the alphabetical
        // header, then each City followed by its garages, so a garage can appear in both sections.
        override suspend fun loadGaragesAndCities(userLatLng: LatLng?, phoneLicensePlates: List<PhoneLicensePlate>): List<Adapterable> {
            val adapterableList = mutableListOf<Adapterable>()

            if (userLatLng != null) {
                // The nearby section is built only when a location is known, and its header is
                // added only if at least one garage qualifies.
                val nearestGarages = filterBySettingsState(getNearestGarages(userLatLng), phoneLicensePlates)

                nearestGarages.forEach {
                    it.isNearbyGarage = true
                }

                if (nearestGarages.isNotEmpty()) {
                    adapterableList.add(HeaderAdapterable(context.getString(R.string.anpr_garages_list_divider_nearby)))
                    adapterableList.addAll(nearestGarages)
                }
            }

            adapterableList.add(HeaderAdapterable(context.getString(R.string.anpr_garages_list_divider_alphabetically)))

            val cities = loadCities()

            cities.forEach {
                // This only computes metersFromUser for each garage, and the order stays as
                // groupByCity left it, by commercial name.
                val garages = filterAndSortByDistance(it.garages, userLatLng)
                val filteredGarages = filterBySettingsState(garages, phoneLicensePlates)

                adapterableList.add(it)
                adapterableList.addAll(filteredGarages)
            }

            return adapterableList
        }

        override suspend fun loadGarages(): List<AnprGarageDB> {
            fetchGaragesWhenNeeded()

            val unsortedList = anprGarageDBDao.getAll().sortedWith(Comparator { garage1, garage2 ->
                compareValues(garage1.commercialName, garage2.commercialName)
            })

            // The test flag is checked after the fetch, so the cache is still refreshed even when
            // an empty list is returned.
            return if (SharedPrefUtil.TEST_EMPTY_ANPR_GARAGES.getBoolean(context)) {
                listOf()
            } else {
                unsortedList
            }
        }

        override suspend fun loadCitiesGroupedByProvider(): Map<String, List<City>> {
            fetchGaragesWhenNeeded()

            // Each provider id maps to that provider's garages grouped by city, and toSortedMap
            // orders the keys by natural string order.
            val unsortedMap = anprGarageDBDao.getProviderIds().associateWithTo(HashMap()) { provider ->
                groupByCity(anprGarageDBDao.getByProvider(provider))
            }

            return unsortedMap.toSortedMap(Comparator { o1, o2 -> compareValues(o1, o2) })
        }

        suspend fun loadCities(): List<City> =
                if (SharedPrefUtil.TEST_EMPTY_ANPR_GARAGES.getBoolean(context)) {
                    listOf()
                } else {
                    fetchGaragesWhenNeeded()
                    groupByCity(anprGarageDBDao.getAll())
                }

        // Replaces the cached garages when the cache has expired or is empty.
        private suspend fun fetchGaragesWhenNeeded() {
            val lastCached = SharedPrefUtil.ANPR_GARAGE_LAST_CACHED.getLong(context)

            // Refreshing when the count is zero means that if getAnprGarages throws after
            // deleteAll, the next call retries, because the table is empty and the timestamp was
            // not updated.
            if (CacheClock.isExpired(CacheClock.garagesTime(), lastCached) || anprGarageDBDao.getCount() == 0) {
                anprGarageDBDao.deleteAll()

                val fetchedAnprGarages = backendApi.getAnprGarages(true)
                anprGarageDBDao.insertAll(toAnprGarageDBs(fetchedAnprGarages))

                // The timestamp is saved only after the insert, so a failed fetch never marks the
                // cache as fresh.
                SharedPrefUtil.ANPR_GARAGE_LAST_CACHED.saveLong(context, System.currentTimeMillis())
            }
        }

        private suspend fun getNearestGarages(userLatLng: LatLng?): List<AnprGarageDB> {
            fetchGaragesWhenNeeded()

            // If no garage gets a distance, for example because userLatLng is null, the unfiltered
            // list comes back and the sort uses whatever metersFromUser already holds.
            val filteredSortedGarages = filterAndSortByDistance(anprGarageDBDao.getAll(), userLatLng).sortedWith(Comparator { garage1, garage2 ->
                compareValues(garage1.metersFromUser, garage2.metersFromUser)
            })

            val maxMeters = 2000
            val metersLimitedGarages = filteredSortedGarages.filter { it.metersFromUser <= maxMeters }
            val maxNearbyGarages = 5

            // With 7 garages within 2000 m, the nearest five are kept, and with 3 of them all 3
            // are kept.
            return if (metersLimitedGarages.size >= maxNearbyGarages)
                metersLimitedGarages.subList(0, maxNearbyGarages)
            else
                metersLimitedGarages
        }

        // Garages within each city are sorted by commercialName, and the cities are then sorted by
        // name.
        fun groupByCity(anprGarageDBS: List<AnprGarageDB>) =
                anprGarageDBS.groupBy { it.city }.map { City(it.key, it.value.sortedWith(Comparator { garage1, garage2 -> compareValues(garage1.commercialName, garage2.commercialName) })) }
                        .sortedWith(Comparator { city1, city2 -> compareValues(city1.name, city2.name) })

        // Garages whose ids share the first two characters are merged into one garage with several floors.
        fun toAnprGarageDBs(garages: List<AnprGarage>): ArrayList<AnprGarageDB> {
            val anprGarageDBS = ArrayList<AnprGarageDB>()

            // Ids "AB01" and "AB02" become one garage with id "AB", and the shared fields are
            // copied from the first garage in the group.
            garages.groupBy { it.id.take(2) }.forEach {
                val garage = it.value.firstOrNull()

                if (garage != null) {
                    val anprGarageDB = AnprGarageDB(
                            it.key,
                            garage.countryCode,
                            garage.city,
                            garage.municipality,
                            garage.postalCode,
                            garage.address,
                            garage.latitude,
                            garage.longitude,
                            garage.bmGeozoneId,
                            arrayListOf(),
                            garage.providerId,
                            garage.providerName,
                            NumericPatternHolder.getNumericRegex().replace(garage.commercialName, "")
                    )

                    it.value.sortedWith(Comparator { garage1, garage2 ->
                        compareValues(garage1.id, garage2.id)
                    }).forEach { garage ->
                        val level = NumericPatternHolder.getNumericRegex().find(garage.commercialName)?.value

                        anprGarageDB.garageFloors.add(GarageFloor(garage.id, level, garage.commercialName, garage.openingHours))
                    }

                    // compareValues puts null levels before non-null ones, and the id breaks ties
                    // between equal levels.
                    anprGarageDB.garageFloors.sortWith(compareBy({ garFloor -> garFloor.level }, { garFloor -> garFloor.id }))

                    anprGarageDBS.add(anprGarageDB)
                }
            }

            return anprGarageDBS
        }

        // Only garages for which both the user and the garage have a LatLng are kept, with their
        // distance in whole meters, and if none qualify the input list is returned unchanged.
        fun filterAndSortByDistance(anprGarageDBS: List<AnprGarageDB>, userLatLng: LatLng?): List<AnprGarageDB> {
            val anprGaragesFinal = mutableListOf<AnprGarageDB>()

            anprGarageDBS.forEach { anprGarageDB ->
                safeLet(userLatLng, anprGarageDB.latLng) { latLngA, latLngB ->
                    anprGarageDB.metersFromUser = SphericalUtil.computeDistanceBetween(latLngA, latLngB).toInt()

                    anprGaragesFinal.add(anprGarageDB)
                }
            }

            return if (anprGaragesFinal.isNotEmpty()) anprGaragesFinal else anprGarageDBS
        }

        // Each garage is kept and counts the plates whose provider, matched by name against the
        // garage's providerId, enables it.
        fun filterBySettingsState(anprGarageDBS: List<AnprGarageDB>, phoneLicensePlates: List<PhoneLicensePlate>): List<AnprGarageDB> {
            val anprGaragesFinal = mutableListOf<AnprGarageDB>()

            anprGarageDBS.forEach {
                var count = 0

                phoneLicensePlates.forEach { phoneLicensePlate ->
                    val provider = phoneLicensePlate.anpr.providers.find { provider -> provider.name == it.providerId }
                    val state = provider?.enabledParkState()

                    count += when (state) {
                        ANPRGarageProvider.EnabledParksState.All -> 1
                        is ANPRGarageProvider.EnabledParksState.Selection -> {
                            val parkIds = it.garageFloors.map { garFloor -> garFloor.id }
                            val enabledParkIds = state.parks.map { park -> park.id }

                            if (enabledParkIds.containsAll(parkIds)) 1 else 0
                        }
                        else -> 0
                    }
                }

                // With 3 plates, 3 matches give ENABLED, 2 give PARTIAL and 0 give DISABLED, while
                // an empty plate list gives count 0 equal to size 0, which is ENABLED.
                it.settingsState = when {
                    count == phoneLicensePlates.size -> AnprGarageDB.SettingsState.ENABLED
                    count in 1 until phoneLicensePlates.size -> AnprGarageDB.SettingsState.PARTIAL
                    else -> AnprGarageDB.SettingsState.DISABLED
                }

                anprGaragesFinal.add(it)
            }

            return anprGaragesFinal
        }
    }

    object NumericPatternHolder {
        /**
         * The pattern matches digits at the end of the name, optionally preceded by "-", "+" or
         * "P".
         */
        private val NUMERIC_REGEX = Regex("[-+P]?\\d+$")

        fun getNumericRegex() = NUMERIC_REGEX
    }
}
