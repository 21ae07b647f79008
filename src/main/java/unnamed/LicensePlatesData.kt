/*
 * Holds the plate data of the vehicle screens and converts it between its forms. A
 * PhoneLicensePlate from the network becomes a LicensePlateModel for the overview list, a stored
 * entity for the detail screen, and a TollingPlate that the detail form edits. The interactors
 * wrap PermitUseCase and LicensePlatesStorageSource calls, mostly in runCatching, so failures come
 * back as Result values. The overview must save the tapped plate through
 * SaveLicensePlateToStorageInteractor before the detail screen reads it back by id.
 * NavigationManager carries navigation commands from view models to whatever collects its shared
 * flow.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.google.gson.Gson
import com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationInput
import com.landeto.mf4411.domain.LicensePlate as AccountLicensePlate
import com.landeto.mf4411.domain.Vehicle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.util.Locale

/**
 * The data of the vehicle screens (J20/J21): a phone's licence plate as GET/POST
 * /v2/phone/licenseplates give it, the calls on it (LicensePlatesNetworkSource), the plate kept for
 * the detail screen (LicensePlatesDbStorageSource) and the interactors the view models call.
 */
data class PhoneLicensePlate(
    val id: String,
    val customerType: CustomerType,
    val vehicleId: String,
    val vehicle: Vehicle,
    val customerNumber: String?,
    val phoneNumber: String?,
    val phoneId: String?,
    /** The plate's own name (the reply's "name"). */
    val phoneName: String?,
    val expiryDate: Date?,
    val anpr: AnprParking?,
    val tolling: AnprTolling?,
)

/**
 * allowed, requested and enabled are kept as separate flags, and the mappers in this file read
 * only requested.
 */
data class AnprParking(val allowed: Boolean, val requested: Boolean, val enabled: Boolean, val providers: List<AnprProvider>)

data class AnprProvider(val name: String, val allParkingsAllowed: Boolean, val enabledParks: List<AnprEnabledParking>)

data class AnprEnabledParking(val id: String)

/**
 * The mappers read only allTollGatesEnabled; endDate stays a string and is never parsed here.
 */
data class AnprTolling(val allTollGatesEnabled: Boolean, val enabledTollGates: List<String>, val endDate: String?)

/** An expiry date of a reply: ISO-8601 or yyyy-MM-dd. */
fun String.parse(): Date? = if (isBlank()) null else DateTimeUtils.parseDate(this)

/**
 * Locale.ROOT keeps digits and month names independent of the device language, so a date written
 * as yyyy-MM-dd reads back the same on every device. Building a new SimpleDateFormat per call
 * means no instance of that non-thread-safe class is shared.
 */
fun Date.format(pattern: String): String = SimpleDateFormat(pattern, Locale.ROOT).format(this)

/** The plate as the account's older screens and the checkout hold it. */
fun PhoneLicensePlate.toLicensePlate() = AccountLicensePlate(
    id = id.toIntOrNull() ?: 0,
    number = vehicle.licensePlate,
    phone = phoneNumber,
    name = phoneName,
    countryCode = vehicle.country,
    anprRequested = anpr?.requested ?: false,
    expiryDate = expiryDate,
)

/** The calls on a phone's licence plates ([LicensePlatesNetworkSource]). */
interface PermitUseCase {
    /**
     * GetLicensePlatesInteractor calls this with limitToCustomer, includeAnprParking and
     * includeAnprTolling set to true and includeIsAdmin set to false.
     */
    suspend fun getLicensePlates(
        searchTerm: String?,
        customerNumber: String?,
        limitToCustomer: Boolean,
        includeIsAdmin: Boolean,
        pageNumber: Int?,
        itemsPerPage: Int?,
        includeAnprParking: Boolean,
        includeAnprTolling: Boolean
    ): List<PhoneLicensePlate>

    /**
     * The plate is identified by customer, number and country, not by id;
     * DeleteLicensePlateInteractor passes the Boolean through unchanged.
     */
    suspend fun deleteLicensePlate(customerNumber: String, vehiclePlate: String, vehicleCountry: String): Boolean

    /**
     * The owner phone id is non-null here, so UpdateLicensePlateInteractor turns a null phoneId or
     * customer number into an empty string before it calls this.
     */
    suspend fun putLicensePlate(
        customerNumber: String,
        ownerPhoneId: String,
        name: String,
        expiryDate: LocalDateTime?,
        licensePlate: String,
        country: String,
        anprRequested: Boolean,
        anprAllowed: Boolean
    ): Boolean

