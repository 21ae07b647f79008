/*
 * Declares the HTTP endpoints of one backend as a Retrofit interface. Retrofit generates the
 * implementation, turning each argument into a path segment, query parameter, form field or
 * request body and decoding the reply with the converters of the Retrofit instance that builds it.
 * Most methods are suspend functions that return the decoded body and throw on a non-success
 * status. The v2 calls wrap that body in BaseResponseContainer, while the v3, ANPR and
 * notification calls decode straight into the domain type. Customer-scoped calls put the customer
 * number in the path, and phone-scoped calls add the msisdn after it. No state is kept here.
 */
package unnamed

import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.CustomerV3
import com.landeto.mf4411.domain.Invoice
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.domain.Mandate
import com.landeto.mf4411.domain.PaymentMethodInfo
import com.landeto.mf4411.domain.PhoneDetails
import com.landeto.mf4411.domain.PhoneLicensePlate
import com.landeto.mf4411.domain.ServiceParking
import com.landeto.mf4411.domain.TCModel
import com.landeto.mf4411.domain.WebsiteToken
import com.landeto.mf4411.domain.bus.BusTicketBundleSerial
import com.landeto.mf4411.domain.bus.BusTicketProduct
import com.landeto.mf4411.domain.bus.BusTicketTermsAndConditionsResponse
import com.landeto.mf4411.domain.bus.PurchasedBusTicketBundle
import com.landeto.mf4411.domain.garage.AnprGarage
import com.landeto.mf4411.domain.giftcard.RedeemedGiftCard
import com.landeto.mf4411.domain.label.MultiLabelBody
import com.landeto.mf4411.domain.label.SingleLabelBody
import com.landeto.mf4411.domain.nmbs.NmbsProduct
import com.landeto.mf4411.domain.nmbs.NmbsStation
import com.landeto.mf4411.domain.nmbs.NmbsTicketRequest
import com.landeto.mf4411.domain.nmbs.NmbsTraveller
import com.landeto.mf4411.domain.parking.ParkingGarage
import com.landeto.mf4411.domain.parking.Partner
import com.landeto.mf4411.domain.parking.Place
import com.landeto.mf4411.domain.parking.Zone
import com.landeto.mf4411.domain.push_notification.PushNotificationTokenInfo
import com.landeto.mf4411.domain.push_notification.UpdatePushNotificationTokenBody
import com.landeto.mf4411.domain.services.Service
import com.landeto.mf4411.domain.services.ServiceItemModel
import marlon.mobilefor_4411.core.backend.response.BaseResponseContainer
import marlon.mobilefor_4411.core.model.BackendPaymentMethod
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetail
import marlon.mobilefor_4411.core.model.session.SessionDetailNmbs
import marlon.mobilefor_4411.core.model.session.SessionDetailParking
import marlon.mobilefor_4411.core.model.session.SessionDetailTicketing
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.ArrayList

/**
 * Paths that start with a slash resolve against the host root of the base URL and drop any path
 * the base URL has. Paths without one, as in the phones and services calls, resolve relative to
 * the base URL's path. Both forms reach the same URL only when the base URL has no path of its
 * own.
 */
interface BackendApi {
    /**
     * This sends a PUT with no body and no parameters, and decodes the reply as the same TCModel
     * that getTermsAndConditions reads with a GET on this path.
     */
    @PUT("/v2/terms-and-conditions")
    suspend fun acceptTermsAndConditions(): BaseResponseContainer<TCModel>

    @GET("/v2/parkinggarages")
    suspend fun getParkingGarages(): BaseResponseContainer<List<ParkingGarage>>

    /**
     * Both query values are non-null, so service and country are always in the query string.
     */
    @GET("/v2/partners")
    suspend fun getPartners(
        @Query("service")
        @Service
        service: String,
        @Query("country")
        countryCode: String
    ): BaseResponseContainer<ArrayList<Partner>>

    /**
     * A caller that omits parkAndRide still sends it, as park_and_ride=false, because the Kotlin
     * default fills the argument before Retrofit sees it.
     */
    @GET("/v2/partners/{partnerId}/places")
    suspend fun getPlaces(
        @Path("partnerId") partnerId: Int,
        @Query("park_and_ride") parkAndRide: Boolean = false
    ): BaseResponseContainer<ArrayList<Place>>

