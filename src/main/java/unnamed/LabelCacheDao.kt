/*
 * Operations on cached labels: inserts, one at a time or in bulk; deletes by text or of
 * everything; a checked flag set by text and cleared for all; and reads, either once or as
 * LiveData.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.landeto.mf4411.domain.parking.Label

/** Room DAO of the label_cache table (impl LabelCacheDaoImpl). */
interface LabelCacheDao {
    fun insert(label: Label)

    fun observeChecked(): LiveData<List<Label>>

    fun getChecked(): List<Label>

    fun uncheckAll()

    fun deleteAll()

    fun checkByText(texts: List<String>)

    fun deleteByText(text: String)

    fun insertOrIgnore(labelList: List<Label>)

    fun getAll(): List<Label>

    fun observeAll(): LiveData<List<Label>>

    fun insertAll(labels: List<Label>)

    fun deleteByTexts(texts: List<String>)

    /** Deletes the checked labels. */
    fun clear()
}
