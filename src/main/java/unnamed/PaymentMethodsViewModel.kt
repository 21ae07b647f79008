/*
 * Loads the primary customer and its payment methods from the repositories, keeps only supported
 * types, and publishes a PaymentMethodsResult into Compose state while the customer goes into
 * LiveData. refreshPaymentMethods republishes from the customer and paymentMethodsInfo cached by
 * the last successful reloadData. The twikeyRequested flag is set by refreshPaymentMethods and
 * cleared by scheduleRetry once the customer's method is sepa_twikey; while it is set, publishes
 * show a pending Twikey method. setupTelcoBilling stores a preferred method and then reloads.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.PaymentMethodsAndInfo
import com.landeto.mf4411.domain.PaymentType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.core.model.PaymentMethod

class PaymentMethodsViewModel(
	private val paymentMethodsRepository: PaymentMethodsRepository,
	private val setPreferredPaymentMethodUseCase: SetPreferredPaymentMethodUseCase,
	private val customerRepository: CustomerRepository
) : BaseViewModel() {

	val customerLiveData = MutableLiveData<Customer>()
	val paymentMethodsState: MutableState<PaymentMethodsResult?> = mutableStateOf(null)

	private var paymentMethodsInfo: PaymentMethodsAndInfo? = null
	private var twikeyRequested: Boolean = false

	fun reloadData() {
		// The spinner appears only when no inactive methods are shown yet, meaning a null state or
		// an empty list; otherwise the reload runs quietly over the current content.
		if (paymentMethodsState.value?.inactive.isNullOrEmpty()) {
			this.loading.value = true
		}
		launch {
			try {
				val customer: Customer? = customerRepository.loadPrimaryCustomer()

				// A null customer leaves the state and the LiveData unchanged, but loading is
				// still cleared below.
				if (customer != null) {
					val paymentMethodsResult: PaymentMethodsAndInfo =
						paymentMethodsRepository.loadPaymentMethods(customer.number)

					// Cached so that refreshPaymentMethods can republish without another load.
					paymentMethodsInfo = paymentMethodsResult
					publishState(customer, paymentMethodsResult)
					customerLiveData.value = customer
				}
			} catch (e: Exception) {
				error.value = e
			}

			loading.value = false
		}
	}

	/**
	 * Uses the main looper, so the delayed retries and their LiveData reads run on the main
	 * thread.
	 */
	private val mainHandler = Handler(Looper.getMainLooper())

	fun scheduleRetry(context: Context) {
		scheduleRetry(context, 0)
	}

	private fun scheduleRetry(context: Context, retryCount: Int) {
		// Polls until the customer's payment method has switched to Twikey SEPA, giving up after a few attempts.
		if (customerLiveData.value?.paymentMethod == "sepa_twikey") {
			twikeyRequested = false

		} else if (retryCount <= 5) {
			mainHandler.postDelayed({
				reloadData()
				scheduleRetry(context, retryCount + 1)
			}, TimeUnit.SECONDS.toMillis(2))
		}
	}

	fun refreshPaymentMethods() {
		// Set before publishing, so later reloads also default twikeyPending to true.
		twikeyRequested = true
		loading.value = true

		safeLet(customerLiveData.value, paymentMethodsInfo) { easyCustomer: Customer, result: PaymentMethodsAndInfo ->
			publishState(easyCustomer, result, true)
			loading.value = false
		}
	}

	/**
	 * twikeyPending defaults to the current twikeyRequested flag.
	 */
	fun publishState(easyCustomer: Customer, paymentMethodsAndInfo: PaymentMethodsAndInfo, twikeyPending: Boolean = twikeyRequested) {
		val paymentMethods = ArrayList<PaymentMethod>()

		paymentMethodsAndInfo.paymentMethods?.forEach { paymentMethod ->
			if (PaymentType.supportedPaymentTypes.contains(paymentMethod.type)) {
				paymentMethods.add(paymentMethod)
			}
		}

		var pending: PaymentMethod? = null
		var selected: PaymentMethod? = null

		if (twikeyPending) {
			// The first supported sepa_twikey method, or null.
			pending = paymentMethods.find { it.type == "sepa_twikey" }

			easyCustomer.paymentMethod?.let {
				var pendingPaymentMethod: PaymentMethod? = null

				// Appends a second copy of the customer's current method; distinctBy later
				// collapses it. Example: [card, sepa_twikey] with customer type card becomes
				// [card, sepa_twikey, card], and inactive becomes [card].
				paymentMethods.forEach { active ->
					if (pendingPaymentMethod == null && active.type == it) {
						pendingPaymentMethod = active
					}
				}

				pendingPaymentMethod?.let { methodNotNull ->
					paymentMethods.add(methodNotNull)
				}
			}
		}

		// The first supported method whose type equals the customer's, or null.
		val active = paymentMethods.find { method -> method.type == easyCustomer.paymentMethod }

		// Inactive methods are the others than the one shown on the card (pending, else active),
		// each type once, ordered by type alone. sortedWith is stable, so equal types keep their
		// list order.
		paymentMethodsState.value = PaymentMethodsResult(
			pending = pending,
			active = active,
			inactive = paymentMethods.filter { it.type != (pending ?: active)?.type }.distinctBy { it.type }
				.sortedWith(PaymentMethodComparator()),
			selected = selected,
			allowOnlyTransactionBasedBilling = paymentMethodsAndInfo.allowOnlyTransactionBasedBilling,
		)
	}

	fun setupTelcoBilling(paymentMethod: PaymentMethod) {
		loading.value = true

		launch {
			try {
				val customer: Customer? = customerRepository.loadPrimaryCustomer()

				if (customer != null) {
					// Stores only the type, with no IBAN or BIC.
					setPreferredPaymentMethodUseCase.setPreferredPaymentMethod(
						customerNumber = customer.number,
						paymentType = paymentMethod.type,
						bankAccountIban = null,
						bankAccountBic = null
					)
				}
			} catch (e: Exception) {
				error.value = e
			}

			loading.value = false
			// Runs even after a caught failure and may turn loading back on.
			reloadData()
		}
	}


	/**
	 * Compares by type only, so methods of the same type compare equal.
	 */
	class PaymentMethodComparator : Comparator<PaymentMethod> {
		override fun compare(o1: PaymentMethod, o2: PaymentMethod): Int {
			return compareValues(o1.type, o2.type)
		}
	}

	data class PaymentMethodsResult(
		val pending: PaymentMethod?,
		val active: PaymentMethod?,
		val inactive: List<PaymentMethod>,
		val selected: PaymentMethod?,
		val allowOnlyTransactionBasedBilling: Boolean,
	) {
		fun hasAnyPayment(): Boolean = hasPendingOrActive() || inactive.isNotEmpty()

		/**
		 * Requires pending or active to be present, and the shown type (active before pending) to
		 * be supported.
		 */
		fun hasPendingOrActive(): Boolean =
			listOf(pending, active).any { it != null } && PaymentType.supportedPaymentTypes.contains(active?.type ?: pending?.type)

		fun hasPaymentType(@PaymentType paymentType: String) = inactive.any { it.type == paymentType } || pending?.type == paymentType || active?.type == paymentType
	}
}
