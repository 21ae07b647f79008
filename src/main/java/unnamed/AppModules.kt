/*
 * Declares three Koin modules: appDataModule binds repository interfaces to implementations,
 * serviceModule builds use cases on top of them, and storeModule assembles the customer store from
 * a keyed map of sources. Koin resolves each get() by the expected parameter type when an instance
 * is requested, so a binding that cannot be resolved fails at that request rather than when the
 * module is declared. Every definition here is a factory except CustomersStore, which is a single.
 */
package unnamed

import org.koin.dsl.module

// Repositories bound to their implementations.
val appDataModule = module {
    // Because these are factories, each injection builds a new repository, so no repository
    // instance is shared between consumers.
    factory<LocationTimeFetcher> { TariffsRepository(get()) }
    factory<VehicleRepository> { VehicleRepositoryImpl(get()) }
    factory<TicketRepository> { TicketRepositoryImpl(get(), get()) }
    factory<TransactionHelper> { TransactionHelperImpl() }
    factory<PhonesRepository> { PhonesRepositoryImpl(get()) }
    factory<TollRoadsRepository> { TollRoadsRepositoryImpl(get()) }
    factory<CustomersRepository> { CustomersDataRepository(get(), get()) }
    factory<SessionRepository> { SessionRepositoryImpl(get(), get()) }
    factory<SessionManager> { SessionManagerImpl(get()) }
    factory<BooleanStateProvider> { PreferencesStateProvider(get()) }
}

// Use cases, each given its repository and the default dispatcher.
val serviceModule = module {
    // The second argument is resolved under the defaultQualifier() name, so it takes the
    // definition registered with that qualifier rather than an unqualified one of the same type.
    factory<GetTariffsForLocationInteractor> { GetTariffsForLocationInteractor(get(), get(QualifierNames.defaultQualifier())) }
    factory<PermitCheckUseCase> { PermitCheckUseCase(get(), get(QualifierNames.defaultQualifier())) }
    factory<TicketListUseCase> { TicketListUseCase(get(), get(QualifierNames.defaultQualifier())) }
    factory<TicketCancelUseCase> { TicketCancelUseCase(get(), get(QualifierNames.defaultQualifier())) }
    factory<TicketPrintUseCase> { TicketPrintUseCase(get(), get(QualifierNames.defaultQualifier())) }
    factory<TicketRefundUseCase> { TicketRefundUseCase(get(), get(QualifierNames.defaultQualifier())) }
    factory<TicketPriceUseCase> { TicketPriceUseCase(get(), get(QualifierNames.defaultQualifier())) }
    factory<PhonesUseCase> { PhonesUseCase(get(), get(QualifierNames.defaultQualifier())) }
    factory<GetTollGatesInteractor> { GetTollGatesInteractor(get(), get(QualifierNames.defaultQualifier())) }
    factory<SetVehicleEnabledUseCase> { SetVehicleEnabledUseCase(get(), get(QualifierNames.defaultQualifier())) }
    factory<SessionCreateUseCase> { SessionCreateUseCase(get(), get(QualifierNames.defaultQualifier())) }
    factory<SessionReadUseCase> { SessionReadUseCase(get(), get(QualifierNames.defaultQualifier())) }
    factory<SessionDeleteUseCase> { SessionDeleteUseCase(get(), get(QualifierNames.defaultQualifier())) }
    factory<SessionStartUseCase> { SessionStartUseCase(get(), get(QualifierNames.defaultQualifier())) }
    factory<SessionEndUseCase> { SessionEndUseCase(get(), get(QualifierNames.defaultQualifier())) }
    factory<CustomerSearchUseCase> { CustomerSearchUseCase(get(), get(QualifierNames.defaultQualifier())) }
    factory<CustomerUpdateUseCase> { CustomerUpdateUseCase(get(), get(QualifierNames.defaultQualifier())) }
    factory<CustomerProfileUseCase> { CustomerProfileUseCase(get(), get(QualifierNames.defaultQualifier())) }
}

// Store sources keyed by store key, and the single store built from them.
val storeModule = module {
    // Koin keys definitions by class without type arguments, so this binding occupies the plain
    // Map type and another Map definition here would clash with it.
    factory<Map<*, *>> {
        // This source gets its qualified dependency from ioQualifier() rather than the
        // defaultQualifier() the use cases receive.
        mapOf(CustomersStore.Key.CUSTOMERS to CustomerMapSource(get(), get(), get(QualifierNames.ioQualifier())))
    }
    // As a single, the store is built once per Koin context, so the map factory runs only for that
    // first build.
    single<CustomersStore> { CustomersStore(get()) }
}
