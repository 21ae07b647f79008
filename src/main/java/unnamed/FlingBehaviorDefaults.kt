/*
 * Gives fling a default body that calls flingWithUpdates with the default distance reporter, so
 * implementers only need to supply flingWithUpdates.
 */
package unnamed

interface FlingBehaviorDefaults : FlingPerformer {

    override suspend fun FlingScope.fling(initialVelocity: Float): Float =
        flingWithUpdates(initialVelocity, DistanceReporters.defaultReporter())

    suspend fun FlingScope.flingWithUpdates(
        initialVelocity: Float,
        onRemainingDistanceUpdated: (Float) -> Unit,
    ): Float
}
