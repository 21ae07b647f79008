/*
 * Loads the billing options once, at construction, and picks a default; selectBilling then
 * replaces the choice. submitRequest buys the ticket in a coroutine and toggles editing around the
 * call. On success it remembers the request's customer number for next time and raises
 * ticketBought. Each state lives in a private MutableLiveData and is exposed read-only.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.nmbs.NmbsTicketRequest
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import kotlinx.coroutines.launch

/**
 * Step 3 of a train ticket: the customers it can be billed to, the one chosen (the most recently
 * used one first), and the purchase (POST /v2/nmbs/tickets).
 */
class TicketOverviewViewModel(
    private val context: Context,
    private val nmbsRepository: NmbsRepository,
    private val customerRepository: CustomerRepository,
) : BaseViewModel2() {

    private val billingOptions = MutableLiveData<BillingOption.OptionList>()
    val billingOptionsLive: LiveData<BillingOption.OptionList> = billingOptions

    private val selectedBilling = MutableLiveData<BillingOption?>()
    val selectedBillingLive: LiveData<BillingOption?> = selectedBilling

    private val editing = MutableLiveData(false)
    val editingLive: LiveData<Boolean> = editing

    private val ticketBought = MutableLiveData(false)
    val ticketBoughtLive: LiveData<Boolean> = ticketBought

    /**
     * This runs as soon as the ViewModel is created, so observers may first see no options and no
     * selection.
     */
    init {
        launch {
            // The customers as the backend has them now; the cached ones when it can't be reached.
            val options = try {
                BillingOption.OptionList(customerRepository.loadCustomers().map { BillingOption(it.number, it.getBillingTitle(context)) })
            } catch (e: Exception) {
                Logger.log("loadCustomers() failed: ${e.message}")
                // Only an exception triggers the fallback; an empty list from the backend is kept
                // as is.
                BillingOptionsHelper.getBillingOptions(context)
            }
            billingOptions.value = options
            val mostRecent = SharedPrefUtil.MOST_RECENT_PAYMENT_CUSTOMER.getString(context)
            // Example: with options numbered 101 and 202 and a saved 202, 202 is selected. A saved
            // 999, or nothing saved, selects 101. No options at all leaves the selection null.
            selectedBilling.value = options.firstOrNull { it.customerNumber == mostRecent } ?: options.firstOrNull()
        }
    }

    fun selectBilling(option: BillingOption?) {
        selectedBilling.value = option
    }

    fun submitRequest(request: NmbsTicketRequest) {
        // Set before the coroutine starts, so the screen shows the pending purchase at once.
        editing.value = true
        launch {
            try {
                val session = nmbsRepository.buyTicket(request)
                Logger.log("submitRequest() success session: ${session.id}")
                // Stores the number from the request, not selectedBilling, and only after a
                // successful purchase.
                request.customerNumber?.let { SharedPrefUtil.MOST_RECENT_PAYMENT_CUSTOMER.saveString(context, it) }
                editing.value = false
                ticketBought.value = true
            } catch (e: Exception) {
                Logger.log("submitRequest() failed: ${e.message}")
                editing.value = false
                error.value = e
            }
        }
    }
}
