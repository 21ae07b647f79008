/*
 * Declares the Koin bindings. A single binding gives one shared instance, created on first
 * request, and a factory binding builds a new instance for each request. Each get() resolves the
 * constructor parameter at its position by type, so the number and order of get() calls must
 * follow the constructors.
 */
package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The repositories over the backend (BackendApi) and the Room cache, one instance each, and the
 * cache use cases App runs at start.
 */
val repositoryModule = module {
    // androidContext() throws unless a context was supplied when Koin was started.
    single<AuthenticationRepository> { AuthenticationRepository.Impl(androidContext(), get()) }
    single<TermsRepository> { TermsRepositoryImpl(get()) }
    single<CustomerRepository> { CustomerRepository.CustomerRepositoryImpl(get(), androidContext(), get(), get()) }
    single<SessionRepository> { SessionRepository.Impl(get(), androidContext(), get(), get(), get(), get(), get()) }
    single<PartnerRepository> { PartnerRepository.Impl(get(), androidContext(), get(), get(), get()) }
    single<LabelRepository> { LabelRepository.LabelRepositoryImpl(get(), get()) }
    single<PhoneDetailRepository> { PhoneDetailRepository.Impl(get(), get()) }
    single<LicensePlatesRepository> { LicensePlatesRepository.LicensePlatesRepositoryImpl(get(), androidContext()) }
    single<NmbsRepository> { NmbsRepository.NmbsRepositoryImpl(get(), androidContext(), get()) }
    single<GarageRepository> { GarageRepository.GarageRepositoryImpl(get(), get(), androidContext()) }
    single<TicketGaragesRepository> { TicketGaragesRepository.Impl(get()) }
    single { ErrorUtil(androidContext()) }
    factory<InvalidateCacheUseCase> { InvalidateCacheUseCase.Impl(get()) }
    // The lazy wrapper postpones resolving BackendApi until the use case first reads it, so
    // building the use case does not create the API.
    factory<CacheRefreshUseCase> { CacheRefreshUseCaseImpl(androidContext(), get(), lazy { get<BackendApi>() }, get()) }
    factory { CacheRefreshCoordinator(get(), get()) }
}
