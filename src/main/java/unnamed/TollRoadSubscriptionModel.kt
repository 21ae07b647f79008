package unnamed

/**
 * Represents the toll road subscription of an user.
 * @param status Describes the toll roads subscription status
 * @param allTollGatesEnabled The user has access to all/selected toll gates
 * @param enabledTollGates Available toll gates for this subscription.
 */
data class TollRoadSubscriptionModel(
    val status: String,
    val allTollGatesEnabled: Boolean,
    val enabledTollGates: List<String>
)
