/*
 * Gives a view one mutable live data of states of type S.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/** A view that an orchestrator drives through a live data of states. */
interface LiveDataHolder<S> {
    val liveData: MutableLiveData<S>
}