    /**
     * b2ccode fills the {code} segment and is URL-encoded, since encoded is not set; the country
     * goes in the query.
     */
    @GET("/v2/partners/{partnerId}/places/{code}")
    suspend fun getPartnerPlace(
        @Path("partnerId") partnerId: Int,
        @Path("code") b2ccode: String,
        @Query("country") countryCode: String
    ): BaseResponseContainer<Place>

    /**
     * Both flags always reach the query. For example, getZones(7) requests
     * /v2/partners/7/zones?park_and_ride=false&include_residential=true.
     */
    @GET("/v2/partners/{partnerId}/zones")
    suspend fun getZones(
        @Path("partnerId") partnerId: Int,
        @Query("park_and_ride") parkAndRide: Boolean = false,
        @Query("include_residential") includeResidential: Boolean = true
    ): BaseResponseContainer<ArrayList<Zone>>

    @GET("/v2/partners/{partnerId}/zones/{code}")
    suspend fun getZone(
        @Path("partnerId") partnerId: Int,
        @Path("code") b2ccode: String,
        @Query("country") countryCode: String
    ): BaseResponseContainer<Zone>

    /**
     * The five values go form-encoded in the POST body, so username and password never appear in
     * the URL. All five are non-null and always sent.
     */
    @FormUrlEncoded
    @POST("/v2/oauth/token")
    suspend fun requestToken(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String,
        @Field("redirect_uri") redirectUri: String
    ): BaseResponseContainer<TokenResponse>

    /**
     * The request has no arguments and no body, so nothing in this call names the token to revoke.
     */
    @POST("/v2/oauth/revoke-token")
    suspend fun revokeToken(): BaseResponseContainer<EmptyResponse>

    @GET("/v2/customer/customers")
    suspend fun getCustomers(): BaseResponseContainer<List<Customer>>

    @GET("/v2/customer/customers/{customerNumber}")
    suspend fun getCustomer(
        @Path("customerNumber")
        customerNumber: String
    ): BaseResponseContainer<Customer>

    /**
     * The literal segment me takes the place of the msisdn used by getPhone. The path has no
     * leading slash, so it resolves relative to the base URL.
     */
    @GET("v2/customer/customers/{customerNumber}/phones/me")
    suspend fun getMyPhone(
        @Path("customerNumber")
        customerNumber: String
    ): BaseResponseContainer<PhoneDetails>

    @GET("v2/customer/customers/{customerNumber}/phones/{msisdn}")
    suspend fun getPhone(
        @Path("customerNumber")
        customerNumber: String,
        @Path("msisdn")
        msisdn: String
    ): BaseResponseContainer<PhoneDetails>

    /**
     * A null search, page_number or items_per_page is left out of the query entirely.
     */
    @GET("v2/customer/customers/{customerNumber}/phones")
    suspend fun searchPhones(
        @Path("customerNumber") customerNumber: String,
        @Query("search") search: String?,
        @Query("page_number") pageNumber: Int?,
        @Query("items_per_page") itemsPerPage: Int?
    ): BaseResponseContainer<List<PhoneDetails>>

    /**
     * The msisdn is sent as a form field here, while getPhone, updatePhone and deletePhone take it
     * as a path segment.
     */
    @FormUrlEncoded
    @POST("v2/customer/customers/{customerNumber}/phones")
    suspend fun addPhone(
        @Path("customerNumber")
        customerNumber: String,
        @Field("msisdn")
        msisdn: String
    ): BaseResponseContainer<PhoneDetails>

    /**
     * Every setting but the name is non-null and always sent; a null name is left out.
     */
    @FormUrlEncoded
    @PUT("v2/customer/customers/{customerNumber}/phones/{msisdn}")
    suspend fun updatePhone(
        @Path("customerNumber")
        customerNumber: String,
        @Path("msisdn")
        msisdn: String,
        @Field("name")
        name: String?,
        @Field("administrator")
        administrator: Boolean,
        @Field("credit_limit")
        creditLimit: Int,
        @Field("language_id")
        languageId: Int,
        @Field("confirmation_messages")
        confirmationMessages: Boolean,
        @Field("notification_bills")
        notificationBills: Boolean,
        @Field("credit_enabled")
        creditEnabled: Boolean,
        @Field("credit_reset_on_billing")
        creditResetOnBilling: Boolean
    ): BaseResponseContainer<EmptyResponse>

