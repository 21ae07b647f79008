/*
 * Counts by status alone, so a null status also counts; for example, statuses "active", "future"
 * and null give 2.
 */
package unnamed

import marlon.mobilefor_4411.core.model.session.Session

/**
 * The number shown on the current-sessions tab: the sessions that run now (future train tickets
 * are listed but do not count).
 */
object SessionCounter {

    @JvmStatic
    fun count(sessions: List<Session<*>>): Int = sessions.count { it.status != "future" }
}