    /**
     * Unlike putLicensePlate, phoneId may be null, and the call returns the created plate instead
     * of a Boolean.
     */
    suspend fun postLicensePlate(
        phoneId: String?,
        customerNumber: String,
        name: String,
        expiryDate: LocalDateTime?,
        licensePlate: String,
        country: String,
        anprRequested: Boolean,
        anprAllowed: Boolean
    ): PhoneLicensePlate
}

/** The plate opened from the overview, read back by the detail screen. */
interface LicensePlatesStorageSource {
    /**
     * SaveLicensePlateToStorageInteractor calls this before every insert, so the storage holds at
     * most the last plate saved through it.
     */
    suspend fun deleteAll()
    suspend fun insert(plate: PhoneLicensePlate)
    /**
     * Gives null when no plate with that id is stored; GetLicensePlateFromStorageInteractor turns
     * that null into a NoSuchElementException failure.
     */
    suspend fun getLicensePlateById(id: String): PhoneLicensePlate?
}

/**
 * Both entity mappers share this one Gson instance, so the nested vehicle and ANPR objects are
 * written and read with the same rules.
 */
private val entityJson = Gson()

/**
 * Flattens the plate for storage: the nested objects become JSON strings and the expiry becomes a
 * yyyy-MM-dd string, so any time of day on the expiry is lost.
 */
fun PhoneLicensePlate.toEntity() = PhoneLicensePlateEntity(
    id = id,
    customer = customerType.value,
    vehicleId = vehicleId,
    vehicle = entityJson.toJson(vehicle),
    customerNumber = customerNumber,
    phoneNumber = phoneNumber,
    phoneId = phoneId,
    name = phoneName,
    expiryDate = expiryDate?.format("yyyy-MM-dd"),
    anprParking = anpr?.let { entityJson.toJson(it) },
    anprTolling = tolling?.let { entityJson.toJson(it) },
)

/**
 * Reverses toEntity. A customer value that matches no CustomerType falls back to UNKNOWN instead
 * of failing, but malformed vehicle or ANPR JSON makes Gson throw.
 */
fun PhoneLicensePlateEntity.toLicensePlate() = PhoneLicensePlate(
    id = id,
    customerType = CustomerType.entries.firstOrNull { it.value == customer } ?: CustomerType.UNKNOWN,
    vehicleId = vehicleId,
    vehicle = entityJson.fromJson(vehicle, Vehicle::class.java),
    customerNumber = customerNumber,
    phoneNumber = phoneNumber,
    phoneId = phoneId,
    phoneName = name,
    expiryDate = expiryDate?.parse(),
    anpr = anprParking?.let { entityJson.fromJson(it, AnprParking::class.java) },
    tolling = anprTolling?.let { entityJson.fromJson(it, AnprTolling::class.java) },
)

/** Whose plate a row of the overview is. */
enum class PlateType { EASY, PRO, UNKNOWN }

/** A plate of the overview's list, with the plate it came from. */
data class LicensePlateModel(
    val id: String,
    val type: PlateType,
    val licensePlateNumber: String,
    val country: CountryInfo,
    /** ANPR (garages) is on for the plate. */
    val expiry: Boolean,
    val tolling: Boolean?,
    val expiryDate: Date?,
    val plate: PhoneLicensePlate,
)

/** A plate as the detail screen edits it. */
data class TollingPlate(
    val id: String,
    val licensePlate: PlateNumber,
    val alias: String?,
    val phone: String?,
    val msisdn: String?,
    val anpr: Boolean?,
    val tolling: Boolean?,
    val expiry: LocalDateTime?,
    val customerNumber: String?,
)

data class PlateNumber(val number: String, val country: String?)

/**
 * toModel fills name through CountryCodeProvider, which gives an empty string for a null or blank
 * code.
 */
data class CountryInfo(val code: String?, val name: String?)

/**
 * PlateType is chosen by CustomerType's enum name, so only types named EASY or PRO map across and
 * every other name gives UNKNOWN. expiry takes anpr.requested and is false when anpr is absent.
 * tolling stays null when the reply had no tolling block.
 */