    /**
     * Only the two path segments identify the phone; no body is sent.
     */
    @DELETE("v2/customer/customers/{customerNumber}/phones/{msisdn}")
    suspend fun deletePhone(
        @Path("customerNumber") customerNumber: String,
        @Path("msisdn")
        msisdn: String
    ): BaseResponseContainer<EmptyResponse>

    /**
     * Each nullable field is left out of the form when null. pmrCode is non-null, so pmr_code is
     * sent on every call, even when all other fields are null. The payload is typed Any, so
     * callers must cast what they read from it. The bracketed field names are sent literally,
     * URL-encoded.
     */
    @FormUrlEncoded
    @PUT("/v2/customer/customers/{customerNumber}")
    suspend fun updateCustomer(
        @Path("customerNumber")
        customerNumber: String,
        @Field("firstname")
        firstname: String?,
        @Field("lastname")
        lastname: String?,
        @Field("street")
        street: String?,
        @Field("postal")
        postal: String?,
        @Field("city")
        city: String?,
        @Field("country_id")
        countryId: Int?,
        @Field("language_id")
        languageId: Int?,
        @Field("services[parking][active]")
        parkingServiceActive: Boolean?,
        @Field("services[charging][active]")
        chargingServiceActive: Boolean?,
        @Field("services[ticketing][active]")
        ticketingServiceActive: Boolean?,
        @Field("services[anpr][active]")
        anprServiceActive: Boolean?,
        @Field("services[nmbs][active]")
        nmbsServiceActive: Boolean?,
        @Field("pmr_code")
        pmrCode: String,
        @Field("pmr_consent")
        pmrConsent: Boolean?
    ): BaseResponseContainer<Any>

    /**
     * The list elements are BackendPaymentMethod from the core model, not a domain type.
     */
    @GET("/v2/customer/customers/{customerNumber}/payment-methods")
    suspend fun getPaymentMethods(
        @Path("customerNumber") customerNumber: String
    ): BaseResponseContainer<List<BackendPaymentMethod>>

    /**
     * This shares its endpoint with updatePaymentMethodIban and differs only in the data[...]
     * fields. Every card field is non-null and always sent.
     */
    @FormUrlEncoded
    @POST("/v2/customer/customers/{customerNumber}/payment-method")
    suspend fun updatePaymentMethod(
        @Path("customerNumber") customerNumber: String,
        @Field("payment_method") paymentMethodId: String,
        @Field("data[alias]") alias: String,
        @Field("data[card_name]") cardName: String,
        @Field("data[card_number]") cardNumber: String,
        @Field("data[card_expiry]") cardExpiry: String
    ): BaseResponseContainer<EmptyResponse>

    /**
     * A null IBAN is left out of the form, as for telco billing, which needs no data.
     */
    @FormUrlEncoded
    @POST("/v2/customer/customers/{customerNumber}/payment-method")
    suspend fun updatePaymentMethodIban(
        @Path("customerNumber") customerNumber: String,
        @Field("payment_method") paymentMethodId: String,
        @Field("data[iban]") ibanNumber: String?
    ): BaseResponseContainer<EmptyResponse>

    /**
     * returnUrl and branding are sent as form fields, and the reply decodes into a Mandate.
     */
    @FormUrlEncoded
    @POST("/v2/customer/customers/{customerNumber}/create-mandate-request")
    suspend fun createMandate(
        @Path("customerNumber") customerNumber: String,
        @Field("returnUrl") returnUrl: String,
        @Field("branding") branding: String
    ): BaseResponseContainer<Mandate>

    /**
     * The customer number is a path segment and the reply is a list inside the container.
     */
    @GET("/v2/customer/customers/{customerNumber}/license-plates")
    suspend fun getLicensePlates(
        @Path("customerNumber")
        customerNumber: String
    ): BaseResponseContainer<List<LicensePlate>>

