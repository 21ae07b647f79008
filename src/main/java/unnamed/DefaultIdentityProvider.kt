package unnamed

/**
 * Default implementation of [IdentityProvider].
 */
object DefaultIdentityProvider : IdentityProvider
