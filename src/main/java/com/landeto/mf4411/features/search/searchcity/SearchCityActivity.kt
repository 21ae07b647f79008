/*
 * Lets the user pick a city from a searchable list and returns the chosen Partner to the caller as
 * the "city" extra. Typing and pull-to-refresh both call viewModel.search with the stored country
 * code. searchResults fill the main adapter or show the empty state, and each cities() update
 * refreshes the recent list and reruns the search. Recent choices are kept in default shared
 * preferences as a JSON array of Partner JSON strings. selectPartner puts the choice at the front
 * of that array, and updateLatestCities shows only entries still present in the loaded cities,
 * pruning the rest.
 */
package com.landeto.mf4411.features.search.searchcity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.preference.PreferenceManager
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import com.landeto.mf4411.custom_view.SearchView
import com.landeto.mf4411.domain.parking.Partner
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.google.gson.Gson
import marlon.mobilefor_4411.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CitySearchBinding
import unnamed.CountryCodeStore
import unnamed.MailComposer
import unnamed.MailSender
import unnamed.PhoneFeatures
import unnamed.SearchCityViewModel
import unnamed.hide
import unnamed.show

class SearchCityActivity : BaseViewBindingMVVMActivity<SearchCityViewModel, CitySearchBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater) = CitySearchBinding.inflate(layoutInflater)
    override val viewModel: SearchCityViewModel by viewModel()

    private val cityRepository: MailComposer by inject()
    private val partnerRepository: MailSender by inject()

    private var citiesAdapter: PartnerAdapter? = null
    private var latestAdapter: PartnerAdapter? = null
    private var countryCode: String? = null

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupViews()
        observeViewModel()
        // countryCode is assigned before loadCities, so the search run by the cities() observer
        // already uses it.
        setCountryCode(CountryCodeStore.countryCode)
    }

    private fun setupViews() {
        viewBinding.apply {
            citiesAdapter =
                PartnerAdapter(
                    this@SearchCityActivity,
                    object : PartnerAdapter.CityClickListener {
                        override fun onCityClick(partner: Partner?) {
                            partner?.let { selectPartner(it) }
                        }
                    },
                    false
                )
            recycler.adapter = citiesAdapter
            recycler.scheduleLayoutAnimation()

            latestAdapter =
                PartnerAdapter(
                    this@SearchCityActivity,
                    object : PartnerAdapter.CityClickListener {
                        override fun onCityClick(partner: Partner?) {
                            partner?.let { selectPartner(it) }
                        }
                    },
                    true
                )
            recyclerRecent.adapter = latestAdapter

            getCustomToolbar()?.elevation = 3f
            notificationView.setCardElevationDp(1)
            // A refresh reruns the current query; it does not reload the city list.
            swipeRefreshLayout.setOnRefreshListener { viewModel.search(searchView.searchText, countryCode) }
            setRefreshColor(R.color.blue)
            searchView.setOnTextChangedListener(
                object : SearchView.OnTextChangedListener {
                    override fun onTextChanged(query: String?) {
                        // A null query is ignored. Any other text change searches and refreshes
                        // the recent list, which stays hidden while the text is non-empty.
                        query?.let {
                            viewModel.search(it, countryCode)
                            updateLatestCities()
                        }
                    }
                }
            )
            searchView.setHint(R.string.parking_revamp_search_city)
            searchView.activate()
            searchView.requestFocus()

            inflatedBinding?.apply {
                citiesView.show()
                emptyStateView.hide()
            }
            emptyStateView.apply {
                if (PhoneFeatures.isEnabled()) hideArtwork()
                setArtwork(R.drawable.ic_empty_state_city_not_found, 0.45f)
                setTitle(getString(R.string.empty_state_city_not_found_title))
                hideDescription()
                // The button has cityRepository build a message containing the current search text
                // and hands it to partnerRepository.send.
                setButton(getString(R.string.empty_state_city_not_found_button)) {
                    partnerRepository.send(cityRepository.createNoCityMail("help@support.example", searchView.searchText))
                }
            }
        }
    }

    private fun observeViewModel() {
        viewBinding.apply {
            viewModel.searchResults().observe(this@SearchCityActivity) {
                // A null or empty result hides the list and shows the empty state without clearing
                // the adapter, so the earlier rows stay in it while hidden.
                if (!it.isNullOrEmpty()) {
                    citiesAdapter?.replaceData(it)
                    citiesView.show()
                    emptyStateView.hide()
                } else {
                    citiesView.hide()
                    emptyStateView.show()
                }
            }

            // Each new city list both prunes the recent list against it and repeats the current
            // search.
            viewModel.cities().observe(this@SearchCityActivity) {
                updateLatestCities()
                viewModel.search(searchView.searchText, countryCode)
            }
        }
    }

    private fun selectPartner(partner: Partner) {
        // The choice is stored in the recent list before the result is set and the activity
        // finishes.
        saveLatestCity(partner)

        val resultIntent = Intent()
        resultIntent.putExtra("city", partner)

        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Reads the stored array, falling back to the preference's default serialized with Gson. It
     * drops any entry whose parsed Partner equals the chosen one, puts the chosen one first and
     * trims the list. Example with a limit of 2: stored [A, B] and choosing B gives [B, A];
     * choosing C gives [C, A, B], then the last entry is removed, leaving [C, A].
     */
    fun saveLatestCity(partner: Partner) {
        val pref = SharedPrefUtil.LAST_SELECTED_CITIES_LIST
        var oldCities: ArrayList<String>

        val defaultValue = PreferenceManager.getDefaultSharedPreferences(this).getString(
            pref.key, Gson().toJson(pref.defaultValue)
        )
        oldCities = Gson().fromJson(defaultValue, ArrayList::class.java) as ArrayList<String>

        val uniqueCities = ArrayList(oldCities.filter { it -> Partner.getPartnerFromJson(it) != partner })

        var newLatestCitiesList = ArrayList<String>()
        newLatestCitiesList.addAll(uniqueCities)
        newLatestCitiesList.add(0, Partner.getJsonfromPartner(partner))

        // Keep only the most recently selected cities
        if (newLatestCitiesList.size > LATEST_CITIES_LIMIT) {
            newLatestCitiesList.removeLast()
        }

        // The list is written only when its JSON differs from the stored value.
        SharedPrefUtil.LAST_SELECTED_CITIES_LIST.let {
            if (PreferenceManager.getDefaultSharedPreferences(this).getString(
                    it.key,
                    Gson().toJson(it.defaultValue)
                )
                != Gson().toJson(newLatestCitiesList)
            ) {
                it.saveString(this, Gson().toJson(newLatestCitiesList))
            }
        }
    }

    /**
     * Fills the recent adapter with stored entries that are present in viewModel.cities(). While
     * that value is still null nothing is shown, but nothing is pruned either.
     */
    private fun updateLatestCities() {
        var recentCities: MutableList<Partner> = mutableListOf()
        val pref = SharedPrefUtil.LAST_SELECTED_CITIES_LIST

        val defaultValue = PreferenceManager.getDefaultSharedPreferences(this).getString(
            pref.key, Gson().toJson(pref.defaultValue)
        )
        val latestCities = Gson().fromJson(defaultValue, ArrayList::class.java) as ArrayList<String>
        var newLatestCities = ArrayList(latestCities.toMutableList())

        // The loop walks the original latestCities while removing from the copy newLatestCities,
        // so removals do not disturb the iteration. Each removal is saved at once if it changes
        // the stored value.
        latestCities.forEach {
            val city = Partner.getPartnerFromJson(it)
            val availableCities = viewModel.cities().value

            if (availableCities?.contains(city) == true) {
                recentCities.add(city)
            } else if (availableCities != null) {
                // Stored cities that are no longer available are removed from the preferences
                val latestPref = SharedPrefUtil.LAST_SELECTED_CITIES_LIST
                newLatestCities.remove(it)
                if (PreferenceManager.getDefaultSharedPreferences(this).getString(
                        latestPref.key,
                        Gson().toJson(latestPref.defaultValue)
                    )
                    != Gson().toJson(newLatestCities)
                ) {
                    latestPref.saveString(this, Gson().toJson(newLatestCities))
                }

            }
        }


        latestAdapter?.replaceData(recentCities)

        // Visibility depends on the stored list rather than the filtered recentCities, and the
        // section is hidden whenever any search text is present.
        if (latestCities.isEmpty() || viewBinding.searchView.searchText.isNotEmpty()) viewBinding.latestCityView.hide()
        else viewBinding.latestCityView.show()
    }

    fun setCountryCode(countryCode: String) {
        this.countryCode = countryCode
        // Cities are loaded only when the intent carries a "service" extra; without it loadCities
        // is never called.
        intent.getStringExtra("service")?.let {
            viewModel.loadCities(it)
        }
    }

    companion object {
        /**
         * Caps the recent list at two entries.
         */
        private const val LATEST_CITIES_LIMIT = 2
    }
}
