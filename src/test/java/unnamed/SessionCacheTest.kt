/*
 * Logs in through the app's repositories from Koin and starts a parking session. It then compares
 * the ids from fetchCurrentSessions with the rows of TokenDao, before and after stopSession. Each
 * cache read comes after a fetch of current sessions, so the test checks the cache as that fetch
 * left it.
 */
package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import kotlinx.coroutines.runBlocking
import marlon.mobilefor_4411.core.model.session.SessionDetailParking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/**
 * The rule the current-sessions tab, the widget and the parking service rest on: a started parking
 * session shows among the current sessions and is cached in the Room cache (TokenDao), and once it
 * is stopped it leaves both.
 */
@RunWith(AndroidJUnit4::class)
class SessionCacheTest {

    private lateinit var backend: BackendServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        SharedPrefUtil.SERVER_URL.saveString(context, backend.baseUrl())
    }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun startedSessionIsCachedUntilStopped() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<AuthenticationRepository>().login(BackendServer.SEED_PHONE, BackendServer.SEED_PASSWORD)
        val sessions = koin.get<SessionRepository>()
        val cache = koin.get<TokenDao>()

        val started = sessions.startParkingSession("BXL1001", "1ABC123", null, "1000")
        assertEquals("1ABC123", started.details.licensePlate)

        val current = sessions.fetchCurrentSessions()
        assertEquals(listOf(started.id), current.map { it.id })
        assertEquals(listOf(started.id), cache.getAll().map { it.id })
        // getCachedSessions must return exactly one session whose details are
        // SessionDetailParking; the !!, single() and cast fail otherwise.
        assertEquals("BXL1001", (sessions.getCachedSessions()!!.single().details as SessionDetailParking).locationCode)

        // After this, the cache is read only after the second fetchCurrentSessions, so the test
        // does not tell whether stopSession or that fetch emptied it.
        sessions.stopSession(started.id, "parking")
        assertTrue(sessions.fetchCurrentSessions().isEmpty())
        assertTrue(cache.getAll().isEmpty())
    }
}
