/*
 * Extends LiveDataHolder over MapInteractionState with a second, writable LiveData holding the
 * chosen ConnectorFilter.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/** The charging filter sheet as its orchestrator drives it: the sheet state and the chosen filter. */
interface FilterView : LiveDataHolder<MapInteractionState> {
    val contentStateLiveData: MutableLiveData<ConnectorFilter>
}
