package unnamed

/**
 * Declares no members of its own, so it behaves exactly as BaseViewModel2.
 */
class PlaceholderLayout : BaseViewModel2()
