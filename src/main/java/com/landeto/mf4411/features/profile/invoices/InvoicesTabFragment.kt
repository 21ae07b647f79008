/*
 * Shows one tab of invoices, handed in through the fragment arguments, together with an
 * empty-state or missing-payment-method message and a pay-now button for unpaid lists. Tapping an
 * invoice stores it in the invoice field, logs an analytics event and queues a
 * DownloadFileWorkManager job with a network constraint. An observer on that job toggles loading
 * and, on success, opens the cached PDF in a chooser through a FileProvider content URI. Payment
 * is driven by view model streams: showRedirectWarning chooses between the warning dialog and
 * proceeding at once, and redirectUrl is opened as a VIEW intent.
 */
package com.landeto.mf4411.features.profile.invoices

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.landeto.mf4411.domain.Invoice
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import java.io.File
import java.util.Date
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Analytics
import unnamed.BaseViewModelFragment
import unnamed.DateUtils
import unnamed.FragmentInvoicesBinding
import unnamed.InvoicesViewModel
import unnamed.fadeIn

class InvoicesTabFragment : BaseViewModelFragment<InvoicesViewModel, FragmentInvoicesBinding>(),
    InvoicesListAdapter.InvoiceClickListener {

    override val viewModel: InvoicesViewModel by viewModel()

    /**
     * The invoice last tapped. startInvoiceDownload reads it, so onInvoiceClick must set it first.
     */
    private var invoice: Invoice? = null

    override fun inflateBinding(
            layoutInflater: LayoutInflater,
            container: ViewGroup?
                              ) = FragmentInvoicesBinding.inflate(
            layoutInflater, container,
            false)

    /**
     * This only makes the error container visible and fills its texts. No method here hides the
     * container again.
     */
    private fun showError(
            title: String,
            message: String
                         ) {
        with(binding) {
            errorContainer.visibility = View.VISIBLE
            tvErrorTitle.text = title
            tvErrorMessage.text = message
        }
    }

    fun showEmptyState(
            context: Context,
            invoices: ArrayList<Invoice>?,
            invoicesType: String?
                              ) {
        // This is the stored selected payment method id. The comparison below checks it against
        // "none".
        val methodId = SharedPrefUtil.SELECTED_PAYMENT_METHOD_ID.getString(
                context
                                                                          )
        // A stored id of "none" counts the same as no stored id. Either one means the user has no
        // payment method.
        val hasMethod = (SharedPrefUtil.SELECTED_PAYMENT_METHOD_ID.getString(context) !=
                null) and (methodId != "none")
        // The messages are shown only for a null or empty list. A list with items leaves the error
        // container as it is.
        if (invoices.isNullOrEmpty()) {
            // A missing payment method takes precedence over the paid or unpaid message. Only in
            // this case does tapping the error open the payment methods screen.
            if (!hasMethod) {
                // The click listener is attached only in this branch, so the paid and unpaid
                // messages are not clickable.
                bindingOrNull?.errorContainer?.setOnClickListener {
                    findNavController().navigate(
                            InvoicesDirections.actionInvoicesFragmentToAccountPaymentMethodsFragment()
                                                )
                }
                showError(
                        title = getString((R.string.error_no_payment_method_created_title)),
                        message = getString((R.string.error_no_payment_method_created_message))
                         )
                // The early return keeps the paid or unpaid message from replacing the payment
                // method message.
                return
            }

            // Only the exact types "paid" and "unpaid" get a message. Any other type, or null,
            // leaves the empty list without one.
            if (invoicesType == "paid") {
                showError(
                        title = getString((R.string.error_no_paid_invoices_title)),
                        message = getString((R.string.error_no_paid_invoices_message))
                         )
            }

            if (invoicesType == "unpaid") {
                showError(
                        title = getString((R.string.error_no_open_invoices_title)),
                        message = getString((R.string.error_no_open_invoices_message))
                         )
            }
        }
    }

    fun updatePayNowButton(invoices: ArrayList<Invoice>?, invoicesType: String?) {
        // This only ever fades the button in, for a non-empty unpaid list. It is never hidden
        // here.
        if ((invoicesType == "unpaid") and (invoices?.isEmpty() == false))
        {
            with(binding) {
                btnPayNow.fadeIn()
            }
        }
    }

    /**
     * Nothing is shown while the fragment is detached. The checkbox writes the reminder setting as
     * soon as it changes, even if the dialog is then cancelled.
     */
    fun showPaymentRedirectDialog() {
        context?.let { ctx ->
            val view = layoutInflater.inflate(R.layout.view_dont_remind_again, null)
            // A ticked box means "don't remind again", so the warning flag is stored inverted.
            view.requireViewById<CheckBox>(R.id.cb_dont_remind_again).setOnCheckedChangeListener { _, isChecked ->
                viewModel.setShowRedirectWarning(!isChecked)
            }

            // Only the positive button calls proceedToPayment. Cancel only dismisses, so no
            // redirect follows.
            AlertDialog.Builder(ctx, R.style.CustomDialog_Alert_Info)
                    .setView(view)
                    .setTitle(R.string.warning_payments_redirect_title)
                    .setMessage(R.string.warning_payments_redirect_message)
                    .setPositiveButton(R.string.general_ok) { dialog: android.content.DialogInterface, _: Int ->
                        viewModel.proceedToPayment()
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.general_cancel) { dialog: android.content.DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    .show()
        }
    }

    override fun onInvoiceClick(invoice: Invoice) {
        this.invoice = invoice
        // The download starts only while the fragment is attached. The "age" parameter is added
        // only when dateCreated is set.
        context?.let {ctx ->
            Analytics.logEvent(ctx, "invoice_opened",
                              Bundle().also {
                                      // "age" is the number of days from dateCreated to now, as
                                      // computed by DateUtils.daysBetween.
                                      i -> invoice.dateCreated?.let { d ->
                              i.putString("age",
                                          DateUtils.daysBetween(d, Date()).toString())
                                      }
                              })
            // The event is logged before the download is queued. Both happen only when a context
            // is present.
            startInvoiceDownload()
        }
    }

    /**
     * Nothing happens if no invoice has been tapped. The file name is the app name, an underscore
     * and the formatted period start; the worker adds ".pdf". Invoices with the same period start
     * therefore share one cache file.
     */
    fun startInvoiceDownload() {
        invoice?.let { invoice ->

            val fileName = getString(R.string.app_name) + "_" +
                    DateUtils.formatDateUnderscore(invoice.periodStart)

            // The work stays queued until a network connection is available, rather than failing
            // while offline.
            val requestConstrains =
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            // The "url" and "file_name" keys must match what DownloadFileWorkManager reads from
            // its input data.
            val requestData = Data.Builder().putString("url", invoice.uri)
                    .putString("file_name", fileName).build()

            // Each call builds a new request with its own id, so tapping twice queues two
            // downloads.
            val downloadRequest = OneTimeWorkRequestBuilder<DownloadFileWorkManager>()
                    .setConstraints(requestConstrains).setInputData(requestData).build()

            // This is null while detached. In that case nothing is observed and nothing is
            // enqueued.
            val workManager = context?.let { WorkManager.getInstance(it) }
            // The observer is registered before the request is enqueued, so no state change is
            // missed. It is bound to viewLifecycleOwner, so updates stop once the view is
            // destroyed.
            workManager?.getWorkInfoByIdLiveData(downloadRequest.id)?.observe(
                    viewLifecycleOwner) { info ->
                info?.run {
                    // SUCCEEDED must be tested before isFinished, because SUCCEEDED is itself a
                    // finished state. The last branch therefore covers only FAILED and CANCELLED.
                    when {
                            (state == WorkInfo.State.RUNNING) -> setLoading(true)

                        (state == WorkInfo.State.SUCCEEDED) -> {
                            // Loading is cleared before the viewer opens, so it does not stay on
                            // when the user returns.
                            setLoading(false)
                            // The "file_uri" key must match the output key the worker writes.
                            val fileUri = Uri.parse(outputData.getString("file_uri"))
                            // A null intent, because the fragment is detached or the URI has no
                            // path, opens nothing.
                            createOpenPdfIntent(fileUri)?.let { startActivity(it) }
                        }

                        // FAILED and CANCELLED only end the loading state. No message is shown.
                        state.isFinished -> {
                            setLoading(false)
                        }
                    }
                }
            }
            // Enqueuing comes after observing. With the CONNECTED constraint the job may wait in
            // ENQUEUED, which no branch handles.
            workManager?.enqueue(downloadRequest)
        }
    }

    /**
     * The input is the file URI the worker wrote. Only its path is used, to rebuild the File for
     * FileProvider.
     */
    fun createOpenPdfIntent(fileUri: Uri): Intent? {
        context?.let { ctx ->
            fileUri.path?.let { path ->
                val authority = "com.example.app" + getString(
                        R.string.file_provider_authority_postfrix)
                // FileProvider.getUriForFile throws if the authority or the file's directory is
                // not declared for the provider. It yields a content URI, which other apps can
                // open where a raw file path would be refused.
                val uri = FileProvider.getUriForFile(
                        ctx, authority, File(path))

                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // The read grant lets the chosen viewer open the content URI without storage
                // permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The type is set explicitly, because a content URI carries no file extension for
                // viewers to match on.
                intent.setDataAndType(uri, "application/pdf")

                // The chooser wraps the VIEW intent, so the user can pick a PDF viewer each time.
                return Intent.createChooser(
                        intent, getString(R.string.invoice_file_open_chooser_dialog_title))
            }
        }
        // Returns null when detached or when the URI has no path, so no viewer is launched.
        return null
    }

    /**
     * When the screen comes back, for example from the PDF viewer, any loading indicator left from
     * a download is cleared.
     */
    override fun onResume() {
        super.onResume()
        setLoading(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Open the received URL
        viewModel.redirectUrl().observe(
                viewLifecycleOwner) { url: String ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        // When the reminder is switched off, payment proceeds without showing the dialog.
        viewModel.showRedirectWarning().observe(viewLifecycleOwner) { shouldRemind ->
            if (shouldRemind) showPaymentRedirectDialog() else viewModel.proceedToPayment()
        }

        // newInstance always stores the "invoices" key, even with a null list. This block then
        // still runs, and the empty state is shown.
        arguments?.takeIf { it.containsKey("invoices") }?.let { args ->

            val adapter = InvoicesListAdapter(view.context, this)
            // The adapter gets this fragment as its click listener, which routes taps to
            // onInvoiceClick.
            binding.rvInvoices.adapter = adapter

            // A missing key reads as null here. The adapter, the button and the empty state all
            // accept null.
            val invoices = args.getParcelableArrayList<Invoice>("invoices")
            val invoicesType = args.getString("invoice_type")
            adapter.setItems(invoices)

            // The button is updated before the empty state. showEmptyState may return early in the
            // no-payment-method case.
            updatePayNowButton(invoices, invoicesType)
            showEmptyState(view.context, invoices, invoicesType)
        }

        // The list comes only from the arguments, so pull-to-refresh is turned off for this tab.
        getSwipeRefreshLayout()?.isEnabled = false

        // Pay now button event
        binding.btnPayNow.setOnClickListener {
            // The button only informs the view model. What follows reaches the screen through the
            // streams observed above.
            viewModel.onPayNowClicked()
        }

    }

    companion object {

        /**
         * invoicesType is non-null here, but invoices may be null, which shows the empty state.
         */
        fun newInstance(invoices: ArrayList<Invoice>?, invoicesType: String): InvoicesTabFragment {
            val fragment = InvoicesTabFragment()
            val args = Bundle()
            // The "invoices" and "invoice_type" keys must match the ones read in onViewCreated.
            args.putParcelableArrayList("invoices", invoices)
            args.putString("invoice_type", invoicesType)
            fragment.arguments = args
            return fragment
        }
    }

}
