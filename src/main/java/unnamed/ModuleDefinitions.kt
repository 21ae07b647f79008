/*
 * Registers Koin definitions for the app's remote-data layer. Each API interface is obtained
 * through ScopeResolver.resolve with its Class object and held as a `single`. The matching network
 * source is a `factory` that wraps that API together with an ErrorResponseParser. apiModule
 * supplies that parser, so both modules must be loaded together before any source is requested.
 * Koin resolves lazily, so dependencies are looked up only when a definition is first requested.
 */
package unnamed

import com.landeto.mf4411.serialization.response.sessions.SessionResponseMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Each `single` builds its API once and caches it for the Koin application's lifetime, while each
 * `factory` builds a new source on every get. `it` is the ParametersHolder passed to get(), and
 * every builder below ignores it. Declaration order inside the block is irrelevant because lookups
 * happen at get time.
 */
val remoteDataModule = module {
    single { resolveLocalStore(this, it) }
    factory { createSessionManager(this, it) }
    single { resolveParkingRepository(this, it) }
    factory { createParkingUseCase(this, it) }
    single { resolveVehicleRepository(this, it) }
    factory { createVehicleUseCase(this, it) }
    single { resolvePermitRepository(this, it) }
    factory { createPermitUseCase(this, it) }
    single { resolveReceiptRepository(this, it) }
    factory { createReceiptUseCase(this, it) }
    single { resolveSettingsRepository(this, it) }
    factory { createSettingsUseCase(this, it) }
    single { resolveSessionStore(this, it) }
    factory { createSessionHandler(this, it) }
    single { resolveAccountRepository(this, it) }
    factory { createAccountUseCase(this, it) }
    single { resolveTicketRepository(this, it) }
    factory { createTicketUseCase(this, it) }
    single { resolvePaymentRepository(this, it) }
    factory { createPaymentMapper(this, it) }
}

/**
 * Which SessionRepository instance comes back depends entirely on ScopeResolver.resolve. Because
 * this is registered as a `single`, it is called once.
 */
private fun resolveLocalStore(scope: Scope, ignored: ParametersHolder): SessionRepository {
    return scope.get<ScopeResolver>().resolve(SessionRepository::class.java)
}

/**
 * A new SessionManager is built per request around the cached repository. It also gets a fresh
 * ErrorResponseParser, since apiModule declares the parser as a factory.
 */
private fun createSessionManager(scope: Scope, ignored: ParametersHolder): SessionManager {
    val repository = scope.get<SessionRepository>()
    val errorHandler = scope.get<ErrorResponseParser>()
    return SessionManager(repository, errorHandler)
}

/**
 * Resolves GiftCardsApi, the same way as the other API builders.
 */
private fun resolveSettingsRepository(scope: Scope, ignored: ParametersHolder): GiftCardsApi {
    return scope.get<ScopeResolver>().resolve(GiftCardsApi::class.java)
}

private fun createSettingsUseCase(scope: Scope, ignored: ParametersHolder): GiftCardsNetworkSourceApi {
    return GiftCardsNetworkSource(
        scope.get<GiftCardsApi>(),
        scope.get<ErrorResponseParser>(),
    )
}

private fun resolveSessionStore(scope: Scope, ignored: ParametersHolder): SessionStore {
    return scope.get<ScopeResolver>().resolve(SessionStore::class.java)
}

/**
 * Named arguments tie each dependency to its constructor parameter regardless of argument order.
 */
private fun createSessionHandler(scope: Scope, ignored: ParametersHolder): SessionHandler {
    return SessionHandlerImpl(
        apiService = scope.get<SessionStore>(),
        errorHandler = scope.get<ErrorResponseParser>(),
    )
}

private fun resolveAccountRepository(scope: Scope, ignored: ParametersHolder): TollRoadsService {
    return scope.get<ScopeResolver>().resolve(TollRoadsService::class.java)
}

private fun createAccountUseCase(scope: Scope, ignored: ParametersHolder): TollRoadsSource {
    return TollRoadsRemoteSource(
        dataSource = scope.get<TollRoadsService>(),
        errorHandler = scope.get<ErrorResponseParser>(),
    )
}

