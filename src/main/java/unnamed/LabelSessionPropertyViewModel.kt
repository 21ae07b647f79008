package unnamed

import com.landeto.mf4411.domain.parking.Label
import kotlinx.coroutines.launch

class LabelSessionPropertyViewModel(private val labelRepository: LabelRepository) :
    BaseViewModel<ArrayList<Label>>() {
    /**
     * A no-argument MutableLiveData holds null until the first successful load.
     */
    private val selectedLabels = MutableLiveData<ArrayList<Label>>()


    override fun getSelectedLabels(): MutableLiveData<ArrayList<Label>> {
        return selectedLabels;

    }

    fun loadSelectedLabels() {
        launch {
            try {
                val labels = labelRepository.loadLabels()

                Logger.log("loadSelectedLabels() success")
                // A null result leaves the current value untouched. Null entries are dropped
                // before publishing.
                labels?.let {
                    val materializedLabels = ArrayList<Label>()
                    materializedLabels.addAll(it.filterNotNull())
                    getSelectedLabels().value = materializedLabels
                }
            } catch (e: Exception) {
                // Failures are only logged, and observers keep the previous value.
                Logger.log("loadSelectedLabels() failed: " + e.message)
            }
        }
    }

    fun saveAndSelectLabels(labels: List<Label>) {

        launch {
            try {
                Logger.log("saveAndSelectLabels()")
                // These steps run in sequence. A failure skips the remaining steps but leaves
                // earlier ones applied.
                labelRepository.clearLabels()
                labelRepository.saveLabels(labels)
                labelRepository.removeLabels(labels)

            } catch (e: Exception) {
                Logger.log("saveAndSelectLabels() failed: " + e.message)
            }
        }
    }
}
