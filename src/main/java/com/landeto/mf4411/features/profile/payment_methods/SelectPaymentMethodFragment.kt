/*
 * Shows the user's payment methods, with one in a header item and the other supported ones in a
 * selectable list, and sends each tap to an action chosen by the method's id. The view model's
 * paymentMethods and pending LiveData feed onPaymentMethodsLoaded and onPendingChanged, and its
 * navigation flow opens URLs in an external activity. The header's click listener acts on
 * selectedPaymentMethod, so a header tap always uses whatever setSelectedPaymentMethod stored
 * last. When the view is set up, handleArguments may either send the user once to bank selection
 * or confirm a pending mandate, guarded by redirectPending.
 */
package com.landeto.mf4411.features.profile.payment_methods

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.landeto.mf4411.domain.PaymentType

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.PaymentMethod
import marlon.mobilefor_4411.impl.adapter.selectable.base.SelectableAdapter

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.BaseItem
import unnamed.FragmentSelectPaymentMethodBinding
import unnamed.PaymentMethodAdapter
import unnamed.PaymentMethodPx
import unnamed.SelectPaymentMethodFragmentArgs
import unnamed.SelectPaymentMethodFragmentDirections
import unnamed.SelectPaymentMethodViewModel
import unnamed.SharedViewModel
import unnamed.ViewBindingFragment
import unnamed.hide
import unnamed.logEvent
import unnamed.onSelect
import unnamed.safeNavigate
import unnamed.show