private fun resolveTicketRepository(scope: Scope, ignored: ParametersHolder): TicketRepository {
    return scope.get<ScopeResolver>().resolve(TicketRepository::class.java)
}

/**
 * The TicketRepository singleton is injected as `repository` into CustomersNetworkSource.
 */
private fun createTicketUseCase(scope: Scope, ignored: ParametersHolder): RemoteCustomerSource {
    return CustomersNetworkSource(
        repository = scope.get<TicketRepository>(),
        errorHandler = scope.get<ErrorResponseParser>(),
    )
}

private fun resolvePaymentRepository(scope: Scope, ignored: ParametersHolder): SessionsService {
    return scope.get<ScopeResolver>().resolve(SessionsService::class.java)
}

/**
 * This builder also needs a SessionResponseMapper. If none is registered, get throws when this
 * factory runs, not when the module loads.
 */
private fun createPaymentMapper(scope: Scope, ignored: ParametersHolder): SessionsRepository {
    return SessionsNetworkSource(
        errorHandler = scope.get<ErrorResponseParser>(),
        mapper = scope.get<SessionResponseMapper>(),
        apiService = scope.get<SessionsService>(),
    )
}

private fun resolveParkingRepository(scope: Scope, ignored: ParametersHolder): ParkingRepository {
    return scope.get<ScopeResolver>().resolve(ParkingRepository::class.java)
}

/**
 * TariffsNetworkSource receives the ParkingRepository singleton as its `api`.
 */
private fun createParkingUseCase(scope: Scope, ignored: ParametersHolder): TariffsRemoteApi {
    return TariffsNetworkSource(
        api = scope.get<ParkingRepository>(),
        errorHandler = scope.get<ErrorResponseParser>(),
    )
}

private fun resolveVehicleRepository(scope: Scope, ignored: ParametersHolder): VehicleRepository {
    return scope.get<ScopeResolver>().resolve(VehicleRepository::class.java)
}

private fun createVehicleUseCase(scope: Scope, ignored: ParametersHolder): VehicleUseCase {
    val repository = scope.get<VehicleRepository>()
    val errorHandler = scope.get<ErrorResponseParser>()
    return VehicleUseCaseImpl(repository, errorHandler)
}

private fun resolvePermitRepository(scope: Scope, ignored: ParametersHolder): LicensePlatesService {
    return scope.get<ScopeResolver>().resolve(LicensePlatesService::class.java)
}

/**
 * Besides the API and the parser, this source takes an HttpClient, so HttpClient must also be
 * resolvable here.
 */
private fun createPermitUseCase(scope: Scope, ignored: ParametersHolder): LicensePlateService {
    return LicensePlatesNetworkSource(
        permitService = scope.get<LicensePlatesService>(),
        httpClient = scope.get<HttpClient>(),
        errorHandler = scope.get<ErrorResponseParser>(),
    )
}

private fun resolveReceiptRepository(scope: Scope, ignored: ParametersHolder): CustomerPhoneApi {
    return scope.get<ScopeResolver>().resolve(CustomerPhoneApi::class.java)
}

/**
 * ReceiptUseCaseImpl is returned under the PhonesRemoteSource type.
 */
private fun createReceiptUseCase(scope: Scope, ignored: ParametersHolder): PhonesRemoteSource {
    return ReceiptUseCaseImpl(
        phonesApi = scope.get<CustomerPhoneApi>(),
        errorHandler = scope.get<ErrorResponseParser>(),
    )
}

/**
 * Every factory in remoteDataModule asks for ErrorResponseParser. Without this module loaded,
 * those get calls fail with Koin's missing-definition error.
 */
val apiModule = module {
    factory { createRemoteGateway(this, it) }
}

/**
 * The type of scope.get() is inferred from the parser's constructor parameter. A new parser is
 * created on each request.
 */
private fun createRemoteGateway(
    scope: Scope,
    ignored: ParametersHolder,
): ErrorResponseParser = ErrorResponseParser(scope.get())
