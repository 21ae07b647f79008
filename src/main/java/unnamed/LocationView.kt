package unnamed

/** The charging checkout sheet as its orchestrator drives it. */
interface LocationView : LiveDataHolder<LocationSelectionState>
