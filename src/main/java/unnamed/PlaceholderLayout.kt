package unnamed

/**
 * Declares no members of its own, so it behaves exactly as BaseLayout.
 */
class PlaceholderLayout : BaseLayout()
