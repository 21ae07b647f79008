/*
 * Gives checkout row view models one generic contract, so callers read any row's current selection
 * the same way.
 */
package unnamed

import androidx.lifecycle.LiveData

/**
 * Base of the view models behind the checkout rows (licence plate, billing customer, labels): the
 * value the row shows and the checkout starts the session with.
 */
abstract class PropertyViewModel<T> : BaseViewModel2() {

    abstract fun selectedValue(): LiveData<out T?>
}
