package unnamed

/**
 * Adds nothing to BaseViewModel; it is open so that other view models can extend it.
 */
open class SessionViewModel: BaseViewModel() {
}
