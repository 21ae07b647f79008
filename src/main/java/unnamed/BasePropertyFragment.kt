/*
 * Adapts the generic property-fragment callbacks to customers. Each SessionPropertyFragment
 * override forwards to one abstract customer method; for example, showProperty goes to
 * onCustomerChanged and refreshState to openCustomerPicker. The row is valid whenever a customer
 * is selected, and navigation is the MainViewModel scoped to the activity.
 */
package unnamed

import android.content.Context
import com.landeto.mf4411.domain.Customer
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The billing row of the checkout sheet: the customer the session is paid by.
 */
abstract class BasePropertyFragment : SessionPropertyFragment<CustomerPropertyViewModel, Customer>() {

    abstract val propertyViewModel: PropertyViewModel<Customer>

    /** The home screen's state, whose current tab the row can switch (to the account tab). */
    val navigation: MainViewModel by activityViewModel()

    /**
     * baseViewModel returns the same object as propertyViewModel, so the base class works on the
     * subclass's view model.
     */
    override val baseViewModel: BaseViewModel
        get() = propertyViewModel

    abstract fun onCustomerChanged(context: Context, property: Customer?)

    abstract fun loadMostRecentCustomer(context: Context)

    abstract fun updateLabel(context: Context)

    abstract fun openCustomerPicker(context: Context)

    open fun isValidForSelection(): Boolean = getSelectedValue() != null

    override fun isValid(): Boolean = isValidForSelection()

    override fun refreshState(context: Context) = openCustomerPicker(context)

    override fun showProperty(context: Context, property: Customer?) = onCustomerChanged(context, property)

    override fun setPlaceholder(context: Context) = updateLabel(context)

    override fun loadInitialData(context: Context) = loadMostRecentCustomer(context)
}
