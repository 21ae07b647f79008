package unnamed

/**
 * A destination of a Compose navigation graph, passed to navigate() as a type-safe route.
 */
interface NavigationRoute

/** The destinations of the vehicles graph. */
interface LicensePlatesNavigationRoutes : NavigationRoute
