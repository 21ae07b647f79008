/*
 * Set of routes marked as failed, shared between threads: all three methods synchronize on the
 * instance, and marking one route twice keeps a single entry.
 */
package unnamed

class FailedRouteTracker {

    private val failedRoutes = mutableSetOf<Route>()

    @Synchronized
    fun removeFailedRoute(route: Route) {
        failedRoutes.remove(route)
    }

    @Synchronized
    fun addFailedRoute(failedRoute: Route) {
        failedRoutes.add(failedRoute)
    }

    @Synchronized
    fun isRouteFailed(route: Route) = failedRoutes.contains(route)
}
