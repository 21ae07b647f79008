package unnamed

import android.util.Patterns
import com.landeto.mf4411.domain.nmbs.NmbsTraveller

/** The traveller of a train ticket is complete: both names, gender, date of birth and an e-mail address. */
object TravellerValidator {

    fun isValid(traveller: NmbsTraveller?): Boolean {
        if (traveller == null) return false
        val email = traveller.getEmailAddress()
        return !traveller.firstName.isNullOrBlank() &&
            !traveller.lastName.isNullOrBlank() &&
            traveller.gender != null &&
            traveller.getBirthDate() != null &&
            email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
