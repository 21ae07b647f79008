/*
 * Keeps the label screen's state in step with the label and customer repositories. fetchLabels
 * builds labels from the session label texts of the easy and pro customers. mergeLabelData copies
 * saved favourite and checked flags onto them, and updateState splits the result into the lists
 * held in one StateFlow. The save, update and delete methods write to the repositories and then
 * reload or patch those lists. labelSearch fills the separate labels list from labelsMain after a
 * pause, and migrateCachedLabels re-stores every saved label under the easy customer.
 */
package unnamed

import com.landeto.mf4411.domain.parking.Label
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds

class LabelsViewModel(
    private val labelRepository: LabelRepository,
    private val customerRepository: CustomerRepository,
) : BaseViewModel() {

    /**
     * Holds only search results from labelSearch; updateCachedLabel patches it by equality,
     * separately from the lists in uiState.
     */
    val labels = mutableStateListOf<Label>()
    /**
     * Each new search cancels the previous job, so only the last text typed within the delay
     * produces results.
     */
    private var searchJob: Job? = null

    /**
     * Asks the repository again on every read, so each access may return a new LiveData; null
     * means the call threw.
     */
    val selectedLabels: LiveData<List<Label>>?
        get() {
            return try {
                labelRepository.observeLabels()
            } catch (error: Exception) {
                Logger.error(message = "getSelectedLabelsLiveData() failed: ${error.message}")
                null
            }
        }

    /**
     * Starts with both customer numbers and all five lists empty until fetchLabels stores real
     * data.
     */
    private val uiListState =
        MutableStateFlow(
            LabelsUiState(
                customerEasyNumber = "",
                customerProNumber = "",
                labelsMain = persistentListOf(),
                labelsFavorites = persistentListOf(),
                labelsPro = persistentListOf(),
                labelsEasy = persistentListOf(),
                labelsChecked = persistentListOf(),
            )
        )
    val uiState: StateFlow<LabelsUiState> = uiListState

    init {
        // Loads labels as soon as the model is created, with the loading flag shown.
        fetchLabels(true)
    }

    fun labelSearch(text: String) {
        searchJob?.cancel()
        // Old results vanish at once, before the delay, so a stale list is never shown next to new
        // text.
        labels.clear()
        searchJob = viewModelScope.launch {
            loading.value = true
            // Acts as a debounce: a call arriving within two seconds cancels this job before it
            // searches.
            delay(2.seconds)
            // Searches labelsMain as it is when the delay ends, not as it was when the search
            // started.
            val searchResults = LabelMerger.search(text, uiListState.value.labelsMain)
            labels.addAll(searchResults)
            loading.value = false
        }
    }

    private fun updateState(updatedLabels: List<Label>) {

        // Rebuilds all five lists from one input. A label whose customer number equals the stored
        // easy number goes to labelsEasy, and one matching the pro number goes to labelsPro.
        // Favourite and checked labels appear both in their own lists and in labelsMain.
        uiListState.value = uiListState.value.copy(
            labelsMain = updatedLabels.toPersistentList(),
            labelsFavorites = updatedLabels.filter { it.isFavourite }.toPersistentList(),
            labelsEasy = updatedLabels.filter { it.customerNumber == uiListState.value.customerEasyNumber }
                .toPersistentList(),
            labelsPro = updatedLabels.filter { it.customerNumber == uiListState.value.customerProNumber }
                .toPersistentList(),
            labelsChecked = updatedLabels.filter { it.isChecked }.toPersistentList(),
        )
    }

    fun fetchRepositoryLabels(): List<Label> {
        return try {
            labelRepository.getLabels()
        } catch (error: Exception) {
            Logger.error(message = "getLabels() failed: ${error.message}")
            // An empty list makes mergeLabelData treat nothing as cached, so no flags are copied
            // and nothing is removed.
            emptyList()
        }
    }

    /** Obtain the cached labels and merge their data with the recently obtained labels */
    private fun mergeLabelData(currentLabels: List<Label>) {
        val cachedLabels = fetchRepositoryLabels()
        // Synchronize favorites and checkboxes
        for (cachedLabel in cachedLabels) {
            // A cached label matches on both text and customer number, so the same text under the
            // easy and pro customers is two labels.
            var foundLabel = currentLabels.find {
                it.text == cachedLabel.text
                        && it.customerNumber == cachedLabel.customerNumber
            }
            if (foundLabel != null) {
                // Flags are only ever set to true here, never cleared. The Label objects in
                // currentLabels are changed in place before they reach updateState.
                if (cachedLabel.isFavourite) foundLabel.isFavourite = true
                if (cachedLabel.isChecked) foundLabel.isChecked = true
            } else {
                // Removed label
                launch {
                    try {
                        labelRepository.removeLabel(cachedLabel)
                    } catch (error: Exception) {
                        // this exception can be ignored
                    }
                }
            }
        }
        // Runs after the loop, so every copied flag is already set when the lists are derived.
        updateState(currentLabels)
    }

    fun migrateCachedLabels() {
        launch {
            // Save current labels
            val labels = labelRepository.getLabels()
            // Clean up old labels
            labelRepository.deleteAllLabels()
            try {
                if (labels.isNotEmpty()) {
                    saveAllLabels(labels)
                }
            } catch (error: Exception) {
                // Restore the previous labels
                labelRepository.saveLabels(labels)
                // Rethrows after restoring, so the caller still sees the failure.
                throw error
            }
        }
    }

    private suspend fun saveAllLabels(labels: List<Label>) {
        // Runs inside the caller's coroutine, so a throw here reaches the restore step in
        // migrateCachedLabels.
        coroutineScope {
            try {
                // Without an easy customer nothing is saved and an error is raised, and every label
                // is stored under the easy number whatever its own customer number was.
                val easy = customerRepository.loadCustomerByType("easy")
                    ?: throw IllegalStateException("No easy customer")
                val easyNumber = easy.number ?: throw IllegalStateException("No easy customer number")
                val labelTexts = labels.map { it.text }
                // Every text becomes a session label, but only flagged labels get a stored record
                // below. This matches the rule in updateCachedLabel that unflagged labels are
                // removed.
                labelRepository.addSessionLabels(customerNumber = easyNumber, sessionLabels = labelTexts)
                for (label in labels) {
                    if (label.isFavourite || label.isChecked) {
                        labelRepository.insertLabel(
                            customerNumber = easyNumber,
                            text = label.text,
                            isChecked = label.isChecked,
                            isFavourite = label.isFavourite,
                        )
                    }
                }
                // Reloads from the repositories so the lists show the migrated labels.
                fetchLabels()
                Logger.debug(message = "saveAllLabels($labels) success")
            } catch (error: Exception) {
                Logger.error(message = "saveAllLabels($labels) failed: ${error.message}")
                throw error
            }
        }
    }

    fun saveLabel(text: String, isChecked: Boolean, isFavorite: Boolean) {
        launch {
            try {
                // With no easy customer or number, the label is dropped silently, with no log
                // entry.
                val easy = customerRepository.loadCustomerByType("easy") ?: return@launch
                val easyNumber = easy.number ?: return@launch
                labelRepository.addSessionLabel(customerNumber = easyNumber, sessionLabel = text)
                if (isChecked || isFavorite) {
                    labelRepository.insertLabel(
                        customerNumber = easyNumber,
                        text = text,
                        isChecked = isChecked,
                        isFavourite = isFavorite,
                    )
                }
                // A full reload rebuilds every list, so the new label also gets any flags saved
                // earlier for the same text.
                fetchLabels()
                Logger.debug(message = "saveLabel($text) success")
            } catch (error: Exception) {
                Logger.error(message = "saveLabel($text) failed: ${error.message}")
            }
        }
    }

    fun updateCachedLabel(label: Label?, isDeleting: Boolean = false) {
        // A null label does nothing.
        label ?: return

        launch {

            // Update the label in the UI
            val labelsLocal =
                uiListState.value.labelsMain.toMutableList()
            try {
                // Matches on text only, so the first label with that text is replaced even if it
                // belongs to the other customer. When none matches, the index is -1 and removeAt
                // throws, so the catch skips the update.
                val index = labelsLocal.indexOfFirst { item -> item.text == label.text }
                labelsLocal.removeAt(index = index)
                if (!isDeleting) {
                    // Puts a fresh copy back at the same position, so the order of labelsMain is
                    // kept.
                    labelsLocal.add(index = index, label.copy())
                }
                updateState(labelsLocal)
            } catch (error: Exception) {
                // If the label does not exist on the list, this exception can be ignored
            }

            // Update the label in the local list
            try {
                // Uses equality rather than text, so a label edited since the search may not be
                // found and the list stays as it was.
                val index = labels.indexOf(label)
                labels.removeAt(index = index)
                if (!isDeleting) {
                    labels.add(index = index, element = label.copy())
                }
            } catch (error: Exception) {
                // If the label does not exist on the list, this exception can be ignored
            }

            // Store the state of the label in the repository
            if (label.isFavourite || label.isChecked) {
                labelRepository.insertLabel(
                    customerNumber = label.customerNumber,
                    text = label.text,
                    isChecked = label.isChecked,
                    isFavourite = label.isFavourite,
                )
            } else {
                labelRepository.removeLabel(label)
            }
        }
    }

    fun deleteLabel(label: Label, onlyCache: Boolean = false) {
        launch {
            val easy = customerRepository.loadCustomerByType("easy") ?: return@launch
            val easyNumber = easy.number ?: return@launch
            // Labels of any customer other than the easy one are never deleted here.
            if (label.customerNumber != easyNumber) return@launch
            try {
                labelRepository.removeSessionLabel(customerNumber = easyNumber, sessionLabel = label.text)
                // With onlyCache, the lists are patched in place instead of reloaded; without it,
                // fetchLabels rebuilds them.
                if (onlyCache) {
                    updateCachedLabel(label = label, isDeleting = true)
                } else {
                    fetchLabels()
                }
            } catch (error: Exception) {
                Logger.error(message = "deleteLabel(${label.text}) failed: ${error.message}")
            }
        }
    }

    /** Obtain all the user labels (easy and pro customers) */
    fun fetchLabels(showLoading: Boolean = false) {
        // Filled by the coroutine below and handed whole to mergeLabelData.
        val labels = ArrayList<Label>()
        if (showLoading) {
            loading.value = true
        }
        launch {
            try {

                var easyNumber =
                    customerRepository.loadCustomerByType("easy")?.number

                // Get labels of the easy customer
                if (easyNumber != null) {
                    val labelNames = labelRepository.fetchSessionLabels(easyNumber)
                    for (labelName in labelNames) {
                        labels.add(
                            Label(
                                customerNumber = easyNumber,
                                text = labelName,
                            )
                        )
                    }
                    // The number is stored before mergeLabelData calls updateState, so labelsEasy
                    // is filtered against this number and not the old one.
                    uiListState.value = uiListState.value.copy(
                        customerEasyNumber = easyNumber,
                    )
                }

                var proNumber =
                    customerRepository.loadCustomerByType("pro")?.number

                // Get labels of the pro customer
                if (proNumber != null) {
                    val labelNames = labelRepository.fetchSessionLabels(proNumber)
                    for (labelName in labelNames) {
                        labels.add(
                            Label(
                                customerNumber = proNumber,
                                text = labelName,
                            )
                        )
                    }
                    // A missing pro customer leaves the previous pro number in state, and no pro
                    // labels are added.
                    uiListState.value = uiListState.value.copy(
                        customerProNumber = proNumber,
                    )
                }

                // Easy labels come first in the list, then pro labels, and labelsMain keeps that
                // order.
                mergeLabelData(labels)
            } catch (error: Exception) {
                Logger.error(message = "fetchLabels() failed: ${error.message}")
            }
            // Sits outside the try, so loading is turned off even when fetching failed.
            if (showLoading) {
                withContext(Dispatchers.Main) {
                    loading.value = false
                }
            }
        }
    }
    
}
