package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

// Rethrows the exception if it is not our [AbortFlowException].
@PublishedApi
internal fun AbortFlowException.checkOwnership(owner: FlowCollector<*>) {
    // The check is by identity, so an abort raised for any other collector propagates.
    if (this.owner !== owner) throw this
}
