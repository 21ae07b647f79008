/*
 * Session data access that combines backend calls made through Retrofit with local DAO caches.
 * fetchCurrentSessions loads running sessions and then future sessions through fetchSessions.
 * cacheSessions then rewrites the caches: it wipes the anpr, nmbs and ticketing tables, prunes
 * parking rows that were not returned and re-inserts each type. When it re-inserts parking rows,
 * it keeps their notification fields. fetchHistorySessions merges stopped sessions with gift card
 * sessions, stores parking partner ids in preferences when they change, and sorts the result by
 * stop time. Cached reads go straight to the DAOs and skip any type whose DAO is null.
 */
package unnamed

import android.content.Context
import androidx.preference.PreferenceManager
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.google.gson.Gson
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailGiftCard
import marlon.mobilefor_4411.core.model.session.SessionDetailNmbs
import marlon.mobilefor_4411.core.model.session.SessionDetailParking
import marlon.mobilefor_4411.core.model.session.SessionDetailTicketing
import marlon.mobilefor_4411.core.model.session.anpr.SessionDetailAnpr
import retrofit2.HttpException
import java.util.Calendar
import java.util.Date

interface SessionRepository {

    /**
     * These strings are computed once, when the companion is first initialized, so they stay fixed
     * for the life of the process. Both use the yyyy-MM-dd format with a US locale.
     */
    companion object SessionDates {
        val oneYearAgo: String? =
            DateUtils.formatDateUsLocale(
                "yyyy-MM-dd",
                Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.time
            )
        val fiveYearsAgo: String? =
            DateUtils.formatDateUsLocale(
                "yyyy-MM-dd",
                Calendar.getInstance().apply { add(Calendar.YEAR, -5) }.time
            )
        /**
         * This aliases oneYearAgo. fetchSessions does not use it as its default; it defaults to
         * fiveYearsAgo.
         */
        val defaultDateSince: String? = oneYearAgo
    }

    /** Gets anpr, nmbs, ticketing and parking sessions from the local cache */
    suspend fun getCachedSessions(): ArrayList<Session<*>>?

    /** Creates a new parking session in the backend */
    suspend fun startParkingSession(
        b2cCode: String,
        licensePlate: String?,
        ticketNumber: String?,
        customerNumber: String,
        dayTicket: Boolean = false,
        freeSession: Boolean = false,
        countryCode: String? = null,
        voucherCode: String? = null,
        labels: List<String>? = null,
        pmrSession: Boolean? = null
    ): Session<SessionDetailParking>

    /** Gets running & future anpr, nmbs, ticketing and parking sessions from backend */
    suspend fun fetchCurrentSessions(): ArrayList<Session<*>>

    /** Gets stopped anpr, nmbs, ticketing, parking & giftcard history sessions from backend */
    suspend fun fetchHistorySessions(page: Int): List<Session<*>>

    /** Gets sessions from backend, with the given status and/or type */
    suspend fun fetchSessions(
        @Session.Status status: String? = null,
        @Session.Type type: String? = null,
        page: Int,
        itemsPerPage: Int,
        dateSince: String? = SessionDates.fiveYearsAgo
    ): List<Session<*>>

    suspend fun getCachedParkingSessions(): List<SessionParkingDB>?

    suspend fun fetchSessionById(id: Int): Session<*>?

    suspend fun stopSession(id: Int, @Session.Type type: String): Session<*>?

    suspend fun getCachedParkingSession(id: Int): SessionParkingDB?

