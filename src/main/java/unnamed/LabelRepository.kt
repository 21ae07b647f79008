/*
 * Defines label storage split across two sources: session labels are read and changed on the
 * backend per customer number, with each change returning the updated CustomerV3, while the other
 * labels live in a local cache DAO. The implementation only forwards calls, wrapping one or
 * several labels in a request body before sending them to the backend.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.landeto.mf4411.domain.CustomerV3
import com.landeto.mf4411.domain.label.MultiLabelBody
import com.landeto.mf4411.domain.label.SingleLabelBody
import com.landeto.mf4411.domain.parking.Label

interface LabelRepository {
    suspend fun addSessionLabel(customerNumber: String, sessionLabel: String): CustomerV3
    suspend fun removeSessionLabel(customerNumber: String, sessionLabel: String): CustomerV3
    suspend fun addSessionLabels(customerNumber: String, sessionLabels: List<String>): CustomerV3
    suspend fun fetchSessionLabels(customerNumber: String): ArrayList<String>

    suspend fun insertLabel(customerNumber: String, text: String, isChecked: Boolean, isFavourite: Boolean)
    suspend fun loadLabels(): List<Label>?
    fun observeLabels(): LiveData<List<Label>>?
    fun getLabels(): List<Label>
    suspend fun removeLabel(label: Label)
    suspend fun removeLabels(labels: List<Label>)
    suspend fun saveLabels(labels: List<Label>)
    suspend fun clearLabels()
    suspend fun deleteAllLabels()

    /**
     * The DAO may be null. Then every cache write does nothing, and the cache reads give null,
     * except getLabels, which gives an empty list.
     */
    class LabelRepositoryImpl(private val labelDao: LabelCacheDao?, private val backendApi: BackendApi) : LabelRepository {

        override suspend fun insertLabel(customerNumber: String, text: String, isChecked: Boolean, isFavourite: Boolean) {
            labelDao?.insert(Label(customerNumber, text, isChecked, isFavourite))
        }

        override suspend fun loadLabels(): List<Label>? {
            return labelDao?.getAll()
        }

        override fun observeLabels(): LiveData<List<Label>>? {
            return labelDao?.observeAll()
        }

        // Non-suspending read; orEmpty turns a missing DAO into an empty list instead of null.
        override fun getLabels(): List<Label> {
            return labelDao?.getAll().orEmpty()
        }

        // Only the text is handed to the DAO, so the label's customer and flags are not used to
        // pick the row.
        override suspend fun removeLabel(label: Label) {
            labelDao?.deleteByText(label.text)
        }

        override suspend fun removeLabels(labels: List<Label>) {
            labelDao?.deleteByTexts(labels.map { it.text })
        }

        override suspend fun saveLabels(labels: List<Label>) {
            labelDao?.insertAll(labels)
        }

        override suspend fun clearLabels() {
            labelDao?.clear()
        }

        override suspend fun deleteAllLabels() {
            labelDao?.deleteAll()
        }

        // A single label goes out wrapped in a SingleLabelBody, and the backend's customer is
        // returned unchanged.
        override suspend fun addSessionLabel(customerNumber: String, sessionLabel: String): CustomerV3 {
            return backendApi.updateCustomerLabel(customerNumber, SingleLabelBody(sessionLabel))
        }

        // Removal passes the label as a plain argument instead of a body.
        override suspend fun removeSessionLabel(customerNumber: String, sessionLabel: String): CustomerV3 {
            return backendApi.deleteCustomerLabel(customerNumber, sessionLabel)
        }

        override suspend fun addSessionLabels(customerNumber: String, sessionLabels: List<String>): CustomerV3 {
            return backendApi.createCustomerLabels(customerNumber, MultiLabelBody(sessionLabels))
        }

        override suspend fun fetchSessionLabels(customerNumber: String): ArrayList<String> {
            return backendApi.getCustomerLabels(customerNumber)
        }
    }
}