class SelectPaymentMethodFragment :
  ViewBindingFragment<SelectPaymentMethodViewModel, FragmentSelectPaymentMethodBinding>() {

  private val argsLazy by navArgs<SelectPaymentMethodFragmentArgs>()
  override val viewModel by viewModel<SelectPaymentMethodViewModel>()
  private val sharedViewModel by activityViewModels<SharedViewModel>()

  private lateinit var adapter: PaymentMethodAdapter
  private var selectedPaymentMethod: PaymentMethod? = null
  /**
   * Stays true until a branch in handleArguments fires; because the field outlives view
   * recreation, a later onViewCreated on the same instance will not repeat the redirect or
   * confirmation.
   */
  private var redirectPending = true

  private val args get() = argsLazy
  override val swipeRefreshLayout get() = binding?.swipeRefresh

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectPaymentMethodBinding =
    FragmentSelectPaymentMethodBinding.inflate(inflater, container, false)

  override fun onResume() {
    super.onResume()
    // Runs on every resume, including when coming back from an activity started for an OpenUrl
    // event, so the mandate state is checked again each time.
    viewModel.checkPendingMandate()
    sharedViewModel.isPaymentMethodFragmentShowing.value = true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews(view.context)
  }

  // --- SETUP ---

  private fun setupViews(context: Context) {
    setupAdapter(context)
    setupObservers()
    // Puts the header into its empty "choose" state until the list arrives; if binding is null,
    // nothing changes, not even selectedPaymentMethod.
    setSelectedPaymentMethod(null)

    binding?.apply {
      paymentItemView.setOnClickListener {
        onPaymentMethodClicked(selectedPaymentMethod, true)
      }
    }
    swipeRefreshLayout?.isEnabled = false
    handleArguments()
  }

  private fun setupObservers() {
    // The flow is collected in the view lifecycle scope, so collection stops with the view; any
    // event other than OpenUrl is ignored.
    viewModel.navigation
      .onEach {
        if (it is SelectPaymentMethodViewModel.NavigationEvent.OpenUrl) {
          val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(it.url)
          )
          startActivity(intent)
        }
      }
      .launchIn(viewLifecycleOwner.lifecycleScope)

    viewModel.paymentMethods.observe(viewLifecycleOwner) { methods ->
      onPaymentMethodsLoaded(methods)
    }

    viewModel.pending.observe(viewLifecycleOwner) { pending ->
      onPendingChanged(pending)
    }
  }

  private fun setupAdapter(context: Context) {
    // Both click and selection route to the same handler with isDefaultSelected false, so list
    // taps never produce the telco "already default" toast; items must be PaymentMethod or the
    // cast throws.
    adapter = PaymentMethodAdapter(context, false, object : SelectableAdapter.SelectionListener {
      override fun onItemClicked(item: BaseItem<*>, isSelected: Boolean) {
        onPaymentMethodClicked(item as PaymentMethod, false)
      }

      override fun onItemSelected(item: BaseItem<*>) {
        onPaymentMethodClicked(item as PaymentMethod, false)
      }

      override fun onCheckChanged(item: BaseItem<*>, isSelected: Boolean) {
        // no-op
      }
    })
    binding?.recyclerView?.adapter = adapter
  }

  // --- CALLBACKS ---

  private fun onPendingChanged(pending: Boolean) {
    binding?.paymentItemView?.setPending(pending)
  }

  private fun onPaymentMethodsLoaded(paymentMethods: List<PaymentMethod>?) {
    val context = context ?: return

    // Current default payment method and the SEPA Twikey one
    val defaultPm = paymentMethods?.find { it.id == PaymentMethodPx.getDefault(context) }
    // Example: with pending true, the header shows sepa_twikey and the list holds the default and
    // any others of a supported type; with pending false, the default goes to the header instead.
    val sepaTwikeyPm = paymentMethods?.find { it.id == "sepa_twikey" }

    // While pending, the SEPA Twikey method is shown as selected, else the default one
    setSelectedPaymentMethod(
      if (viewModel.pending.value == true) sepaTwikeyPm else defaultPm
    )
    // Update adapter only with the other supported pms
    adapter.update(
      paymentMethods
        ?.filter { it != (if (viewModel.pending.value == true) sepaTwikeyPm else defaultPm) }
        ?.filter { PaymentType.getSupportedPaymentTypes().contains(it.type) }
    )

    // The logged event depends only on whether a default was found, not on the pending state.
    if (defaultPm != null) {
      context.logEvent("pm_screen_has_payment_method")
    } else {
      context.logEvent("pm_screen_has_no_payment_method")
    }
  }

  private fun onPaymentMethodClicked(paymentMethod: PaymentMethod?, isDefaultSelected: Boolean) {
    paymentMethod.onSelect(context) { pm, context ->
      when (pm.id) {
        "telco" -> {
          // A header tap on telco only shows a toast, while a list tap on telco makes it the
          // default.
          if (isDefaultSelected) {
            Toast.makeText(
              context,
              getString(R.string.error_telco_already_default),
              Toast.LENGTH_SHORT
            ).show()
          } else {
            viewModel.setDefault(pm)
          }
        }
        "sepa_twikey" -> {
          // isTwikeyDefault is true only when the stored default id is exactly "sepa_twikey".
          findNavController().safeNavigate(
            SelectPaymentMethodFragmentDirections
              .actionToSepaBankSelection()
              .setIsTwikeyDefault(PaymentMethodPx.getDefault(context) == "sepa_twikey")
          )
        }
        "creditcard" -> showRedirectInfoDialog()
        else -> {}
      }
    }
  }

  private fun onRedirectConfirmed(dialog: DialogInterface) {
    viewModel.redirectToMollie()
  }

  // --- UTILS ---

  private fun setSelectedPaymentMethod(pm: PaymentMethod?) {
    binding ?: return
    selectedPaymentMethod = pm

    // A method whose type is "none" is treated like no method: the header is hidden and the
    // description gets a 100 px top padding instead of none.
    if (pm != null && pm.type != "none") {
      binding?.apply {
        tvDescription.setText(R.string.payment_desc)
        tvDescription.setPadding(0, 0, 0, 0)
        tvSelected.show()
        paymentItemView.show()
        paymentItemView.setPaymentMethod(pm)
        paymentItemView.setCustomer(PaymentMethodPx.getCustomer(paymentItemView.context))
      }
    } else {
      binding?.apply {
        tvSelected.hide()
        tvDescription.setText(R.string.choose_payment_method)
        tvDescription.setPadding(0, 100, 0, 0)
        paymentItemView.hide()
      }
    }
  }

  private fun handleArguments() {
    // Example: failed and first try opens bank selection with the failure flag; not failed and
    // first try confirms the mandate; when it is not the first try, neither branch runs and
    // redirectPending stays true.
    if (args.isMandateFailed && redirectPending && args.isMandateFirstTry) {
      redirectPending = false
      findNavController().safeNavigate(
        SelectPaymentMethodFragmentDirections
          .actionToSepaBankSelection()
          .setIsMandateFailed(args.isMandateFailed)
      )
    } else if (!args.isMandateFailed && args.isMandateFirstTry && redirectPending) {
      redirectPending = false
      // Setting pending before confirming makes the next list load put sepa_twikey in the header
      // and shows the header as pending.
      viewModel.pending.value = true
      viewModel.confirmPendingMandate()
    }
    // Clear the data of the launching intent
    activity?.intent?.data = null
  }

  private fun showRedirectInfoDialog() {
    val context = context ?: return

    // The cancel button has no listener, so it only dismisses the dialog.
    AlertDialog.Builder(context)
      .setTitle(R.string.account_payment_details_3dsecure_redirect_info_title)
      .setMessage(R.string.account_payment_details_3dsecure_redirect_info_message)
      .setPositiveButton(R.string.general_ok) { dialog, _ ->
        onRedirectConfirmed(dialog)
      }
      .setNegativeButton(R.string.general_cancel, null)
      .show()
  }
}
