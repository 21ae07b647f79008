/*
 * Wraps the gift-card, voucher, customer and session calls of the coupon screens in small
 * interactors that return Result instead of throwing. It also holds a shared customer cache and a
 * cent formatter. Thrown errors become Result.failure, so callers branch on the result rather than
 * catch exceptions.
 */
package unnamed

import com.landeto.mf4411.domain.toCustomerModel
import com.landeto.mf4411.serialization.response.vouchers.toModel
import com.landeto.mf4411.core.error.BackendError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailParking

/** The app's settings that are not the user's. */
object AppConfig {
    /** The transaction cost, in euro cents, of a session paid with a voucher. */
    val defaultCent: StateFlow<Int> = MutableStateFlow(0)
}

/** Formats an amount in cents for display with [symbol], e.g. 150 -> "€ 1,50". */
class CurrencyProvider {
    /**
     * Any € in PriceFormatter's output is replaced by symbol; output that contains no € comes back
     * unchanged.
     */
    fun format(cents: Int, symbol: String): String = PriceFormatter.format(cents).replace("€", symbol)
}

/** The customers of the logged-in user, as the cache holds them; [load] refreshes them. */
class CacheManager(private val customerRepository: CustomerRepository) {
    enum class Key { CUSTOMERS }

    /**
     * Stays an empty list until load runs, and collectors of customers() see each new list.
     */
    private val customers = MutableStateFlow<List<CustomerModel>>(emptyList())

    fun customers(): StateFlow<List<CustomerModel>> = customers.asStateFlow()

    /** Without [force] the cached customers are used when there are any. */
    suspend fun load(key: Key, force: Boolean) {
        when (key) {
            Key.CUSTOMERS -> {
                // force skips the cache lookup, so loadCustomers always runs. Without force, an
                // empty cache, which includes a user with no customers, also falls through to
                // loadCustomers.
                val cached = if (force) emptyList() else customerRepository.getCachedCustomers()
                customers.value = cached.ifEmpty { customerRepository.loadCustomers() }.map { it.toCustomerModel() }
            }
        }
    }
}

class ReadCustomersFromCacheInteractor(private val cacheManager: CacheManager) {
    /**
     * Only exposes the cache's flow and never starts a load, so CacheManager.load must run first
     * to get anything but an empty list; params is ignored.
     */
    operator fun invoke(params: Unit): Flow<List<CustomerModel>> = cacheManager.customers()
}

class ValidateGiftCardInteractor(private val source: GiftCardsNetworkSourceApi) {
    /**
     * runCatching turns any exception thrown by the source into Result.failure.
     */
    suspend operator fun invoke(code: String): Result<GiftCardValidation> = runCatching { source.validateGiftCard(code) }
}

class RedeemGiftCardInteractor(private val source: GiftCardsNetworkSourceApi) {
    data class Params(val accountNumber: String, val code: String)

    suspend operator fun invoke(params: Params): Result<GiftCard> =
        runCatching { source.redeemGiftCard(params.accountNumber, params.code) }
}

class ValidateVoucherInteractor(private val api: GiftCardsApi) {
    suspend operator fun invoke(code: String): Result<ValidatedVoucher> = runCatching {
        val response = api.validateVoucher(code)
        // The content is used only when the response is successful and has a body with content. A
        // failed or empty response becomes a BackendError that carries the HTTP code and message,
        // and runCatching returns it as a failure.
        response.body()?.content?.takeIf { response.isSuccessful }?.toModel()
            ?: throw BackendError(response.code(), message = response.message())
    }
}

/** Starts a parking session for a customer, e.g. one paid with a voucher. */
class StartSessionInteractor(private val sessionRepository: SessionRepository) {
    data class Params(
        val accountNumber: String,
        val licensePlate: String,
        val zoneCode: String?,
        val endTime: java.util.Date?,
        val isReservation: Boolean,
        val country: String,
        val voucherCode: String?,
        val isConfirmed: Boolean,
    )

    suspend operator fun invoke(params: Params): Result<Session<SessionDetailParking>> = runCatching {
        /**
         * A null zoneCode is sent as an empty b2cCode, and no ticket number is sent.
         */
        sessionRepository.startParkingSession(
            b2cCode = params.zoneCode.orEmpty(),
            licensePlate = params.licensePlate,
            ticketNumber = null,
            customerNumber = params.accountNumber,
            countryCode = params.country,
            voucherCode = params.voucherCode,
        )
    }
}
