package unnamed

// Log tag used by the constraint trackers
val TAG: String = Logger2.tagWithPrefix("ConstraintTracker")