    /**
     * A null field (anpr, phone, expiry_date, ...) is left out of the form.
     */
    @FormUrlEncoded
    @POST("/v2/customer/customers/{customerNumber}/license-plates")
    suspend fun addLicensePlate(
        @Path("customerNumber")
        customerNumber: String,
        @Field("licenseplate")
        number: String,
        @Field("phone")
        phoneNumber: String?,
        @Field("name")
        name: String?,
        @Field("country")
        country: String?,
        @Field("anpr")
        isAnprEnabled: Boolean?,
        @Field("expiry_date")
        expiryDate: String?
    ): BaseResponseContainer<EmptyResponse>

    /**
     * The plate number moves from the licenseplate form field used by addLicensePlate into the
     * path. The remaining fields follow the same rule: a null value is not sent.
     */
    @FormUrlEncoded
    @PUT("/v2/customer/customers/{customerNumber}/license-plates/{licensePlateNumber}")
    suspend fun updateLicensePlate(
        @Path("customerNumber")
        customerNumber: String,
        @Path("licensePlateNumber")
        licensePlateNumber: String,
        @Field("phone")
        phoneNumber: String?,
        @Field("name")
        name: String?,
        @Field("country")
        country: String?,
        @Field("anpr")
        isAnprEnabled: Boolean?,
        @Field("expiry_date")
        expiryDate: String?
    ): BaseResponseContainer<EmptyResponse>

    /**
     * The new address is the only form field, and the reply carries no data.
     */
    @FormUrlEncoded
    @POST("/v2/customer/customers/{customerNumber}/change-email")
    suspend fun changeEmail(
        @Path("customerNumber")
        customerNumber: String,
        @Field("email")
        email: String
    ): BaseResponseContainer<EmptyResponse>

    /**
     * The plate number is URL-encoded into the last path segment.
     */
    @DELETE("/v2/customer/customers/{customerNumber}/license-plates/{plateNumber}")
    suspend fun deleteLicensePlate(
        @Path("customerNumber")
        customerNumber: String,
        @Path("plateNumber")
        plateNumber: String
    ): BaseResponseContainer<EmptyResponse>

    /**
     * status and type are left out of the query when null, while paging is always sent. For
     * example, getSessions(null, null, 1, 20) requests
     * /v2/sessions?page_number=1&items_per_page=20.
     */
    @GET("/v2/sessions")
    suspend fun getSessions(
        @Session.Status
        @Query("status")
        status: String?,
        @Session.Type
        @Query("type")
        type: String?,
        @Query("page_number")
        pageNumber: Int,
        @Query("items_per_page")
        itemsPerPage: Int
    ): BaseResponseContainer<Session.List>

    /**
     * Nothing is sent until the Call is executed or enqueued. A null status, type or date is left
     * out of the query, as in getSessions; started_since is added.
     */
    @GET("/v2/sessions")
    fun getSessionsList(
        @Session.Status
        @Query("status")
        status: String?,
        @Session.Type
        @Query("type")
        type: String?,
        @Query("page_number")
        pageNumber: Int,
        @Query("items_per_page")
        itemsPerPage: Int,
        @Query("started_since")
        date: String?
    ): Call<BaseResponseContainer<Session.List>>

    /**
     * This returns a Call, so the request runs only when the caller executes or enqueues it. The
     * detail type stays the generic SessionDetail.
     */
    @GET("/v2/sessions/{id}")
    fun getSession(
        @Path("id") id: Int
    ): Call<BaseResponseContainer<Session<SessionDetail>>>

    /**
     * The path has no leading slash, so it resolves relative to the base URL like the other phone
     * routes.
     */
    @GET("v2/customer/customers/{customerNumber}/phones/{msisdn}/services/parking")
    suspend fun getParkingService(
        @Path("customerNumber") customerNumber: String,
        @Path("msisdn") msisdn: String
    ): BaseResponseContainer<ServiceParking>

    /**
     * All four values are non-null, so every call sends the complete settings set, not only the
     * changed ones.
     */
    @PUT("v2/customer/customers/{customerNumber}/phones/{msisdn}/services/parking")
    @FormUrlEncoded
    suspend fun updateParkingService(
        @Path("customerNumber") customerNumber: String,
        @Path("msisdn") msisdn: String,
        @Field("active") active: Boolean,
        @Field("settings[end_warning_period]") endWarningPeriod: Int,
        @Field("settings[end_session_notification]") endSessionNotification: Boolean,
        @Field("settings[default_duration]") defaultDuration: Int,
    ): BaseResponseContainer<ServiceParking>

