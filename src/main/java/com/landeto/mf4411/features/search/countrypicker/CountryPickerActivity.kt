/*
 * Lets the user pick a country from a searchable list and returns it to the caller as the activity
 * result. onPostCreate first runs setupViews, which reads the optional DATA_SET extra into
 * dataSet, builds the adapter, and wires up search, the request dialog and the LiveData observer.
 * It then asks the view model to load countries for that dataSet. Typed search text goes to the
 * view model with the same dataSet, and each list the view model publishes updates the adapter
 * and, for registration only, the empty-state layout. A tapped country ends the activity with
 * RESULT_OK.
 */
package com.landeto.mf4411.features.search.countrypicker

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.widget.EditText
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import com.landeto.mf4411.custom_view.SearchView
import com.landeto.mf4411.domain.Country
import marlon.mobilefor_4411.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityCountryPickerBinding
import unnamed.CountryDataSet.ServiceType
import unnamed.CountryPickerViewModel
import unnamed.MailComposer
import unnamed.MailSender
import unnamed.DpConverter
import unnamed.PhoneFeatures
import unnamed.hideView
import unnamed.showView

class CountryPickerActivity : BaseViewBindingMVVMActivity<CountryPickerViewModel, ActivityCountryPickerBinding>(),
    CountryAdapter.OnCountryClickListener,
    SearchView.OnTextChangedListener {

    companion object {}

    override val viewModel: CountryPickerViewModel by viewModel()
    override fun inflateBinding(layoutInflater: LayoutInflater) = ActivityCountryPickerBinding.inflate(layoutInflater)

    private var adapter: CountryAdapter? = null;
    private var dataSet: ServiceType = ServiceType.ALL

    private val requestBuilder by inject<MailComposer>()
    private val requestSender by inject<MailSender>()

    private fun setupViews() {
        // From API 33 the typed getSerializableExtra overload is used; older versions use the
        // deprecated untyped call with a safe cast, so an extra of another type becomes null.
        val dataSetExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("DATA_SET", ServiceType::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("DATA_SET") as? ServiceType
        }
        // Without a usable extra, dataSet stays ALL.
        if (dataSetExtra != null)
            dataSet = dataSetExtra

        // Calling codes are only shown when picking a country for registration or log-in
        adapter =
            CountryAdapter(this, dataSetExtra in listOf(ServiceType.REGISTRATION, ServiceType.LOG_IN), this)

        inflatedBinding?.run {
            recyclerView.adapter = adapter

            searchView.setOnTextChangedListener(this@CountryPickerActivity)

            if (PhoneFeatures.isEnabled())
                hideView(phoneEmptyStateImage)

            requestButton.setOnClickListener { view ->
                val builder = AlertDialog.Builder(this@CountryPickerActivity)
                builder.setTitle(R.string.country_request_dialog_title)
                builder.setMessage(R.string.country_request_dialog_description)

                val input = EditText(builder.context)
                input.inputType = InputType.TYPE_CLASS_TEXT
                input.setText(searchView.searchText)
                input.setPadding(DpConverter.dpToPx(24), -40, DpConverter.dpToPx(24), 0)
                builder.setView(input)

                // The typed text, prefilled from the current search, is sent as the country code
                // of a mail built by requestBuilder and passed to requestSender.
                builder.setPositiveButton(R.string.general_ok) { dialog, _ ->
                    requestSender.send(requestBuilder.createPhoneCountryMail(recipient = "help@support.example", countryCode = input.text.toString()))
                    dialog.dismiss()
                }

                builder.setNegativeButton(R.string.general_cancel) { dialog, _ ->
                    dialog.cancel()
                }

                builder.show()
            }
        }

        // Because the activity is the lifecycle owner, updates arrive only while it is started and
        // stop when it is destroyed.
        viewModel.getCountries().observe(this) { countries ->
            updateEmptyState(countries)
            adapter?.setData(countries)
        }
    }

    private fun updateEmptyState(countries: ArrayList<Country>) {
        // Only REGISTRATION shows the empty-state layout for an empty list and hides it otherwise;
        // every other type leaves its visibility unchanged.
        when (dataSet) {
            ServiceType.REGISTRATION -> inflatedBinding?.emptyStateLayout?.run {
                if (countries.isEmpty())
                    showView(this)
                else
                    hideView(this)
            }
            ServiceType.LOG_IN -> Unit
            ServiceType.ALL -> Unit
            ServiceType.PARKING -> Unit
            ServiceType.PAYMENT -> Unit
            ServiceType.LICENSE_PLATE -> Unit
        }
    }

    override fun onTextChanged(text: String?) {
        // A null text triggers no search, but an empty string is still passed on.
        text?.run {
            viewModel.search(this, dataSet)
        }
    }

    override fun onCountrySelected(country: Country?) {
        val intent = Intent()
        // Callers read the picked country from the "country" extra of the RESULT_OK intent.
        intent.putExtra("country", country)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // setupViews must run before loadCountries so that dataSet already holds the intent's
        // value when the load is filtered.
        setupViews()
        viewModel.loadCountries(filter = dataSet)
    }
}
