/*
 * Turns a list of sessions into flat lists for an adapter, with a header item placed before each
 * run of related sessions. buildSessionListItems first orders sessions with sortSessionsByType,
 * then groups them by type and sub-type and emits one header per group. buildDateGroupedItems
 * instead groups sessions by the calendar day on which they stopped. addAvailableParkAndRide edits
 * its receiver in place, and allNmbsDeparturesUpcoming checks the departure dates of train
 * sessions.
 */
package unnamed

import android.content.Context
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailNmbs
import marlon.mobilefor_4411.core.model.session.SessionDetailParkAndRide
import marlon.mobilefor_4411.core.model.session.SessionDetailParking
import java.util.Calendar
import java.util.Date

fun List<Session<*>>.buildSessionListItems(context: Context): List<Adapterable> {
    // groupBy keeps its keys in order of first appearance, so the type order set by
    // sortSessionsByType (parking, anpr, ticketing, nmbs) becomes the header order. The sort has
    // already left out every other type.
    val adapterableItems = sortSessionsByType()
        .groupBy { it.type }
        .flatMap { (type, groupedItems) ->
            when (type) {
                "parking" -> {
                    // The cast throws ClassCastException if a parking session carries other
                    // details. Within each sub-type the start-time order is kept, and onstreet and
                    // any unknown sub-type both get the same parking-tickets header.
                    groupedItems
                        .groupBy { (it.details as SessionDetailParking).parkingType }
                        .flatMap { (parkingSubType, parkingSubTypeGroupedItems) ->
                            val list = mutableListOf<Adapterable>()
                            when (parkingSubType) {
                                "voucher" -> list.add(HeaderAdapterable(context.getString(R.string.current_session_voucher_divider_label)))
                                "onstreet" -> list.add(HeaderAdapterable(context.getString(R.string.parking_tickets)))
                                else -> list.add(HeaderAdapterable(context.getString(R.string.parking_tickets)))
                            }
                            list.addAll(parkingSubTypeGroupedItems)
                            list
                        }
                }
                "ticketing" -> {
                    mutableListOf<Adapterable>().apply {
                        add(HeaderAdapterable(context.getString(R.string.bus_tickets)))
                        addAll(groupedItems)
                    }
                }
                "anpr" -> {
                    mutableListOf<Adapterable>().apply {
                        add(HeaderAdapterable(context.getString(R.string.current_sessions_offstreet_divider_label)))
                        addAll(groupedItems)
                    }
                }
                "nmbs" -> {
                    // The sorted input places running sessions before future ones, so the running
                    // header comes first.
                    groupedItems
                        .groupBy { (it.status) }
                        .flatMap { (status, groupedItemsByStatus) ->
                            val list = mutableListOf<Adapterable>()
                            // A status other than running or future would get no header, but
                            // sortSessionsByType only passes those two.
                            when (status) {
                                "running" -> list.add(HeaderAdapterable(context.getString(R.string.train)))
                                "future" -> list.add(HeaderAdapterable(context.getString(R.string.train_future)))
                            }
                            list.addAll(groupedItemsByStatus)
                            list
                        }
                }
                else -> throw IllegalArgumentException("Wrong session type")
            }
        }

    if (FeatureFlag.EV_CHARGING.isEnabled()) {
        // Appends a placeholder charging ticket built from fixed values
        val validLicensePlate = "LICENSEPLATE"
        val billingOption = BillingOptionsHelper.getBillingOptions(context).firstOrNull()?.customerNumber ?: "3"
        val zoneId = "sofu8sdfoihsdf"
        val orderId = "098345lmlkfjsf"
        val timeStart = Date()
        val timeStop = null
        val orderStatus = "new"
        val session: VehicleTicket = VehicleTicket(billingId = billingOption, zoneId = zoneId, validLicensePlate = validLicensePlate, orderId = orderId, timeStart = timeStart, timeStop = timeStop, orderStatus = orderStatus)
        return adapterableItems.plus(session)
    }
    return adapterableItems
}

