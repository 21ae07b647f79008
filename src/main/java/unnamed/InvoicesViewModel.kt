/*
 * Loads the primary customer and its invoices once, splits them by status into open and paid
 * lists, and builds the payment portal link. Failures and empty states go to the inherited error
 * value as Invoice.Error codes while loading brackets the load; the redirect warning and URL are
 * separate LiveData the screen observes, set by onPayNowClicked and proceedToPayment.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.landeto.mf4411.domain.Invoice
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import java.io.IOException
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R

/**
 * The customer's invoices split into open and paid, and the "pay now" redirect to the web portal.
 * Errors are published with the Invoice.Error codes as message.
 */
class InvoicesViewModel(
    private val invoicesRepository: InvoicesRepository,
    private val customerRepository: CustomerRepository,
    private val context: Context
) : BaseViewModel() {

    private val redirectUrl = MutableLiveData<String>()
    private val showRedirectWarning = MutableLiveData<Boolean>()

    /**
     * Loaded when first observed, so only the screen that shows the lists fetches them.
     */
    val invoices: LiveData<Map<String, Invoice.List>> = liveData {
        // The liveData block runs on the main thread, so values are set directly.
        loading.value = true
        try {
            val customer = customerRepository.loadPrimaryCustomer()
            // Saved before the checks, so a missing customer stores a null method too.
            SharedPrefUtil.SELECTED_PAYMENT_METHOD_ID.saveString(context, customer?.paymentMethod)
            // Invoices are fetched only with a non-empty payment method; otherwise nothing is
            // emitted.
            if (customer == null || customer.paymentMethod == null || customer.isPaymentMethodEmpty()) {
                error.value = Exception(Invoice.Error.NO_PAYMENT_METHOD)
            } else {
                val all = invoicesRepository.fetchInvoices(customer.number)
                if (all.isEmpty()) {
                    error.value = Exception(Invoice.Error.NO_INVOICES)
                } else {
                    // An invoice whose status is in neither set appears in no tab.
                    emit(
                        mapOf(
                            Invoice.INVOICE_TYPE_OPEN to Invoice.List(all.filter { it.status in Invoice.OPEN_INVOICE_STATUSES }),
                            Invoice.INVOICE_TYPE_PAID to Invoice.List(all.filter { it.status in Invoice.PAID_INVOICE_STATUSES })
                        )
                    )
                }
            }
            Logger.log("loadInvoices() succes")
        } catch (e: IOException) {
            // Caught before Exception, so network failures become NO_NETWORK instead of the raw
            // exception, and are not logged.
            error.value = Exception(Invoice.Error.NO_NETWORK)
        } catch (e: Exception) {
            error.value = e
            Logger.log("loadInvoices() failed: ${e.message}")
        }
        // Both catches swallow the error, so loading is cleared on every path.
        loading.value = false
    }

    fun redirectUrl(): LiveData<String> = redirectUrl

    fun showRedirectWarning(): LiveData<Boolean> = showRedirectWarning

    /**
     * Only stores the choice; the showRedirectWarning value is left as it is.
     */
    fun setShowRedirectWarning(show: Boolean) {
        SharedPrefUtil.IS_NEED_TO_SHOW_PAYMENT_REDIRECT_DIALOG.saveBoolean(context, show)
    }

    /**
     * Asks for the redirect warning unless the user ticked "don't remind again" before.
     */
    fun onPayNowClicked() {
        showRedirectWarning.value = SharedPrefUtil.IS_NEED_TO_SHOW_PAYMENT_REDIRECT_DIALOG.getBoolean(context)
    }

    /**
     * Opens the invoices page of the payment portal for the customer.
     */
    fun proceedToPayment() {
        launch {
            try {
                // Without a customer of type "easy" nothing is published.
                customerRepository.loadCustomerByType("easy")?.let { customer ->
                    val language = ContextUtils.getLanguage(context)
                    // The language fills both language slots of website_payments_url, with the
                    // invoices path between them and the customer number last.
                    redirectUrl.value = "https://portal.service.example/" + context.getString(
                        R.string.website_payments_url,
                        language,
                        context.getString(R.string.website_invoices_url),
                        language,
                        customer.number
                    )
                }
            } catch (e: Exception) {
                error.value = e
            }
        }
    }
}