    class Impl(
        private val backendApi: BackendApi,
        private val context: Context,
        private val sessionANPRDBDao: PageDao?,
        private val sessionNmbsDBDao: SessionDao?,
        private val sessionBusticketDBDao: ImageDao?,
        private val sessionParkingDBDao: TokenDao?,
        private val partnerDBDao: CacheDao?
    ) : SessionRepository {

        // Builds a fresh list in the order anpr, nmbs, ticketing, parking. A null DAO, or a null
        // result from getAll, skips that type, so the result is never null even though the
        // interface allows it.
        override suspend fun getCachedSessions(): ArrayList<Session<*>> {
            val cachedSessions = arrayListOf<Session<*>>()
            sessionANPRDBDao?.getAll()?.run { cachedSessions.addAll(AnprSessionMapper.toSessionList(this)) }
            sessionNmbsDBDao?.getAll()?.run { cachedSessions.addAll(NmbsSessionMapper.toSessionList(this)) }
            sessionBusticketDBDao?.getAll()?.run { cachedSessions.addAll(BusticketSessionMapper.toSessionList(this)) }
            sessionParkingDBDao?.getAll()?.run { cachedSessions.addAll(SessionParkingMapper.toSessionList(this)) }

            return cachedSessions
        }

        // The call is synchronous. The server Date header is stamped onto the session. A missing
        // body or missing content throws, and Retrofit gives a null body for non-success
        // responses.
        override suspend fun fetchSessionById(id: Int): Session<*>? {
            val response = backendApi.getSession(id).execute()
            return response.body()?.content?.apply {
                serverDatetime = response.headers().getDate("date")
            } ?: throw Exception("Content is null")
        }

        /** Creates a new parking session in the backend */
        override suspend fun startParkingSession(
            b2cCode: String,
            licensePlate: String?,
            ticketNumber: String?,
            customerNumber: String,
            dayTicket: Boolean,
            freeSession: Boolean,
            countryCode: String?,
            voucherCode: String?,
            labels: List<String>?,
            pmrSession: Boolean?
        ): Session<SessionDetailParking> =
            backendApi.createParkingSession(
                customerNumber,
                licensePlate,
                ticketNumber,
                b2cCode,
                dayTicket,
                freeSession,
                countryCode,
                voucherCode,
                labels,
                pmrSession
            ).content

        // The test preference returns an empty list early and leaves the cache untouched. Both
        // requests ask only for page 1 with 100 items, so sessions beyond the first 100 of each
        // status are not loaded.
        override suspend fun fetchCurrentSessions(): ArrayList<Session<*>> {

            //  TEST MODE - DO NOT TOUCH // START //
            if (SharedPrefUtil.TEST_EMPTY_CURRENT_SESSION.getBoolean(context)) return ArrayList()
            //  TEST MODE - DO NOT TOUCH // END //

            val sessions = arrayListOf<Session<*>>()
            // gets currently running sessions
            val runningSessions = fetchSessions(
                status = "running",
                page = 1,
                itemsPerPage = 100,
                dateSince = SessionDates.oneYearAgo
            ).filter { it.type != "anpr-tolling" }
            // Running sessions of every type except anpr-tolling come first, then future nmbs
            // sessions.
            sessions.addAll(runningSessions)

            // gets upcoming (future) sessions
            val futureSessions =
                fetchSessions(
                    status = "future",
                    type = "nmbs",
                    page = 1,
                    itemsPerPage = 100,
                    dateSince = SessionDates.defaultDateSince
                )
            sessions.addAll(futureSessions)
            // Caching the combined list matters. clearStaleCache keeps only the parking rows whose
            // ids appear in this list.
            sessions.cacheSessions()

            return sessions
        }

        override suspend fun fetchHistorySessions(page: Int): List<Session<*>> {
            // The test preference short-circuits with an empty history and skips the partner id
            // update.
            if (SharedPrefUtil.TEST_EMPTY_HISTORY_SESSION.getBoolean(context)) return emptyList()

            // With no dateSince given, this looks back five years and reads one page of 100
            // stopped sessions.
            val sessions =
                fetchSessions(status = "stopped", page = page, itemsPerPage = 100)
            val historyGiftCardSessions = fetchHistoryGiftCardSessions()

            // Duplicates are kept. Stopped parking sessions with partners 7, 7 and 9 yield [7, 7,
            // 9]. Only the requested page feeds this list, so each page call replaces the stored
            // ids with that page's ids.
            val changedSessionList = sessions.filter { it.type == "parking" }
            val changedList =
                changedSessionList.map { (it.details as SessionDetailParking).partnerId }.toList()
            SharedPrefUtil.PARTNER_IDS_PARKED_IN_LAST_YEAR.apply {
                val partnerIds = ArrayList(changedList)
                // The stored JSON, or the JSON of defaultValue if none is stored, is compared with
                // the new list's JSON. The preference is written only when they differ.
                if (PreferenceManager.getDefaultSharedPreferences(context)
                        .getString(key, Gson().toJson(defaultValue)) != Gson().toJson(partnerIds)
                ) {
                    saveString(context, Gson().toJson(partnerIds))
                }
            }

            // Gift card sessions are merged before sorting, so both kinds interleave by stop time,
            // latest first.
            return (sessions + historyGiftCardSessions).sortedWith(TimeStopComparator())
        }

        // Shared by the current and history fetches. It throws HttpException on any non-success
        // status. A successful response with null content yields an empty list.
        override suspend fun fetchSessions(
            @Session.Status status: String?,
            @Session.Type type: String?,
            page: Int,
            itemsPerPage: Int,
            dateSince: String?
        ): List<Session<*>> {

            val response = backendApi.getSessionsList(
                status = status,
                type = type,
                pageNumber = page,
                itemsPerPage = itemsPerPage,
                date = dateSince
            ).execute()
            if (!response.isSuccessful) throw HttpException(response)

            val sessions = ArrayList<Session<*>>()
            response.body()?.content?.let { content -> sessions.addAll(content) }

            // We save the response "date" header, it should be the server's "now" timestamp
            val serverDatetime: Date? = response.headers().getDate("date")
            for (session: Session<*> in sessions) {
                session.serverDatetime = serverDatetime
                if (session.type == "nmbs") (session.details as? SessionDetailNmbs)
                // The partner is resolved from the local partner table by partnerId. A null DAO or
                // an unknown id leaves partner null.
                if (session.type == "parking") ((session.details as? SessionDetailParking)?.apply {
                    partner = partnerDBDao?.getById(partnerId)
                })
            }

            return sessions
        }

        override suspend fun stopSession(
            id: Int,
            @Session.Type type: String
        ): Session<*>? {
            // Only parking sessions can be stopped. Any other type throws IllegalArgumentException
            // before any request is made.
            return when (type) {
                "parking" -> backendApi.updateParkingSession(id, id).content
                else -> throw IllegalArgumentException("Type: $type not supported.")
            }
        }

        /** Fetches all gift card sessions using session method for gift card */
        suspend fun fetchHistoryGiftCardSessions(): List<Session<SessionDetailGiftCard>> {
            // Gift cards are requested once per billing option, using its customer number, and
            // each card is mapped to a session. An HttpException stops the loop and returns the
            // cards gathered so far. Other exceptions propagate to fetchHistorySessions.
            val historyGiftCardSessions = arrayListOf<Session<SessionDetailGiftCard>>()

            try {
                val billingOptions = BillingOptionsHelper.getBillingOptions(context)
                billingOptions.forEach { billingOption ->
                    val giftCards = backendApi.getGiftCards(billingOption.customerNumber).content
                    historyGiftCardSessions.addAll(giftCards.map { it.toSession() })
                }
            } catch (e: HttpException) {
                Logger.error("fetchHistoryGiftCardSessions() failed: ${e.message}")
            }

            return historyGiftCardSessions
        }

        // Returns the raw parking rows, or null when the DAO is absent.
        override suspend fun getCachedParkingSessions() = sessionParkingDBDao?.getAll()

        override suspend fun getCachedParkingSession(id: Int) = sessionParkingDBDao?.getById(id)

        // Clearing runs before the try block. If any insert throws, the error is only logged, and
        // the types after it stay empty until the next successful fetch. The casts hold at runtime
        // because filter builds an ArrayList. The element types are not checked.
        fun ArrayList<Session<*>>.cacheSessions() {
            clearStaleCache(this)
            try {
                cacheAnprSessions(this.filter { it.type == "anpr" } as ArrayList<Session<SessionDetailAnpr>>)
                cacheNmbsSessions(this.filter { it.type == "nmbs" } as ArrayList<Session<SessionDetailNmbs>>)
                cacheBusticketSessions(this.filter { it.type == "ticketing" } as ArrayList<Session<SessionDetailTicketing>>)
                cacheParkingSessions(this.filter { it.type == "parking" } as ArrayList<Session<SessionDetailParking>>)
            } catch (error: Exception) {
                Logger.log("cacheSessions() failed: $error")
            }
        }

        // anpr, nmbs and ticketing rows are always deleted in full. Parking rows go only when
        // their id matches no session of any type in newSessions. For cached ids 1, 2 and 3 and
        // new ids 2, 3 and 4, only row 1 is deleted. Rows 2 and 3 survive so cacheParkingSessions
        // can copy their notification fields.
        fun clearStaleCache(newSessions: ArrayList<Session<*>>) {
            sessionANPRDBDao?.deleteAll()
            sessionNmbsDBDao?.deleteAll()
            sessionBusticketDBDao?.deleteAll()

            // deletes any previously cached parking session which is not in the newSessions list.
            // diff = oldCachedSessions - newSessions
            val oldCachedParkingSessions = sessionParkingDBDao?.getAll()
            val expiredParkingSessions = oldCachedParkingSessions?.filter { cachedSession ->
                newSessions.none { it.id == cachedSession.id }
            }
            expiredParkingSessions?.forEach { sessionParkingDBDao?.delete(it) }
        }

        fun cacheAnprSessions(anprSessions: ArrayList<Session<SessionDetailAnpr>>) {
            sessionANPRDBDao?.insertAll(AnprSessionMapper.toDbList(anprSessions))
        }

        fun cacheBusticketSessions(busticketSessions: ArrayList<Session<SessionDetailTicketing>>) {
            sessionBusticketDBDao?.insertAll(BusticketSessionMapper.toDbList(busticketSessions))
        }

        fun cacheNmbsSessions(nmbsSessions: ArrayList<Session<SessionDetailNmbs>>) {
            sessionNmbsDBDao?.insertAll(NmbsSessionMapper.toDbList(nmbsSessions))
        }

        // This must run after clearStaleCache. It reads the surviving rows before inserting, and
        // copies lastNotificationTime, wasLastNotified and notificationId onto new rows with the
        // same id. New ids keep the mapper's values.
        fun cacheParkingSessions(parkingSession: ArrayList<Session<SessionDetailParking>>) {
            val parkingSessions = SessionParkingMapper.toDbList(parkingSession)
            // keeps the notification values of sessions that were already cached
            val oldParkingSessions = sessionParkingDBDao?.getAll()
            parkingSessions.forEach { newSession ->
                oldParkingSessions?.firstOrNull { it.id == newSession.id }?.let { oldSession ->
                    newSession.apply {
                        lastNotificationTime = oldSession.lastNotificationTime
                        wasLastNotified = oldSession.wasLastNotified
                        notificationId = oldSession.notificationId
                    }
                }
            }

            sessionParkingDBDao?.insertAll(parkingSessions)
        }

        // Sorts by timeStop in descending order by swapping the arguments to compareValues.
        // Because compareValues treats null as smallest, sessions with no stop time sort last.
        // Stops at 10:00 and 12:00 order as 12:00 then 10:00.
        private class TimeStopComparator : Comparator<Any> {
            override fun compare(o1: Any?, o2: Any?) =
                compareValues((o2 as Session<*>).timeStop, (o1 as Session<*>).timeStop)
        }
    }
}
