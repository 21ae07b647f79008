/*
 * Shows the pro-account banner for a phone's details. showDetails turns the PhoneDetails into a
 * numeric mode with computeMode, and applyMode lays the views out for it. applyMode first resets
 * the banner to a base state: visible, with the plain pro title and the company name, and with the
 * arrow and credit block hidden. It then changes only what the mode needs, so repeated calls leave
 * no trace of the previous mode. The credit block is filled from the same details when the mode
 * includes credit.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.landeto.mf4411.domain.PhoneDetails
import marlon.mobilefor_4411.R
import unnamed.PriceFormatter
import unnamed.ProCustomerCreditBinding
import unnamed.slideIn
import unnamed.slideOut

class ProCustomerCreditView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    val binding: ProCustomerCreditBinding =
        ProCustomerCreditBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setCreditPercentage(creditPercentage: Int) = with(binding) {
        // The bar animates to the new value and the label shows it as a whole percent, so 42 gives
        // 42%.
        creditProgress.setProgress(creditPercentage, true)
        creditPercentText.text = "$creditPercentage%"
    }

    private fun setCreditViewVisible(isVisible: Boolean) = with(binding) {
        creditLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setCreditUsed(creditLeft: String) {
        binding.creditUsedText.text =
            context.getString(R.string.pro_account_credit_amount_used, creditLeft)
    }

    private fun setCreditTotal(creditTotal: String) {
        binding.creditBudgetText.text =
            context.getString(R.string.pro_account_credit_amount_budget, creditTotal)
    }

    // Modes: 0 = credit without admin rights, 1 = admin with credit, 2 = hidden, 3 = admin without credit
    fun computeMode(phoneDetails: PhoneDetails?): Int = when {
        // Worked cases: credit and admin give 1, credit alone gives 0, admin alone gives 3, and
        // neither flag or null details give 2.
        phoneDetails == null -> 2
        phoneDetails.creditEnabled && phoneDetails.administrator -> 1
        phoneDetails.creditEnabled || phoneDetails.administrator -> {
            when {
                phoneDetails.creditEnabled -> 0
                phoneDetails.administrator -> 3
                else -> 2
            }
        }
        else -> 2
    }

    fun setCompanyName(companyName: String?) {
        // A null name leaves the earlier text in place.
        if (companyName != null) {
            binding.companyNameTextView.text = companyName
        }
    }

    private fun setupCreditLimit(phoneDetails: PhoneDetails?) {
        // Null details leave the credit block hidden, as applyMode reset it.
        phoneDetails?.let {
            setCreditViewVisible(true)
            setCreditUsed(PriceFormatter.format(it.creditUsage))
            setCreditTotal(PriceFormatter.format(it.creditLimit))
            // The percentage comes from PhoneDetails itself, not from the two formatted amounts.
            setCreditPercentage(phoneDetails.getCreditUsedPercentage())
        }
    }

    fun applyMode(mode: Int, phoneDetails: PhoneDetails?) {
        with(binding) {
            // Reset step: every call starts from a visible banner with the credit block and arrow
            // hidden, so views from the previous mode never linger.
            this@ProCustomerCreditView.slideIn()
            bannerTitleText.setText(R.string.pro)
            companyNameTextView.slideIn()
            arrowImageView.slideOut()
            setCreditViewVisible(false)

            when (mode) {
                // Both admin modes show the arrow, and only mode 1 also fills the credit block.
                1 -> {
                    bannerTitleText.setText(R.string.pro_account_banner_title_admin)
                    setupCreditLimit(phoneDetails)
                    arrowImageView.slideIn()
                }
                3 -> {
                    bannerTitleText.setText(R.string.pro_account_banner_title_admin)
                    arrowImageView.slideIn()
                }
                0 -> {
                    bannerTitleText.setText(R.string.pro_account_banner_title_not_admin)
                    setupCreditLimit(phoneDetails)
                }
                // Mode 2 slides the whole banner out after the reset slid it in; any other unknown
                // value keeps the reset state.
                2 -> this@ProCustomerCreditView.slideOut()
                else -> {}
            }
        }
    }

    fun showDetails(phoneDetails: PhoneDetails?) {
        // Single entry point for callers; null details hide the banner through mode 2.
        applyMode(computeMode(phoneDetails), phoneDetails)
    }
}
