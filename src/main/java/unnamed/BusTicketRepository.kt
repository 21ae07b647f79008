/*
 * Declares the bus ticket operations, and Impl carries out each one as a single backend call whose
 * response content is returned. Products, bought bundles and the general conditions are read.
 * Buying a bundle returns its serial, which purchaseBusTicket then uses to start a ticketing
 * session for one ticket. requestBusTicket follows the park-and-ride path through the same call,
 * linked to a parking session instead of a bundle. Failures of the backend calls are not caught
 * here and reach the caller of each suspend function.
 */
package unnamed

import com.landeto.mf4411.domain.bus.BusTicketBundleSerial
import com.landeto.mf4411.domain.bus.BusTicketProduct
import com.landeto.mf4411.domain.bus.BusTicketTermsAndConditionsResponse
import com.landeto.mf4411.domain.bus.PurchasedBusTicketBundle
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailTicketing

/**
 * Bus tickets (De Lijn): the products on sale, the bundles bought, their general conditions and
 * the ticketing sessions started from them.
 */
interface BusTicketRepository {

    /** The bus ticket products on sale */
    suspend fun fetchBusTicketProducts(): List<BusTicketProduct>

    /** The same product list, read for its price */
    suspend fun getBusTicketPrice2(): List<BusTicketProduct>

    /** The ticket bundles the user bought */
    suspend fun fetchPurchasedBusTickets(): List<PurchasedBusTicketBundle>

    /** Buys the bundle [sku], paid by [customerNumber] */
    suspend fun buyBusTicketBundle(sku: String, customerNumber: String): BusTicketBundleSerial

    /** Starts a ticketing session for one ticket of a bought bundle */
    suspend fun purchaseBusTicket(
        ticketId: String,
        deviceId: String?,
        bundleSerial: String?,
        parkAndRideSessionId: String?,
        customerNumber: String?
    ): Session<SessionDetailTicketing>

    /** Starts the bus ride that comes with a park-and-ride parking session */
    suspend fun requestBusTicket(
        ticketId: String,
        deviceId: String,
        parkingSessionId: String
    ): Session<SessionDetailTicketing>

    /**
     * Reads the general conditions as the backend returns them.
     */
    suspend fun fetchTermsAndConditions(): BusTicketTermsAndConditionsResponse

    /**
     * Records the user's acceptance and returns the conditions response that comes back.
     */
    suspend fun acceptTermsAndConditions(): BusTicketTermsAndConditionsResponse

    /**
     * Stateless: every call goes to backendApi, and nothing is cached between calls.
     */
    class Impl(private val backendApi: BackendApi) : BusTicketRepository {

        /**
         * Unwraps the response envelope and returns only its content.
         */
        override suspend fun fetchBusTicketProducts(): List<BusTicketProduct> =
            backendApi.getBusTicketProducts().content

        /**
         * Makes the same request as fetchBusTicketProducts, so each call reaches the backend
         * again.
         */
        override suspend fun getBusTicketPrice2(): List<BusTicketProduct> = fetchBusTicketProducts()

        override suspend fun fetchPurchasedBusTickets(): List<PurchasedBusTicketBundle> =
            backendApi.getPurchasedBusTicketBundles().content

        /**
         * The customer number is sent as given; a blank one is not checked here.
         */
        override suspend fun buyBusTicketBundle(sku: String, customerNumber: String): BusTicketBundleSerial =
            backendApi.purchaseBusTicket(sku, customerNumber).content

        // The backend takes every field; the ones that do not apply are sent empty.
        override suspend fun purchaseBusTicket(
            ticketId: String,
            deviceId: String?,
            bundleSerial: String?,
            parkAndRideSessionId: String?,
            customerNumber: String?
        ): Session<SessionDetailTicketing> =
            backendApi.createTicketingSession(
                ticketId,
                deviceId ?: "",
                bundleSerial ?: "",
                parkAndRideSessionId ?: "",
                customerNumber ?: ""
            ).content

        /**
         * Passes no bundle serial and no customer number, so purchaseBusTicket sends both as empty
         * strings and sends the parking session as the park-and-ride session.
         */
        override suspend fun requestBusTicket(
            ticketId: String,
            deviceId: String,
            parkingSessionId: String
        ): Session<SessionDetailTicketing> =
            purchaseBusTicket(ticketId, deviceId, null, parkingSessionId, null)

        /**
         * Returns only the response content, like the other reads.
         */
        override suspend fun fetchTermsAndConditions(): BusTicketTermsAndConditionsResponse =
            backendApi.getBusTicketTermsAndConditions().content

        // The PUT on the general conditions accepts them.
        override suspend fun acceptTermsAndConditions(): BusTicketTermsAndConditionsResponse =
            backendApi.getBusTicketTerms().content
    }
}
