package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.custom_view.Notification2
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.Session

class ParkingSessionViewModel(private val sessionRepository: SessionRepository) : BaseViewModel2() {

    val loadingState = MutableLiveData<Boolean>()

    /**
     * Requests SessionRepository to create new Parking Session with the information about the parking ticket
     * provided by User. On success it stores the license plate and the customer number, triggers an analytics
     * event, posts a success notification and sets loadingState to true. On failure the exception is posted
     * to the error LiveData.
     * This method triggers loading events.
     * @param context Context
     * @param b2cCode String
     * @param licensePlateNumber String
     * @param paymentCustomerId String
     * @param customerNumber String
     */
    fun startSession2(
        context: Context,
        b2cCode: String,
        licensePlateNumber: String?,
        paymentCustomerId: String?,
        customerNumber: String,
    ) {
        launch {
            loadingData().value = true

            try {
                // The try covers every later step too, so a failure after the session was created
                // still goes to errorData.
                val session: Session<*> = sessionRepository.startParkingSession(b2cCode, licensePlateNumber, paymentCustomerId, customerNumber)

                // Loading is cleared as soon as the repository returns, before the preferences,
                // analytics and notification steps run.
                loadingData().value = false

                SharedPrefUtil.MOST_RECENT_LICENSE_PLATE.saveString(context, licensePlateNumber)
                SharedPrefUtil.MOST_RECENT_PAYMENT_CUSTOMER.saveString(context, customerNumber)

                // The plate goes in as a %s argument, not interpolated; toString() turns a null
                // plate into "null".
                Logger.logFormatted("startSession(b2cCode: $b2cCode, " +
                        "licensePlate: %s, " +
                        "customerNumber: $customerNumber) success", licensePlateNumber.toString())
                Analytics.logEvent(context, "parking_offstreet_session_started")
                notificationData().value = Notification2(
                    Notification2.NotificationType.SUCCESS,
                    context.getString(R.string.parking_ticket),
                    context.getString(R.string.complete)
                )
                // loadingState is set only on success, so observers can read it as "session
                // started".
                loadingState.value = true

            } catch (exception: Exception) {
                Logger.logFormatted("startSession(b2cCode: $b2cCode, " +
                        "licensePlate: %s, " +
                        "customerNumber: $customerNumber) failed: ${exception.message}", licensePlateNumber.toString())

                errorData().value = exception
                // On failure the error is posted before loading is cleared.
                loadingData().value = false
            }
        }
    }
}