    /**
     * labels[] is repeated once per list element, so an empty or null list sends no label field at
     * all. A null licenseplate, ticket_number, country, voucher_code or pmr_session is left out.
     */
    @POST("/v2/parking/sessions")
    @FormUrlEncoded
    suspend fun createParkingSession(
        @Field("customer")
        customerNumber: String,
        @Field("licenseplate")
        licensePlate: String?,
        @Field("ticket_number")
        ticketNumber: String?,
        @Field("location")
        location: String,
        @Field("dayticket")
        dayTicket: Boolean,
        @Field("free_session")
        freeSession: Boolean,
        @Field("country")
        countryCode: String?,
        @Field("voucher_code")
        voucherCode: String?,
        @Field("labels[]")
        label: List<String>?,
        @Field("pmr_session")
        pmrSession: Boolean?
    ): BaseResponseContainer<Session<SessionDetailParking>>

    @PUT("/v2/parking/sessions/{sessionId}")
    @FormUrlEncoded
    suspend fun updateParkingSession(
        @Path("sessionId") sessionId: Int,
        @Field("sessionId") sessionIdd: Int
    ): BaseResponseContainer<Session<*>>

    /**
     * The reply decodes into the same ServiceItemModel that the charging calls use.
     */
    @GET("v2/customer/customers/{customerNumber}/phones/{msisdn}/services/ticketing")
    suspend fun getTicketingService(
        @Path("customerNumber") customerNumber: String,
        @Path("msisdn") msisdn: String
    ): BaseResponseContainer<ServiceItemModel>

    /**
     * Only the active flag can be changed through this call.
     */
    @PUT("v2/customer/customers/{customerNumber}/phones/{msisdn}/services/ticketing")
    @FormUrlEncoded
    suspend fun updateTicketingService(
        @Path("customerNumber") customerNumber: String,
        @Path("msisdn") msisdn: String,
        @Field("active") active: Boolean
    ): BaseResponseContainer<ServiceItemModel>

    /**
     * This route matches getTicketingService with the last path segment changed.
     */
    @GET("v2/customer/customers/{customerNumber}/phones/{msisdn}/services/charging")
    suspend fun getChargingService(
        @Path("customerNumber") customerNumber: String,
        @Path("msisdn") msisdn: String
    ): BaseResponseContainer<ServiceItemModel>

    /**
     * As with ticketing, active is the only field sent.
     */
    @PUT("v2/customer/customers/{customerNumber}/phones/{msisdn}/services/charging")
    @FormUrlEncoded
    suspend fun updateChargingService(
        @Path("customerNumber") customerNumber: String,
        @Path("msisdn") msisdn: String,
        @Field("active") active: Boolean
    ): BaseResponseContainer<ServiceItemModel>

    /**
     * All five fields are non-null and always sent. An empty string for the park-and-ride id still
     * goes out, as a field with an empty value.
     */
    @POST("/v2/ticketing/sessions")
    @FormUrlEncoded
    suspend fun createTicketingSession(
        @Field("ticket_id")
        ticketId: String,
        @Field("device_id")
        deviceId: String,
        @Field("bundle_serial")
        bundleSerial: String,
        @Field("park_and_ride_parking_session_id")
        parkAndRideSessionId: String,
        @Field("customer")
        customerId: String
    ): BaseResponseContainer<Session<SessionDetailTicketing>>

    // Nmbs
    @GET("/v2/nmbs/travelers")
    suspend fun getNmbsTravelers(): BaseResponseContainer<List<NmbsTraveller>>

    /**
     * The traveller object is serialized by the configured converter as the whole request body.
     */
    @POST("/v2/nmbs/travelers")
    suspend fun createNmbsTraveller(
        @Body nmbsTraveller: NmbsTraveller
    ): BaseResponseContainer<NmbsTraveller>

    /**
     * This returns a Call whose payload is typed Any, so nothing is sent until the Call is
     * executed or enqueued.
     */
    @PUT("/v2/nmbs/travelers/{travellerId}")
    fun updateNmbsTraveler(
        @Path("travellerId") travellerId: Int,
        @Body nmbsTraveller: NmbsTraveller,
    ): Call<BaseResponseContainer<Any>>

