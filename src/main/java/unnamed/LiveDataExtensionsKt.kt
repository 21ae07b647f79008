package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes this [LiveData] and removes the observer after the first value has been delivered.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // The observer is removed after its first delivery. If no value ever arrives, it stays
            // attached until the owner is destroyed.
            removeObserver(this)
        }
    })
}
