/*
 * All lifetimes are in milliseconds and are compared against now(). A cached item stays fresh only
 * while at most its lifetime has passed since it was stored.
 */
package unnamed

import java.util.concurrent.TimeUnit

/**
 * How long the backend data cached in the Room cache stays fresh, and the expiry check on a stored
 * cache time (milliseconds since the epoch; 0 or null means never cached).
 */
object CacheClock {

    /**
     * Wall-clock time. If the device clock is set back, the elapsed time turns negative, which
     * counts as fresh.
     */
    fun now(): Long = System.currentTimeMillis()

    /**
     * For example, with this one-day lifetime, an item cached 25 hours ago is expired, while one
     * cached 23 hours ago is not.
     */
    fun citiesTime(): Long = TimeUnit.DAYS.toMillis(1)

    fun zoneTime(): Long = TimeUnit.DAYS.toMillis(1)

    fun placesTime(): Long = TimeUnit.DAYS.toMillis(1)

    /**
     * Stations stay fresh for seven days; the other kinds here last one day.
     */
    fun stationsTime(): Long = TimeUnit.DAYS.toMillis(7)

    fun garagesTime(): Long = TimeUnit.DAYS.toMillis(1)

    /** True when more than [durationMillis] has passed since [cachedAt], or it was never cached. */
    fun isExpired(durationMillis: Long, cachedAt: Long?): Boolean =
        cachedAt == null || cachedAt <= 0L || now() - cachedAt > durationMillis
}