    @GET("/v2/nmbs/stations")
    suspend fun getNmbsStations(): BaseResponseContainer<List<NmbsStation>>

    /**
     * All six filters are required and sent as query parameters.
     */
    @GET("/v2/nmbs/products")
    suspend fun getNmbsProducts(
        @Query("departure_date")
        departureDate: String,
        @Query("departure_station_id")
        departureStationId: String,
        @Query("destination_station_id")
        destinationStationId: String,
        @Query("journey_type")
        journeyType: String,
        @Query("travel_class")
        travelClass: String,
        @Query("traveler_type")
        travellerType: String
    ): BaseResponseContainer<List<NmbsProduct>>

    /**
     * The request object becomes the body, and the reply is an NMBS session with SessionDetailNmbs
     * detail.
     */
    @POST("/v2/nmbs/tickets")
    suspend fun createNmbsTicket(
        @Body nmbsTicketRequest: NmbsTicketRequest
    ): BaseResponseContainer<Session<SessionDetailNmbs>>

    // Phone
    @POST("/v2/phone/set-password")
    @FormUrlEncoded
    suspend fun changePassword(
        @Field("old-password")
        oldPassword: String,
        @Field("password")
        newPassword: String
    ): BaseResponseContainer<EmptyResponse>

    /**
     * The phone number and language are sent as form fields.
     */
    @POST("/v2/phone/activation")
    @FormUrlEncoded
    suspend fun requestPhoneActivation(
        @Field("msisdn")
        phoneNumber: String,
        @Field("language_id")
        languageId: Int
    ): BaseResponseContainer<EmptyResponse>

    /**
     * The activation code travels in the URL query here, while activatePhone sends it in the form
     * body.
     */
    @GET("/v2/phone/verify")
    suspend fun verifyPhone(
        @Query("msisdn")
        phoneNumber: String,
        @Query("activation_code")
        activationCode: String,
    ): BaseResponseContainer<EmptyResponse>

    /**
     * The msisdn, code and password are all non-null form fields.
     */
    @POST("/v2/phone/activate")
    @FormUrlEncoded
    suspend fun activatePhone(
        @Field("msisdn")
        phoneNumber: String,
        @Field("activation_code")
        activationCode: String,
        @Field("password")
        password: String,
    ): BaseResponseContainer<EmptyResponse>

    /**
     * The reply is a v3 response decoded directly into a list of strings, with no container.
     */
    @GET("/v3/customer/customers/{customerNumber}/labels")
    suspend fun getCustomerLabels(
        @Path("customerNumber") customerNumber: String
    ): ArrayList<String>

    /**
     * The body is serialized from MultiLabelBody, and the reply is the whole customer as
     * CustomerV3.
     */
    @POST("/v3/customer/customers/{customerNumber}/labels")
    suspend fun createCustomerLabels(
        @Path("customerNumber") customerNumber: String,
        @Body sessionLabels: MultiLabelBody
    ): CustomerV3

    /**
     * The same path as createCustomerLabels is used with PUT and a single-label body.
     */
    @PUT("/v3/customer/customers/{customerNumber}/labels")
    suspend fun updateCustomerLabel(
        @Path("customerNumber") customerNumber: String,
        @Body sessionLabel: SingleLabelBody
    ): CustomerV3

    /**
     * The label is URL-encoded into the last path segment, and the reply is the updated
     * CustomerV3.
     */
    @DELETE("/v3/customer/customers/{customerNumber}/labels/{label}")
    suspend fun deleteCustomerLabel(
        @Path("customerNumber") customerNumber: String,
        @Path("label") label: String
    ): CustomerV3

    /**
     * The path lies outside /v2 and the reply is a bare list. A false app flag is still sent as
     * app=false.
     */
    @GET("/anpr/locations")
    suspend fun getAnprGarages(
        @Query("app") app: Boolean
    ): List<AnprGarage>

    /**
     * The reply decodes directly into PushNotificationTokenInfo, with no container.
     */
    @POST("/notifications/notifications/customers")
    suspend fun registerPushToken(@Body body: UpdatePushNotificationTokenBody): PushNotificationTokenInfo

