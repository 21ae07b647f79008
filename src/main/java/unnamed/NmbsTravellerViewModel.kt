/*
 * Keeps one mutable traveller under edit and republishes it after every change. Each setter runs
 * its edit through update, which pushes the traveller to travellerLive and recomputes
 * submitEnabledLive with TravellerValidator. submit hands the traveller to NmbsRepository on
 * ioDispatcher and reports the outcome through the inherited loading and error LiveData and
 * through travellerSavedLive. Edits made before loadTraveller apply to a blank traveller.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.nmbs.Gender
import com.landeto.mf4411.domain.nmbs.NmbsTraveller
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The traveller of a train ticket being edited: each field is checked as it changes (submit is
 * enabled only for a complete traveller), submit creates or updates it on the backend.
 */
class NmbsTravellerViewModel(
    private val context: Context,
    private val nmbsRepository: NmbsRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel2() {

    private var traveller = NmbsTraveller(null, null, null, null, null, null, null)

    private val travellerData = MutableLiveData<NmbsTraveller>()
    val travellerLive: LiveData<NmbsTraveller> = travellerData

    private val submitEnabled = MutableLiveData(false)
    val submitEnabledLive: LiveData<Boolean> = submitEnabled

    private val travellerSaved = MutableLiveData<NmbsTraveller?>()
    val travellerSavedLive: LiveData<NmbsTraveller?> = travellerSaved

    /** Edits a copy of [initial], or a new traveller in the app's language. */
    fun loadTraveller(initial: NmbsTraveller?) {
        traveller = initial?.copy() ?: NmbsTraveller(
            null, null, null, ContextUtils.getLanguageId(ContextUtils.getLanguage(context)), null, null, null
        )
        update()
    }

    /**
     * The text setters trim their input, so "  Ann " is stored and validated as "Ann".
     */
    fun setFirstName(firstName: String) = update { it.firstName = firstName.trim() }

    fun setLastName(lastName: String) = update { it.lastName = lastName.trim() }

    fun setEmail(email: String) = update { it.email = email.trim() }

    fun setGender(gender: Gender) = update { it.setGender(gender) }

    fun setBirthDate(birthDate: Date) = update { it.setBirthDate(birthDate) }

    /**
     * loadTraveller calls this with the default empty change, only to publish and revalidate.
     * Because setValue needs the main thread, the setters must be called there.
     */
    private fun update(change: (NmbsTraveller) -> Unit = {}) {
        change(traveller)
        // The same instance is set each time, and LiveData still notifies observers on every set.
        travellerData.value = traveller
        submitEnabled.value = TravellerValidator.isValid(traveller)
    }

    fun submit() {
        // An invalid traveller is dropped without a word: loading does not change and no error is
        // posted.
        if (!TravellerValidator.isValid(traveller)) return
        // This is set on the calling thread before the launch. Inside the coroutine, which runs on
        // ioDispatcher, only postValue is used.
        loading.value = true
        launch(ioDispatcher) {
            try {
                val saved = nmbsRepository.createOrUpdateTraveller(traveller)
                Logger.log("submit() success traveller: ${saved?.id}")
                loading.postValue(false)
                // loading is posted false before the result is posted. saved may be null, and a
                // null is posted as it is.
                travellerSaved.postValue(saved)
            } catch (e: Exception) {
                Logger.log("submit() failed: ${e.message}")
                loading.postValue(false)
                error.postValue(e)
            }
        }
    }
}
