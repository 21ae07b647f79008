/*
 * refreshCache checks the token and the stored cache time on the caller's thread. It then runs the
 * backend load and the storage writes in a coroutine on an IO scope that this instance owns.
 */
package unnamed

import android.content.Context
import com.landeto.mf4411.domain.toCustomerModel
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Refreshes the stored customers of the signed-in user when their cache time has expired (or was
 * reset by InvalidateCacheUseCase): they are loaded from the backend and replace the stored ones.
 * Without an access token nothing is loaded; a failed load is logged and retried on the next call.
 * BackendApi is taken lazily: App runs this at start, before anything may have set the serverUrl
 * preference that Retrofit's base URL is read from.
 */
class CacheRefreshUseCaseImpl(
    private val context: Context,
    private val preferencesProvider: PreferencesProvider,
    private val backendApi: Lazy<BackendApi>,
    private val customerStorage: CustomerStorage
) : CacheRefreshUseCase {

    /**
     * SupervisorJob keeps the scope usable after a failed child. Nothing here cancels the scope,
     * so a running refresh outlives the call that started it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun refreshCache() {
        if (SharedPrefUtil.ACCESS_TOKEN.getString(context).isNullOrBlank()) return
        // For example, if the cache was filled at 10:00, a call at 10:30 returns here, while a
        // call at 11:01 loads.
        if (!CacheClock.isExpired(CUSTOMERS_CACHE_DURATION, preferencesProvider.lastCacheTimeCustomers)) return
        scope.launch {
            try {
                val customers = backendApi.value.getCustomers().content
                // Cleared before saving, so customers the backend no longer returns do not remain.
                customerStorage.clearStored()
                customerStorage.saveCustomerModels(*customers.map { it.toCustomerModel() }.toTypedArray())
                // Set last, only after both writes succeed; a failure leaves the old time in
                // place.
                preferencesProvider.lastCacheTimeCustomers = CacheClock.now()
            } catch (e: Exception) {
                Logger.error("refreshCache() failed: ${e.message}")
            }
        }
    }

    private companion object {
        val CUSTOMERS_CACHE_DURATION = TimeUnit.HOURS.toMillis(1)
    }
}
