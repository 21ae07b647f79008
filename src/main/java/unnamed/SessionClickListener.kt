package unnamed

import com.landeto.mf4411.features.sessions.adapter.SessionClickData

/**
 * Callback for a click on a session, carrying that session's click data.
 */
interface SessionClickListener {
    fun onSessionClicked(sessionClickData: SessionClickData)
}