    @GET("/notifications/notifications/customers")
    suspend fun getPushNotificationToken(
        @Query("customer_number") customerNumber: String,
        @Query("phone_number") phoneNumber: String
    ): PushNotificationTokenInfo

    /**
     * The target is identified by two query parameters rather than the path, and the reply body is
     * read as a String.
     */
    @DELETE("/notifications/notifications/customers")
    suspend fun deletePushNotification(
        @Query("customer_number") customerNumber: String,
        @Query("phone_number") phoneNumber: String
    ): String

    /**
     * All six parameters are required. Several kinds of location have to be passed in the single
     * types string.
     */
    @GET("/v2/locations")
    suspend fun getLocations(
        @Query("latitude")
        latitude: Double,
        @Query("longitude")
        longitude: Double,
        @Query("radius")
        radiusInMeters: Int,
        @Query("park_and_ride")
        parkAndRide: Boolean,
        @Query("country")
        countryCode: String,
        @Query("types")
        types: String
    ): BaseResponseContainer<List<Place>>

    /**
     * The customer number is a path segment, and the reply is wrapped as Invoice.List.
     */
    @GET("/v2/customer/customers/{customerNumber}/statements")
    suspend fun getInvoices(@Path("customerNumber") customerNumber: String): BaseResponseContainer<Invoice.List>

    /**
     * This v3 endpoint returns PaymentMethodInfo with no container.
     */
    @GET("/v3/customer/customers/{customerNumber}/payment-method-info")
    suspend fun getPaymentMethodInfo(
        @Path("customerNumber") customerNumber: String
    ): PaymentMethodInfo

    /**
     * Unlike the customer routes, the customer number goes in the query as customer, not in the
     * path.
     */
    @GET("/v2/giftcard/giftcards")
    suspend fun getGiftCards(
        @Query("customer")
        customerNumber: String
    ): BaseResponseContainer<List<RedeemedGiftCard>>

    @GET("/v2/ticketing/ticket-list")
    suspend fun getBusTicketProducts(): BaseResponseContainer<List<BusTicketProduct>>

    @GET("/v2/ticketing/general-conditions")
    suspend fun getBusTicketTermsAndConditions(): BaseResponseContainer<BusTicketTermsAndConditionsResponse>

    /**
     * This sends a PUT with no body to the same path that getBusTicketTermsAndConditions reads
     * with a GET, and decodes the same response type.
     */
    @PUT("/v2/ticketing/general-conditions")
    suspend fun getBusTicketTerms(): BaseResponseContainer<BusTicketTermsAndConditionsResponse>

    /**
     * The sku and customer number are sent as form fields, and the reply decodes into a
     * BusTicketBundleSerial.
     */
    @POST("/v2/ticketing/purchase-bundle")
    @FormUrlEncoded
    suspend fun purchaseBusTicket(
        @Field("sku") sku: String,
        @Field("customer") customerNumber: String
    ): BaseResponseContainer<BusTicketBundleSerial>

    @GET("/v2/ticketing/ticket-bundles")
    suspend fun getPurchasedBusTicketBundles(): BaseResponseContainer<List<PurchasedBusTicketBundle>>

    /**
     * The request has no arguments and no body.
     */
    @POST("/v2/website/login")
    suspend fun websiteLogin(): BaseResponseContainer<WebsiteToken>

    @GET("/v2/terms-and-conditions")
    suspend fun getTermsAndConditions(): BaseResponseContainer<TCModel>

    /**
     * include_is_admin is always sent and defaults to false.
     */
    @GET("/v2/phone/{id}/licenseplates")
    suspend fun getPhoneLicensePlates(
        @Path("id") id: String,
        @Query("include_is_admin") includeIsAdmin: Boolean = false
    ): BaseResponseContainer<List<PhoneLicensePlate>>

    /**
     * The whole PhoneLicensePlate object is serialized as the body, and the reply carries no data.
     */
    @PUT("/v2/phone/{id}/licenseplates")
    suspend fun updatePhoneLicensePlate(
        @Path("id") id: String,
        @Body phoneLicensePlate: PhoneLicensePlate
    ): BaseResponseContainer<EmptyResponse>
}
