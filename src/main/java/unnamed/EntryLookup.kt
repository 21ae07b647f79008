package unnamed

import androidx.lifecycle.ViewModelStore

/**
 * Interface which provides a lookup mechanism for NavBackstackEntry ViewModelStores
 */
interface EntryLookup {

    /**
     * Returns the ViewModelStore for the back stack entry with this id.
     */
    fun findEntry(backStackEntryId: String): ViewModelStore

}
