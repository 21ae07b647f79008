/*
 * Shows the payment methods during registration and reacts to the user's choice. The view model
 * supplies the list, the selected method, a website path and validation flags as LiveData, which
 * onCreate observes before wiring the adapter and the two bottom buttons. A tapped item goes back
 * to the view model, which answers through the selected-method observer. Telco methods become the
 * default, credit cards show a 3-D Secure notice, and SEPA Twikey opens the main screen at its
 * payment destination. After validation succeeds, the skip button gives way to confirm, and both
 * lead home and finish with RESULT_OK.
 */
package com.landeto.mf4411.features.registration.paymentmethod

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.landeto.mf4411.App
import com.landeto.mf4411.base.BaseMVVMActivity
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.features.main.MainActivity
import kotlinx.android.synthetic.main.ac_registration_payment_method.*
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.PaymentMethod
import marlon.mobilefor_4411.impl.adapter.selectable.base.SelectableAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.LocaleUtils
import unnamed.Navigator
import unnamed.PaymentMethodAdapter
import unnamed.RegistrationPaymentMethodViewModel
import unnamed.ScreenTracker
import unnamed.SelectableItem
import unnamed.UserSession
import unnamed.logEvent

class RegistrationPaymentMethodActivity : BaseMVVMActivity<RegistrationPaymentMethodViewModel>(),
        SelectableAdapter.SelectionListener {

    override val viewModel: RegistrationPaymentMethodViewModel by viewModel()

    override fun getLayoutId() = R.layout.ac_registration_payment_method

    lateinit var adapter: PaymentMethodAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // LiveData only delivers once the activity is started, so these observers first fire after
        // onCreate has assigned the lateinit adapter below.
        viewModel.paymentMethodSelected.observe(this, onPaymentMethodSelected())
        viewModel.paymentMethods.observe(this, showPaymentMethods())
        viewModel.websiteUrl.observe(this, openPaymentWebsite())
        viewModel.validationSucceeded.observe(this, markValidated())
        viewModel.validated.observe(this, updateBottomButtons())

        this.adapter = PaymentMethodAdapter(this, true, this)

        with(list) {
            adapter = this@RegistrationPaymentMethodActivity.adapter
        }

        skip.setOnClickListener(::onSkipClicked)
        confirm.setOnClickListener(::onConfirmClicked)

        track()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from screens this activity starts, so the
        // list picks up any change made there.
        viewModel.refresh()
    }

    private fun track() {
        ScreenTracker.trackScreen(this)
        logEvent(App.instance, "registration_payment_screen")
    }

    private fun showPaymentMethods() = Observer<List<PaymentMethod>> { items ->
        adapter.setItems(items)
    }

    private fun onPaymentMethodSelected() = Observer<PaymentMethod> { paymentMethod ->
        if(paymentMethod.type.equals("telco", ignoreCase = true)) {
            if(paymentMethod.isChecked) {
                Toast.makeText(this, getString(R.string.error_telco_already_default), Toast.LENGTH_SHORT).show()
            } else {
                viewModel.setAsDefault(paymentMethod)
            }
        } else {
            // Only the SEPA Twikey case yields an intent. The credit card case shows a dialog, and
            // other ids do nothing.
            val intent: Intent? = when(paymentMethod.id) {
                "creditcard" -> {
                    showThreeDSecureInfoDialog(paymentMethod)

                    null
                }
                "sepa_twikey" -> {
                    MainActivity.createIntent(this, BundleDestination.PAYMENT_TWIKEY)
                }
                else -> null
            }

            intent?.let { startActivity(it) }
        }
    }

    fun showThreeDSecureInfoDialog(paymentMethod: PaymentMethod) {
        AlertDialog.Builder(this)
            .setTitle(R.string.registration_payment_details_3dsecure_redirect_info_title)
            .setMessage(R.string.registration_payment_details_3dsecure_redirect_info_message)
            .setPositiveButton(R.string.general_ok) { _, _ ->
                viewModel.confirmThreeDSecure()
            }
            .setNegativeButton(R.string.general_cancel) {dialog, which ->
                viewModel.updateChecked(paymentMethod.id, false)
            }
            .show()
    }

    private fun openPaymentWebsite() = Observer<String> { url ->
        val countryCode = LocaleUtils.getLanguage(this)
        // The format gets the language twice, the path from the view model and the current user's
        // number, and the result is appended to the fixed host below.
        val path =  getString(R.string.website_payments_url, countryCode, url, countryCode, UserSession.current(this).number)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://account.example/$path"))
        startActivity(intent)
    }


    /**
     * Exactly one of the two buttons is visible at a time: skip until validated, confirm after.
     */
    private fun updateBottomButtons(): Observer<Boolean> = Observer { isValidated ->
        skip.visibility = if(isValidated) View.GONE else View.VISIBLE
        confirm.visibility = if(isValidated) View.VISIBLE else View.GONE
    }

    private fun onSkipClicked(view: View) {
        logEvent(App.instance, "registration_payment_method_skipped")
        finishWithResult()
    }

    private fun finishWithResult() {
        val intent = Navigator.homeIntent(this)
        startActivity(intent)

        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onConfirmClicked(view: View) {
        finishWithResult()
    }

    override fun onCheckChanged(selectableItem: SelectableItem<*>?, isChecked: Boolean) {
    }

    override fun onItemClicked(selectableItem: SelectableItem<*>?, isChecked: Boolean) {
        viewModel.selectPaymentMethod(selectableItem as PaymentMethod)
    }

    override fun onItemSelected(selectableItem: SelectableItem<*>?) {
        viewModel.selectPaymentMethod(selectableItem as PaymentMethod)
    }

    /**
     * A true value from validationSucceeded is copied into validated, which in turn drives
     * updateBottomButtons. False is ignored, so the buttons never switch back from here.
     */
    private fun markValidated(): Observer<Boolean> = Observer { isValidated ->
        if(isValidated) { markAsValidated() }
    }

    fun markAsValidated() {
        viewModel.validated.value = true
    }
}