fun PhoneLicensePlate.toModel(countryCodeProvider: CountryCodeProvider) = LicensePlateModel(
    id = id,
    type = PlateType.entries.firstOrNull { it.name == customerType.name } ?: PlateType.UNKNOWN,
    licensePlateNumber = vehicle.licensePlate,
    country = CountryInfo(vehicle.country, countryCodeProvider.get(vehicle.country)),
    expiry = anpr?.requested ?: false,
    tolling = tolling?.allTollGatesEnabled,
    expiryDate = expiryDate,
    plate = this,
)

/**
 * phone gets the phone id and msisdn gets the phone number. The expiry Date becomes a
 * LocalDateTime in the device's current time zone, so the same instant can fall on a different day
 * on devices in other zones.
 */
fun PhoneLicensePlate.toTollingPlate() = TollingPlate(
    id = id,
    licensePlate = PlateNumber(vehicle.licensePlate, vehicle.country),
    alias = phoneName,
    phone = phoneId,
    msisdn = phoneNumber,
    anpr = anpr?.requested,
    tolling = tolling?.allTollGatesEnabled,
    expiry = expiryDate?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDateTime(),
    customerNumber = customerNumber,
)

/** A country's name in the app's language, by its code. */
class CountryCodeProvider {
    // A null or blank code gives an empty name without calling CountryNames.
    fun get(code: String?): String = if (code.isNullOrBlank()) "" else CountryNames.nameOf(code)
}

/** The flag shown beside a plate of the overview; the app has no flag images, so none. */
class CountryCodesRepository {
    fun get(country: CountryInfo): Int? = null
}

/**
 * Loads one page of plates on the given dispatcher and maps each one to a LicensePlateModel.
 */
class GetLicensePlatesInteractor(
    private val source: PermitUseCase,
    private val countryCodeProvider: CountryCodeProvider,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Paged and Search differ only in whether a search query reaches the call; both pass page and
     * size through unchanged.
     */
    sealed class GetLicensePlatesParams(
        val customerNumber: String,
        val page: Int,
        val pageSize: Int,
        val searchQuery: String?,
    ) {
        class Paged(
            customerNumber: String,
            unlockClockFunction: Boolean,
            showTemporaryPlates: Boolean,
            page: Int,
            pageSize: Int,
        ) : GetLicensePlatesParams(customerNumber, page, pageSize, null)

        class Search(
            customerNumber: String,
            unlockClockFunction: Boolean,
            showTemporaryPlates: Boolean,
            page: Int,
            pageSize: Int,
            searchQuery: String,
        ) : GetLicensePlatesParams(customerNumber, page, pageSize, searchQuery)
    }

    /**
     * Lets exceptions escape, so callers that want a Result use invoke, which wraps this same call
     * in runCatching.
     */
    suspend fun execute(params: GetLicensePlatesParams): List<LicensePlateModel> = withContext(dispatcher) {
        source.getLicensePlates(
            params.searchQuery, params.customerNumber, true, false,
            params.page, params.pageSize, true, true,
        ).map { it.toModel(countryCodeProvider) }
    }

    suspend operator fun invoke(params: GetLicensePlatesParams): Result<List<LicensePlateModel>> =
        runCatching { execute(params) }
}

/**
 * Stores only the PhoneLicensePlate behind the row. If insert fails after deleteAll has succeeded,
 * the storage is left empty and the failure is returned.
 */
class SaveLicensePlateToStorageInteractor(private val storage: LicensePlatesStorageSource) {
    suspend operator fun invoke(plate: LicensePlateModel): Result<Unit> = runCatching {
        storage.deleteAll()
        storage.insert(plate.plate)
    }
}

class GetLicensePlateFromStorageInteractor(private val storage: LicensePlatesStorageSource) {
    sealed class Params {
        data class ById(val id: String) : Params()
    }

    /**
     * A plate missing from storage becomes a failed Result holding NoSuchElementException, not a
     * null value.
     */
    suspend fun execute(params: Params): Result<TollingPlate> = runCatching {
        when (params) {
            is Params.ById -> storage.getLicensePlateById(params.id)?.toTollingPlate()
                ?: throw NoSuchElementException("No stored plate ${params.id}")
        }
    }
}

class AddLicensePlateInteractor(private val source: PermitUseCase) {
    data class Params(
        val phoneId: String?,
        val customerNumber: String?,
        val name: String,
        val plate: String,
        val country: String,
        val anprRequested: Boolean,
        val anprAllowed: Boolean,
        val expiryDate: LocalDateTime?,
    )

