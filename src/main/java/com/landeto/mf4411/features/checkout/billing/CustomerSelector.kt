/*
 * Shows a single-choice dialog of the non-null customers and reports one result through onResult.
 * A tapped customer comes with SUCCESS or OPEN_PAYMENT_METHOD_ACTIVITY; the cancel button gives
 * CANCELLED with null.
 */
package com.landeto.mf4411.features.checkout.billing

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.landeto.mf4411.domain.Customer
import marlon.mobilefor_4411.R

/**
 * The billing customer picker of the checkout: a dialog listing the customers by billing title.
 */
object CustomerSelector {

    enum class CustomerSelectionResult {
        SUCCESS,
        /** The chosen customer has no payment method yet: it has to be added first. */
        OPEN_PAYMENT_METHOD_ACTIVITY,
        CANCELLED
    }

    fun select(
        context: Context,
        customers: List<Customer?>?,
        selectedCustomer: Customer?,
        onResult: (CustomerSelectionResult, Customer?) -> Unit
    ) {
        // A null list gives an empty dialog. Dropping null entries keeps each item's index equal
        // to its index in choices, which the tap handler relies on.
        val choices = customers?.filterNotNull().orEmpty()
        // indexOfFirst returns -1 when no number matches, and the dialog then shows no item
        // checked. Closing the dialog with back or an outside tap runs neither listener, so
        // onResult is not called then.
        AlertDialog.Builder(context)
            .setTitle(R.string.billing_choice_title)
            .setSingleChoiceItems(
                choices.map { it.getBillingTitle(context) }.toTypedArray(),
                choices.indexOfFirst { it.number == selectedCustomer?.number }
            ) { dialog, which ->
                dialog.dismiss()
                val customer = choices[which]
                if (customer.isPaymentMethodEmpty()) {
                    onResult(CustomerSelectionResult.OPEN_PAYMENT_METHOD_ACTIVITY, customer)
                } else {
                    onResult(CustomerSelectionResult.SUCCESS, customer)
                }
            }
            .setNegativeButton(R.string.general_cancel) { dialog, _ ->
                dialog.dismiss()
                onResult(CustomerSelectionResult.CANCELLED, null)
            }
            .show()
    }
}
