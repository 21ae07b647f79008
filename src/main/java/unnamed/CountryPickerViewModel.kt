/*
 * Publishes the country list for a picker. loadCountries shows a whole data set and search narrows
 * it. Both replace the same LiveData value with a list that is freshly filtered and sorted from
 * CountryProvider.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.Country
import java.util.Locale

/** The countries of one data set, sorted by name, and the ones matching a search. */
class CountryPickerViewModel : BaseViewModel() {

    private val countries = MutableLiveData<ArrayList<Country>>()

    fun getCountries(): LiveData<ArrayList<Country>> = countries

    fun loadCountries(filter: CountryDataSet.ServiceType) {
        // Setting value must happen on the main thread, and observers receive a new ArrayList on
        // each call.
        countries.value = ArrayList(sortedCountries(filter))
    }

    /** Matches the name, the ISO code or the calling code ("bel", "BE", "32", "+32"). */
    fun search(text: String, dataSet: CountryDataSet.ServiceType) {
        // For example, " +32 " becomes "32", which matches BE's calling code; an empty query keeps
        // every country.
        val query = text.trim().removePrefix("+").lowercase(Locale.getDefault())
        // The ISO code must match in full, while the calling code only has to start with the
        // query, so "3" matches 31, 32, 33 and 352.
        countries.value = ArrayList(sortedCountries(dataSet).filter { country ->
            query.isEmpty() ||
                country.name.lowercase(Locale.getDefault()).contains(query) ||
                country.code.lowercase(Locale.ROOT) == query ||
                country.phone.callingCode?.startsWith(query) == true
        })
    }

    private fun sortedCountries(dataSet: CountryDataSet.ServiceType) =
        CountryProvider.getCountryList(dataSet).sortedBy { it.name }
}