    /**
     * A null customer number is sent as an empty string. Unlike most interactors here, failures
     * are not wrapped in a Result and reach the caller as exceptions.
     */
    suspend fun add(params: Params): PhoneLicensePlate = source.postLicensePlate(
        params.phoneId, params.customerNumber ?: "", params.name, params.expiryDate,
        params.plate, params.country, params.anprRequested, params.anprAllowed,
    )
}

class UpdateLicensePlateInteractor(private val source: PermitUseCase) {
    data class Params(
        val phoneId: String?,
        val customerNumber: String?,
        val name: String,
        val plate: String,
        val country: String,
        val anprRequested: Boolean,
        val anprAllowed: Boolean,
        val expiryDate: LocalDateTime?,
    )

    /**
     * The call takes its arguments in a different order from Params, with the customer number
     * first and then the phone id as owner. Nulls in either become empty strings, and exceptions
     * reach the caller.
     */
    suspend fun update(params: Params): Boolean = source.putLicensePlate(
        params.customerNumber ?: "", params.phoneId ?: "", params.name, params.expiryDate,
        params.plate, params.country, params.anprRequested, params.anprAllowed,
    )
}

class DeleteLicensePlateInteractor(private val source: PermitUseCase) {
    data class Params(val phone: String, val customerNumber: String, val plate: String, val country: String)

    /**
     * Deletes by customer number, plate and country. A false answer becomes success(false), and an
     * exception becomes a failure.
     */
    suspend fun execute(params: Params): Result<Boolean> = runCatching {
        source.deleteLicensePlate(params.customerNumber, params.plate, params.country)
    }
}

class UpdateTollSubscriptionInteractor(private val repository: TollRoadsRepository) {
    data class Params(val plateId: String, val enabled: Boolean)

    /**
     * The plate id is passed as given, and any failure of the subscription call comes back as
     * Result.failure.
     */
    suspend fun execute(params: Params): Result<TollRoadSubscriptionModel> = runCatching {
        repository.updateTollRoadsSubscriptionForVehicle(params.plateId, params.enabled)
    }
}

class GetCustomerFromCacheInteractor(private val cacheManager: CacheManager) {
    /**
     * Reads the current value of the cached customer list without suspending. A customer number
     * that is not in the cache gives success(null), not a failure.
     */
    fun execute(customerNumber: String): Result<CustomerModel?> = runCatching {
        cacheManager.customers().value.firstOrNull { it.customerNumber == customerNumber }
    }
}

/** What the detail screen hands back to the overview. */
enum class LicensePlateResultType { LICENSEPLATE_SAVED, LICENSEPLATE_DELETED }

/** The nested graph of the vehicle screens. */
@Serializable
object LicensePlatesGraphRoute

/** A step of a Compose navigation graph that a view model asks its host to take. */
sealed interface NavigationCommand {
    data class Navigate(val route: Any) : NavigationCommand
    data object Back : NavigationCommand
    /** Back, leaving [result] on the screen below under "navigationCommand_result". */
    data class BackWithResult(val result: Any) : NavigationCommand
}

/** The view models' way to the host's NavController (collected with [NavigationCommandCollector]). */
class NavigationManager {
    /**
     * extraBufferCapacity 16 lets tryEmit succeed while collectors are busy, for up to 16 pending
     * commands. With no subscriber at all, a SharedFlow without replay drops the command, so
     * anything emitted before the host starts collecting never arrives.
     */
    private val flow = MutableSharedFlow<NavigationCommand>(extraBufferCapacity = 16)

    val commands: SharedFlow<NavigationCommand> = flow.asSharedFlow()

    /**
     * Wraps the route in Navigate; both overloads end in emit.
     */
    fun navigate(route: NavigationRoute) = emit(NavigationCommand.Navigate(route))

    fun navigate(command: NavigationCommand) = emit(command)

    /**
     * Does not suspend, so it can be called from plain callbacks as well as coroutines.
     */
    fun emit(command: NavigationCommand) {
        flow.tryEmit(command)
    }
}

/** The arguments of LicensePlatesFragment (its nav actions put "input"). */
data class LicensePlatesFragmentArgs(val input: LicensePlatesNavigationInput) : NavArgs {
    /**
     * Reads the Parcelable under the key "input" through the deprecated untyped getParcelable,
     * hence the suppression. A bundle without that key throws IllegalArgumentException instead of
     * building args with a null input.
     */
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): LicensePlatesFragmentArgs =
            LicensePlatesFragmentArgs(
                bundle.getParcelable("input") ?: throw IllegalArgumentException("Argument \"input\" is missing")
            )
    }
}

