/*
 * Saves and reloads the customer list as one JSON string in preferences. store replaces whatever
 * was there, and load returns an empty list, never null.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.utils.preferences.SharedPrefUtil

/**
 * Every customer (billing account) of the signed-in phone, as last loaded from the backend, kept
 * as JSON in the "billings" preference.
 */
object CustomerCache {

    fun store(context: Context, customers: List<Customer?>) {
        // Null entries are dropped first, so saved and reloaded lists hold only non-null
        // customers.
        SharedPrefUtil.BILLINGS_JSON.saveString(context, Gson().toJson(customers.filterNotNull()))
    }

    fun load(context: Context): List<Customer> {
        val json = SharedPrefUtil.BILLINGS_JSON.getString(context) ?: return emptyList()
        return try {
            // The TypeToken keeps the element type for Gson. Empty or null JSON parses to null,
            // which becomes an empty list.
            Gson().fromJson<List<Customer>>(json, object : TypeToken<List<Customer>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            Logger.error("CustomerCache.load() failed: ${e.message}")
            emptyList()
        }
    }
}