fun List<Session<*>>.buildDateGroupedItems(): List<Adapterable> {
    return mutableListOf<Adapterable>().apply {
        val calendar = Calendar.getInstance()

        // Each key is the session's timeStop cut to local midnight, so stops at 09:00 and 21:30 on
        // the same day share one key. The map keeps insertion order, so days appear in the order
        // of their first session rather than sorted by date. One Calendar is reused, but each read
        // of calendar.time gives a fresh Date.
        this@buildDateGroupedItems.fold(mutableMapOf<Date, MutableList<Session<*>>>()) { acc, session ->
            calendar.time = session.timeStop
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val dayStartDate = calendar.time
            val map = acc.getOrPut(dayStartDate) { mutableListOf() }
            map.add(session)
            acc
        }.forEach { (date, items) ->
            val headerDayTitle = DateUtils.formatDateByPattern("EEEE dd MMMM", date)
            val headerDateTitle = DateUtils.formatDateByPattern("d MMM yyyy", date)
            // Each day gets one header with a weekday title and a short date line, followed by
            // that day's sessions.
            add(HeaderAdapterable(headerDayTitle, headerDateTitle))
            addAll(items)
        }
    }
}

fun ArrayList<Session<*>>.addAvailableParkAndRide(): List<Session<*>> {
    // Existing park-and-ride entries are removed first, so repeated calls do not pile up
    // duplicates.
    removeAll(::isParkAndRide)

    // Picks parking sessions whose park-and-ride info reports the status "available". Any other
    // details type or a null info yields false.
    val availableParkAndRideFeedbackList = filter {
        val details = it.details
        val parkDetails = if (details is SessionDetailParking) {
            details
        } else {
            null
        }
        val parkAndRideInfo = parkDetails?.parkAndRideInfo
        val parkAndRideStatus = parkAndRideInfo?.status
        parkAndRideStatus == "available"
    }

    // Each match appends a ticketing session to the end of the receiver, with the same id and
    // start time and empty park-and-ride details.
    availableParkAndRideFeedbackList.forEach { pr ->
        add(
            Session(
                id = pr.id,
                timeStart = pr.timeStart,
                type = "ticketing",
                details = SessionDetailParkAndRide(),
            )
        )
    }

    // Returns the same mutated list, not a copy.
    return this
}

fun List<Session<*>>.allNmbsDeparturesUpcoming() : Boolean {
    val original = this.count()
    // Keeps sessions with train details whose parsed departure lies in the future. A missing date
    // or a non-train session counts as not upcoming.
    val departureDates: List<Session<*>> = filter {
        val nmbsDetails = it.details as? SessionDetailNmbs
        val departureDate = nmbsDetails?.departureDateString
        departureDate?.let {
            DateUtils.isInFuture(DateUtils.parseDateOrNow(departureDate))
        } ?: false
    }
    // True only when every session passed the filter; an empty list gives 0 == 0 and so returns
    // true.
    return original == departureDates.size
}

fun isParkAndRide(session: Session<*>): Boolean {
    return session.details is SessionDetailParkAndRide
}

fun List<Session<*>>.sortSessionsByType(): List<Session<*>> {
    val sortedSessions = mutableListOf<Session<*>>()

    // The order is parking, anpr, ticketing, running nmbs, then future nmbs, each sorted ascending
    // by timeStart. compareValues puts null start times first. Any other type or nmbs status is
    // left out of the result.
    sortedSessions.addAll(filter { it.type == "parking" }.sortedWith { o1, o2 -> compareValues(o1.timeStart, o2.timeStart) })
    sortedSessions.addAll(filter { it.type == "anpr" }.sortedWith { o1, o2 -> compareValues(o1.timeStart, o2.timeStart) })
    sortedSessions.addAll(filter { it.type == "ticketing" }.sortedWith { o1, o2 -> compareValues(o1.timeStart, o2.timeStart) })
    sortedSessions.addAll(filter { it.type == "nmbs" && it.status == "running" }.sortedWith { o1, o2 -> compareValues(o1.timeStart, o2.timeStart) })
    sortedSessions.addAll(filter { it.type == "nmbs" && it.status == "future" }.sortedWith { o1, o2 -> compareValues(o1.timeStart, o2.timeStart) })

    return sortedSessions
}
