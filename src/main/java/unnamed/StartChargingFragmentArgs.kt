package unnamed

/** Navigation arguments of the start-charging screen: the charging point picked in the list (same as the list's own). */
typealias StartChargingFragmentArgs = LocationViewModel
