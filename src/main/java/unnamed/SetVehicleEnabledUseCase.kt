/*
 * Enables or disables one vehicle on a toll-road subscription through the repository and hands
 * dispatcher to the UseCase base.
 */
package unnamed

class SetVehicleEnabledUseCase(
    repository: TollRoadRepository,
    dispatcher: IoDispatcher
) : UseCase<SetVehicleEnabledUseCase.Params, TollRoadSubscriptionModel>(dispatcher) {

    @JvmField
    val repository: TollRoadRepository = repository

    /**
     * Returns the subscription model that the repository gives back after the change.
     */
    override suspend fun execute(params: Params): TollRoadSubscriptionModel {
        return repository.setVehicleEnabled(params.vehicleId, params.isEnabled)
    }

    data class Params(
        val vehicleId: String,
        val isEnabled: Boolean
    )
}
