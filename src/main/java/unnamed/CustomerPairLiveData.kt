/*
 * Merges two customer sources into one pair. Each change rebuilds the pair from the changed
 * source's new value and the other's current one.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.landeto.mf4411.domain.Customer

/**
 * The easy and the pro customer as one value (first = easy, second = pro), updated whenever
 * either changes.
 */
class CustomerPairLiveData(
    easyCustomer: LiveData<Customer?>,
    proCustomer: LiveData<Customer?>
) : MediatorLiveData<Pair<Customer?, Customer?>>() {

    init {
        // Until proCustomer has a value, the pair's second is null.
        addSource(easyCustomer) { value = it to proCustomer.value }
        addSource(proCustomer) { value = easyCustomer.value to it }
    }
}
