package unnamed

import android.content.Context
import androidx.preference.PreferenceManager
import com.landeto.mf4411.App
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.google.gson.Gson
import androidx.annotation.Keep as ClassMarker

@ClassMarker
object CustomerStore2 {


	/**
	 * Select and save a customer, preferring an "easy" one over the first
	 *
	 * @param customers The customers
	 * @return The customer found
	 */
	@JvmStatic
	fun selectAndSaveCustomer(customers: List<Customer?>): Customer? {

		var customer: Customer? = null

		// An empty list caches nothing, saves nothing and returns null.
		if (customers.isNotEmpty()) {

			// Store ALL the customers to be used later
			CustomerCache.store(
				context = App.instance,
				customers = customers
			)

			// First, lets see if we have an easy customer
			customer = customers
				.firstOrNull { "easy".equals(other = it?.type, ignoreCase = true) }

			// If we don't have an easy customer, just select the first one
			if (customer == null) {
				// A null first entry leaves the result null and nothing is saved, though the list
				// was still cached.
				customer = customers
					.firstOrNull()
			}

			customer?.let { validCustomer ->
				saveCustomer(
					customer = validCustomer
				)
			}

		}

		return customer
	}


	/**
	 * Gets the [Customer]
	 *
	 * @param context [Context] to get the [Customer] from
	 * @return [Customer]
	 */
	@Throws(Exception::class)
	fun getCustomer(
		context: Context
	): Customer {
		val customerPref = SharedPrefUtil.CUSTOMER
		// A missing key falls back to the serialized default. If parsing does not give a Customer,
		// the call throws.
		val json = PreferenceManager.getDefaultSharedPreferences(context)
			.getString(customerPref.key, Gson().toJson(customerPref.defaultValue))
		return (Gson().fromJson(
			json,
			Customer::class.java
		) as? Customer) ?: throw Exception("No customer found in SharedPreferences. User signed out?")
	}

	/**
	 * Returns true is there's an accessToken stored on Shared preferences
	 */
	fun hasAccessToken(context: Context): Boolean = !SharedPrefUtil.ACCESS_TOKEN.getString(context).isNullOrBlank()


	/**
	 * Saves [customer] to the sharedPrefs
	 */
	fun saveCustomer(customer: Customer) {

		// Only update if there's not the same information already stored
		val customerPref = SharedPrefUtil.CUSTOMER
		// Uses the application instance rather than a caller context, so it needs App.instance to
		// be available.
		val app = App.instance
		val valueStored = PreferenceManager.getDefaultSharedPreferences(app)
			.getString(customerPref.key, Gson().toJson(customerPref.defaultValue))
		// Compared as serialized JSON, so a customer whose JSON matches the stored text causes no
		// write.
		if (valueStored != Gson().toJson(customer))

			customerPref.saveString(
				context = app,
				value = Gson().toJson(customer)
			)
	}
}
