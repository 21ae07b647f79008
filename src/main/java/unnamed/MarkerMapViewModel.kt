/*
 * generateMarkerOptions maps each item to its unselected marker options in a background coroutine
 * and posts the whole map. markersLiveData exposes the same data read-only.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds the marker options of a MarkerMapView's items off the main thread; the view draws them
 * when they arrive through markersLiveData.
 */
class MarkerMapViewModel<T : MapMarkerItem> : ViewModel() {

    private val markers = MutableLiveData<HashMap<T, List<MarkerOptions>>>()

    fun markersLiveData(): LiveData<HashMap<T, List<MarkerOptions>>> = markers

    fun generateMarkerOptions(context: Context, items: List<T>) {
        // This runs on Dispatchers.Default in viewModelScope, so it is cancelled when the view
        // model is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            // Keys rely on the items' equals and hashCode, so equal items share one entry.
            val options = HashMap<T, List<MarkerOptions>>()
            items.forEach { item -> options[item] = item.getMarkerOptionsList(context, false) }
            // postValue is used because this runs off the main thread; if several runs overlap,
            // the last one to post wins.
            markers.postValue(options)
        }
    }
}
