package com.landeto.mf4411.domain.bus

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Class to store the response of terms and conditions of bus tickets.
 */

data class BusTicketTermsAndConditionsResponse(@SerializedName("date_changed") var dateChanged: Date,
                                               @SerializedName("last_approve_date") var lastApproveDate: Date,
                                               @SerializedName("text") var text: String?) {

}
