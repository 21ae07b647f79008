package unnamed

/** View model of the list of charging points at a location. */
class ChargingViewModel : BaseViewModel2()
