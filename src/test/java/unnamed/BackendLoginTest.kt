/*
 * Fetches the app's AuthenticationRepository and CustomerRepository from the global Koin context
 * and runs them against a BackendServer whose baseUrl is saved as SERVER_URL in setUp. The first
 * test checks, in order, a refused customer load, the login with the seed credentials, and the
 * loads that then succeed. The second checks that a wrong password fails with 400 and leaves
 * ACCESS_TOKEN unset.
 */
package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import retrofit2.HttpException

/**
 * The data rules the login job rests on: the backend is the one the serverUrl preference names,
 * POST /v2/oauth/token stores the access token, and AuthTokenInterceptor then sends it, so the
 * customers of the logged-in phone load.
 */
@RunWith(AndroidJUnit4::class)
class BackendLoginTest {

    private lateinit var backend: BackendServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        // The URL is saved before either test fetches anything from Koin.
        SharedPrefUtil.SERVER_URL.saveString(context, backend.baseUrl())
    }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun loginStoresTheTokenThatLoadsTheCustomers() = runBlocking {
        val koin = GlobalContext.get()
        val authentication = koin.get<AuthenticationRepository>()
        val customers = koin.get<CustomerRepository>()

        // Without a token the backend refuses the call.
        assertNull(SharedPrefUtil.ACCESS_TOKEN.getString(context))
        val refused = runCatching { customers.loadCustomers() }.exceptionOrNull()
        // The cast expects a retrofit HttpException; any other exception, or none at all, fails
        // the test at the cast.
        assertEquals(401, (refused as HttpException).code())

        assertTrue(authentication.login(BackendServer.SEED_PHONE, BackendServer.SEED_PASSWORD))
        // isNullOrBlank rejects both a missing token and an empty one.
        assertTrue(!SharedPrefUtil.ACCESS_TOKEN.getString(context).isNullOrBlank())

        val loaded = customers.loadCustomers()
        // Exactly one customer, number 1000, is expected for the seeded phone.
        assertEquals(listOf("1000"), loaded.map { it.number })
        assertEquals("1000", customers.loadPrimaryCustomer()?.number)
    }

    @Test
    fun wrongPasswordStoresNoToken() = runBlocking {
        val authentication = GlobalContext.get().get<AuthenticationRepository>()
        val failure = runCatching { authentication.login(BackendServer.SEED_PHONE, "wrong") }.exceptionOrNull()
        assertEquals(400, (failure as HttpException).code())
        assertNull(SharedPrefUtil.ACCESS_TOKEN.getString(context))
    }
}
