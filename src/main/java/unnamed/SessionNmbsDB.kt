package unnamed

import com.landeto.mf4411.domain.nmbs.NmbsProduct
import com.landeto.mf4411.domain.nmbs.NmbsTraveller
import java.util.Date

/**
 * A row of session_nmbs_cache: the session fields shared by all cached sessions, then the train
 * ticket details.
 */
data class SessionNmbsDB(
    val id: Int,
    val country: String?,
    val type: String,
    val customerNumber: Int,
    val timeStart: Date,
    val timeStop: Date?,
    val status: String?,
    val cost: Int,
    val sessionCost: Int,
    val transactionCost: Int,
    val serverDate: Date?,
    val departureStation: String,
    val destinationStation: String,
    val departureStationId: String,
    val destinationStationId: String,
    val departureDateString: String,
    val journeyType: String,
    val travellerClass: String,
    val travellerType: String,
    val smsCode: String,
    val shortSmsCode: String,
    val barCode: String,
    val ticketNumber: String,
    val transactionNumber: String,
    val product: NmbsProduct,
    val travellers: List<NmbsTraveller>
)
