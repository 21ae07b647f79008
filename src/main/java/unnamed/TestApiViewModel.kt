/*
 * Runs groups of real backend calls from developer settings through one helper. Each group gets
 * its own coroutine and runs its calls in order; the first exception stops the rest of that group,
 * is logged and sets error.
 */
package unnamed

import kotlinx.coroutines.launch

/**
 * The developer settings' API tests: each call group runs against the configured backend and logs
 * what came back (or the error), for a tester reading the log.
 */
class TestApiViewModel(
    private val customerRepository: CustomerRepository,
    private val phoneDetailRepository: PhoneDetailRepository,
    private val sessionRepository: SessionRepository,
) : BaseViewModel2() {

    fun testCustomerEndpoints() = test("customer") {
        val customers = customerRepository.loadCustomers()
        Logger.debug("customers: ${customers.map { it.number }}")
        // One extra lookup per listed customer, so a long list makes many requests.
        customers.forEach { Logger.debug("customer ${it.number}: ${customerRepository.loadCustomerByNumber(it.number)}") }
    }

    fun testPhoneDetails() = test("phone details") {
        customerRepository.loadCustomers().forEach {
            Logger.debug("phone details of ${it.number}: ${phoneDetailRepository.loadPhoneDetails(it.number)}")
        }
    }

    fun testSessions() = test("sessions") {
        Logger.debug("current sessions: ${sessionRepository.fetchCurrentSessions().size}")
        // Fetches page 1 of the history and logs its size.
        Logger.debug("history sessions (page 1): ${sessionRepository.fetchHistorySessions(1).size}")
    }

    private fun test(name: String, calls: suspend () -> Unit) {
        launch {
            try {
                calls()
                Logger.debug("API test '$name' passed")
            } catch (e: Exception) {
                // Logs the exception itself, so its type appears along with its message.
                Logger.debug("API test '$name' failed: $e")
                error.value = e
            }
        }
    }
}
