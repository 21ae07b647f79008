package unnamed

import android.os.Build

class NetworkUnmeteredController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    /**
     * API 29 and below track only UNMETERED work; TEMPORARILY_UNMETERED is ignored there.
     */
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val requiredNetworkType = workSpec.constraints.requiredNetworkType
        // TEMPORARILY_UNMETERED only counts from API 30 on.
        return ((requiredNetworkType == NetworkType.UNMETERED) || ((Build.VERSION.SDK_INT >= 30) && (requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED)))
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // Constrained while offline or on a metered network.
        return !value.isConnected || value.isMetered
    }
}
