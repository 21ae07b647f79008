/*
 * Registers the coupon dependencies with Koin. get() resolves Retrofit, Gson and the repositories
 * from the same Koin graph, and resolution fails when any of them is missing.
 */
package unnamed

import com.google.gson.Gson
import org.koin.dsl.module
import retrofit2.Retrofit

/** Koin: what the coupon screens (gift cards, vouchers) need besides their view model. */
val couponModule = module {
    single<GiftCardsApi> { get<Retrofit>().create(GiftCardsApi::class.java) }
    factory<GiftCardsNetworkSourceApi> { GiftCardsNetworkSource(get(), ApiClientWrapper(get<Gson>())) }
    factory { ValidateGiftCardInteractor(get()) }
    factory { RedeemGiftCardInteractor(get()) }
    factory { ValidateVoucherInteractor(get()) }
    factory { StartSessionInteractor(get()) }
    // Registered as single, so every ReadCustomersFromCacheInteractor reads the one shared
    // customer flow; the factories give a new instance on each request.
    single { CacheManager(get()) }
    factory { ReadCustomersFromCacheInteractor(get()) }
    factory { CurrencyProvider() }
}
