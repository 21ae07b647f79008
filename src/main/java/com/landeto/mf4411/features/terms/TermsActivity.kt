/*
 * Shows a terms text loaded through TermsViewModel and keeps the user on screen until they either
 * accept it or, after confirming a dialog, sign out. onCreate logs a screen event, then
 * setupListeners wires the two buttons, subscribes to the view model's termsText, accepted and
 * signedOut LiveData, and only then asks the view model to load the terms. The activity finishes
 * itself when accepted or signedOut emits true.
 */
package com.landeto.mf4411.features.terms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityTermsBinding
import unnamed.Analytics
import unnamed.TermsViewModel

class TermsActivity : BaseViewBindingMVVMActivity<TermsViewModel, ActivityTermsBinding>() {

    companion object {
        /**
         * With SINGLE_TOP, starting this screen while it is already on top of its task reuses that
         * instance instead of stacking a second copy.
         */
        private const val defaultFlags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        fun createIntent(context: Context) = Intent(context, TermsActivity::class.java).apply {
            flags = defaultFlags
        }
    }

    override val viewModel: TermsViewModel by viewModel()

    override fun inflateBinding(layoutInflater: LayoutInflater) = ActivityTermsBinding.inflate(layoutInflater)

    /**
     * The empty body leaves Back with no effect here, so this screen closes only through the
     * accepted or signedOut observers below.
     */
    override fun onBackPressed() {
        // no-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.logEvent(this, "t_and_c_screen")

        setupListeners(this)
    }

    fun setupListeners(context: Context) {
        viewBinding.apply {
            btnAccept.setOnClickListener {
                Analytics.logEvent(context, "t_and_c_accepted")
                viewModel.acceptTerms()
            }

            btnLogout.setOnClickListener {
                AlertDialog.Builder(context)
                    .setTitle(R.string.terms_and_conditions_not_accepted_logout_dialog_title)
                    .setMessage(R.string.terms_and_conditions_not_accepted_logout_dialog_description)
                    .setPositiveButton(R.string.terms_and_conditions_not_accepted_logout_dialog_sign_out) { _, _ ->
                        Analytics.logEvent(context, "t_and_c_not_accepted")
                        // Sign-out is reached only through the dialog's positive button; the
                        // negative button just dismisses the dialog and leaves the terms on
                        // screen.
                        viewModel.rejectTerms()
                    }
                    .setNegativeButton(R.string.general_cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }

            viewModel.termsText.observe(this@TermsActivity) {
                showTerms(it)
            }

            viewModel.accepted.observe(this@TermsActivity) {
                // A false value leaves the screen open, so only a true emission closes it.
                if (it) finish()
            }

            viewModel.signedOut.observe(this@TermsActivity) {
                if (it) finish()
            }

            viewModel.loadTerms()
        }
    }

    fun showTerms(termsText: String?) {
        termsText?.let {
            // A null text is ignored and keeps whatever is already shown; otherwise the string is
            // parsed as HTML in compact mode.
            viewBinding?.tvTerms?.text = Html.fromHtml(termsText, Html.FROM_HTML_MODE_COMPACT)
        }
    }
}
