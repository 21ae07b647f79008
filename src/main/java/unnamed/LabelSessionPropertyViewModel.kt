/*
 * Keeps the selected labels in LiveData and, inside launched coroutines, loads them from or saves
 * them to the label repository, logging each outcome.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.parking.Label
import kotlinx.coroutines.launch

class LabelSessionPropertyViewModel(private val labelRepository: LabelRepository) :
    PropertyViewModel<ArrayList<Label>>() {
    private val selectedLabels = MutableLiveData<ArrayList<Label>>()


    override fun selectedValue(): LiveData<out ArrayList<Label>?> = selectedLabels

    fun getSelectedLabels(): MutableLiveData<ArrayList<Label>> {
        return selectedLabels;

    }

    /**
     * A null result leaves the current value untouched, and null entries are dropped, so [a, null,
     * b] becomes [a, b]. Any exception is only logged.
     */
    fun loadSelectedLabels() {
        launch {
            try {
                val labels = labelRepository.loadLabels()

                Logger.log("loadSelectedLabels() success")
                labels?.let {
                    val materializedLabels = ArrayList<Label>()
                    materializedLabels.addAll(it.filterNotNull())
                    getSelectedLabels().value = materializedLabels
                }
            } catch (e: Exception) {
                Logger.log("loadSelectedLabels() failed: " + e.message)
            }
        }
    }

    /**
     * Writes only to the repository and leaves selectedLabels as it is; exceptions are logged, not
     * rethrown.
     */
    fun saveAndSelectLabels(labels: List<Label>) {

        launch {
            try {
                Logger.log("saveAndSelectLabels()")
                // These steps run in sequence: the stored selection is replaced by these labels. A
                // failure skips the remaining step but leaves the earlier one applied.
                labelRepository.clearLabels()
                labelRepository.saveLabels(labels)

            } catch (e: Exception) {
                Logger.log("saveAndSelectLabels() failed: " + e.message)
            }
        }
    }
}
