package unnamed

/** View model of the charging map screen (the orchestrator holds the screen's state). */
class ChargingMapViewModel : BaseViewModel2()
