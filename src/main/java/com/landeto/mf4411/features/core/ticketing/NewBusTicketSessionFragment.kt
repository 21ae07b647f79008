/*
 * Shows a bus ticket screen where the user picks an owned ticket bundle or a ticket product, sets
 * a count and a customer, and then starts a ride or buys. The view model's ticket list feeds the
 * adapter and a default selection. A selection sets the view model's selected ticket and ticket
 * count, and those drive the count and sum labels and the price. The buy button's action depends
 * on the customer from a child fragment, on pending terms text and on the selection. onViewCreated
 * must create the adapter and the dialog, and look up the customer fragment, before the observers
 * start. A non-null session detail closes the screen and refreshes the activity's session list.
 */
package com.landeto.mf4411.features.core.ticketing

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.landeto.mf4411.domain.bus.BusTicketBundleSerial
import com.landeto.mf4411.domain.bus.BusTicketItem
import com.landeto.mf4411.domain.bus.BusTicketProduct
import com.landeto.mf4411.domain.bus.PurchasedBusTicketBundle
import com.landeto.mf4411.features.checkout.billing.CustomerSessionPropertyFragment
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.SelectableItem
import marlon.mobilefor_4411.core.widgets.CounterControlView
import unnamed.BusTicketViewModel
import unnamed.BaseViewModelFragment
import unnamed.BusTicketSessionBinding
import unnamed.DeviceInfo
import unnamed.MainViewModel
import unnamed.PriceFormatter
import unnamed.PurchaseConfirmDialog
import unnamed.SelectableAdapter
import unnamed.SessionPropertyListener
import unnamed.TicketDialogHelper
import unnamed.slideIn
import unnamed.slideOut
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.max
import kotlin.math.min

class NewBusTicketSessionFragment :
    BaseViewModelFragment<BusTicketViewModel, BusTicketSessionBinding>(),
    SelectableAdapter.SelectionListener,
    TicketListAdapter.TicketSelectedListener,
    CounterControlView.CounterListener, SessionPropertyListener {

    companion object {}

    override val viewModel: BusTicketViewModel by viewModel()

    /**
     * Scoped to the activity, so the tab switch and the session reload made here still apply after
     * this fragment closes.
     */
    private val sessionViewModel: MainViewModel by activityViewModels()

    private lateinit var adapter: TicketListAdapter

    override fun inflateBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): BusTicketSessionBinding {
        return BusTicketSessionBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Its positive button accepts the terms through the view model. Its message is set each time
     * the terms text arrives.
     */
    private lateinit var termsAndConditionsDialog: AlertDialog

    /**
     * Found by tag in onViewCreated; the cast throws if no child fragment has that tag.
     */
    private lateinit var customerFragment: CustomerSessionPropertyFragment

    /**
     * Called by the customer fragment when the chosen customer changes; it is skipped when the
     * fragment has no context.
     */
    override fun onValueChanged() {
        context?.let { updateBuyButton(it) }
    }

    override fun getSwipeRefreshLayout() = bindingOrNull?.swipeRefreshLayout

    /**
     * The last serial emitted by bundleSerial, so that the next list emission can reselect the
     * bundle with that serial.
     */
    private var selectedSerial: BusTicketBundleSerial? = null

    /**
     * The cases are checked in order: no customer disables the button; no terms and a selected
     * ticket starts the purchase; pending terms open the terms dialog, even with no ticket
     * selected; anything else disables the button. For example, with a customer set, terms text
     * present and no ticket selected, the button is enabled and opens the terms dialog.
     */
    fun updateBuyButton(context: Context) {
        val binding = this.binding
        val customer = customerFragment.getSelectedValue()
        if (customer == null) {
            binding.buttonBuy.setOnClickListener(null)
            binding.buttonBuy.isEnabled = false
        } else if (viewModel.termsText.value == null && viewModel.selectedTicket != null) {
            binding.buttonBuy.setOnClickListener {
                onPurchaseRequested(context)
            }
            binding.buttonBuy.isEnabled = true
        } else if (viewModel.termsText.value != null) {
            binding.buttonBuy.setOnClickListener {
                termsAndConditionsDialog.show()
            }
            binding.buttonBuy.isEnabled = true
        } else
            binding.buttonBuy.isEnabled = false

    }

    /**
     * Each emission is split by type: items of neither type are dropped, and a null list throws.
     * The fetch comes after the observer is registered, so the observer receives the result.
     */
    fun observeItems(context: Context) {
        viewModel.availableTickets.observe(viewLifecycleOwner) { list ->
            val purchasedItems: MutableList<PurchasedBusTicketBundle> = mutableListOf()
            val availableItems: MutableList<BusTicketProduct> = mutableListOf()

            list!!.forEach {
                if(it is PurchasedBusTicketBundle)
                    purchasedItems.add(it)

                if(it is BusTicketProduct)
                    availableItems.add(it)
            }

            // Runs before the adapter gets the lists, so the isChecked flag is already set. Since
            // it runs on every emission, each reload resets the selection and sets the count back
            // to 1.
            selectDefaultItem(purchasedItems = purchasedItems, availableItems = availableItems)
            adapter.setTickets(context, bundleList = purchasedItems, ticketTypeList = availableItems)
        }
        viewModel.fetchAvailableBusTickets2()
    }


    private fun observeViewModel(context: Context) {
        observeItems(context)

        // A count of zero hides both labels. A selected bundle shows a ride count without a sum. A
        // product shows a ticket count and the sum. The price is recomputed in every case.
        viewModel.ticketCount.observe(viewLifecycleOwner) {
            val binding = this.binding
            if (it == 0) {
                binding.tvTicketCount.slideOut()
                binding.tvSum.slideOut()
            } else {
                if (viewModel.selectedTicket is PurchasedBusTicketBundle) {
                    binding.tvTicketCount.slideIn()
                    binding.tvTicketCount.text =
                        context.resources.getQuantityString(R.plurals.ride, it!!, it)
                    binding.tvSum.slideOut()
                } else {
                    binding.tvTicketCount.slideIn()
                    binding.tvTicketCount.text =
                        context.resources.getQuantityString(R.plurals.ticket, it!!, it)
                    binding.tvSum.slideIn()
                }
            }
            updatePrice(it!!)
        }

        viewModel.termsText.observe(viewLifecycleOwner) {
            val binding = this.binding
            if (it != null) {
                // The terms arrive as HTML and are rendered into styled text for the dialog.
                termsAndConditionsDialog.setMessage(Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY))
                binding.tvTermsNConditions.setOnClickListener { termsAndConditionsDialog.show() }
                binding.tvTermsNConditions.slideIn()
            } else {
                binding.tvTermsNConditions.slideOut()
                binding.tvTermsNConditions.setOnClickListener(null)
            }
            // The buy button's action depends on whether terms are pending, so it is rebuilt here.
            updateBuyButton(context)
        }

        viewModel.fetchTermsAndConditions2()

        // Any non-null detail means a session was started: the screen goes back, the activity
        // switches to the current tab and reloads its sessions.
        viewModel.sessionDetail.observe(viewLifecycleOwner) {
            it?.let {
                findNavController().navigateUp()
                sessionViewModel.currentTabId.value = R.id.current_tab
                sessionViewModel.loadCurrentSessions()
            }
        }

        // A new serial triggers a refetch, and the stored serial guides selectDefaultItem when a
        // list arrives.
        viewModel.bundleSerial.observe(viewLifecycleOwner){
            viewModel.fetchAvailableBusTickets2()
            selectedSerial = it
        }
    }

    /**
     * Dispatches on the ticket's type string, and any other type does nothing. A bundle needs a
     * customer number: an owned bundle starts a session with its serial, while a bundle product is
     * bought after a confirmation dialog. A single ticket goes through TicketDialogHelper, then
     * the confirmation, then a session with no serial.
     */
    fun onPurchaseRequested(context:Context) {

        val customer = customerFragment.getSelectedValue()
        val selectedTicketId = viewModel.selectedTicket?.ticketId
        val selectedTicketType = viewModel.selectedTicket?.type

        when(selectedTicketType) {
            "bundle" -> {
                customer?.number?.let { customerNumber ->
                    when (val selectedTicket = viewModel.selectedTicket) {
                        is PurchasedBusTicketBundle -> {
                            selectedTicketId?.let { ticketId ->
                                startPurchase(
                                    ticketId.toInt().toString(),
                                    selectedTicket.bundleSerial
                                )
                            }
                        }
                        is BusTicketProduct -> {
                            selectedTicket.sku?.let { sku ->
                                showPurchaseDialog(context, selectedTicket) {
                                    viewModel.buyBusTicketBundle2(sku = sku, customerNumber = customerNumber)
                                }
                            }
                        }
                    }

                }

            }
            "ticket" -> {
                // The id and ticket passed to the callback are used for the confirmation and the
                // session start.
                TicketDialogHelper.show(selectedTicketId, viewModel.selectedTicket as? BusTicketProduct) { ticketId, busTicket ->
                    showPurchaseDialog(context, busTicket) {
                        startPurchase(ticketId.toString(), null)
                    }
                }
            }
        }
    }

    /**
     * Picks by priority: first the owned bundle whose serial matches selectedSerial, then the
     * first owned bundle, then the first product. For example, with serial B and owned bundles [A,
     * B], B is checked. If both lists are empty, nothing is selected and the previous selection
     * stays.
     */
    fun selectDefaultItem(purchasedItems: List<PurchasedBusTicketBundle>, availableItems: List<BusTicketProduct>) {
        val currentSelectedItemSerialChanged =
            selectedSerial?.let { serialChanged -> purchasedItems.firstOrNull { it.bundleSerial ==  serialChanged.bundleSerial } }

        currentSelectedItemSerialChanged?.let {
            it.isChecked = true
            selectItem(it)
        } ?: purchasedItems.firstOrNull()?.let {
            it.isChecked = true
            selectItem(it)
        } ?: availableItems.firstOrNull()?.let {
            it.isChecked = true
            selectItem(it)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        adapter = TicketListAdapter(view.context, this, this)
        termsAndConditionsDialog =
            AlertDialog.Builder(context).setPositiveButton(R.string.general_ok) { _, _ -> viewModel.acceptTermsAndConditions2() }
                .setNegativeButton(R.string.deny, null).create()
        // This is the initial listener; updateBuyButton replaces it whenever the selection,
        // customer or terms change.
        binding.buttonBuy.setOnClickListener { onPurchaseRequested(view.context) }
        getSwipeRefreshLayout()?.isEnabled = false
        setStatusBarColor(R.color.yellow)

        customerFragment =
            childFragmentManager.findFragmentByTag("billing_property_fragment") as CustomerSessionPropertyFragment
        customerFragment.setValueChangedListener(this)

        binding.recyclerView.adapter = adapter
        binding.counterControl.setListener(this)
        // Must run last, because the observers use the adapter, the dialog and the customer
        // fragment set above.
        observeViewModel(view.context)
    }

    override fun onItemClick(item: SelectableItem<*>) = Unit

    /**
     * Shows the info text for the checked ticket type.
     */
    override fun onItemChecked(item: SelectableItem<*>, fromUser: Boolean) {
        // The text depends on the ticket type, and the dialog appears only if the chosen string
        // resource is not blank.
        context?.let { context ->
            if (item is BusTicketItem) {
                val info = if(item.type == "bundle") {
                    context.getString(R.string.ticket_info_10)
                }else {
                    context.getString(R.string.ticket_info)
                }
                if (info.isNotBlank()) {
                    AlertDialog.Builder(context, R.style.CustomDialog_Alert_Info)
                        .setMessage(info)
                        .setPositiveButton(R.string.general_ok) { di, _ ->
                            di.dismiss()
                        }
                        .show()
                }
            }
        }
    }

    override fun onItemLongClick(item: SelectableItem<*>, hasSelectedItems: Boolean) = Unit

    /**
     * Disables the buy button while loading. bindingOrNull lets this run when the fragment has no
     * view.
     */
    override fun setLoading(isLoading: Boolean) {
        super.setLoading(isLoading)
        bindingOrNull?.buttonBuy?.isEnabled = !isLoading
    }

    /**
     * A null item disables the button. The button label depends on the ticket kind. Setting the
     * count to 1 or 0 fires the ticketCount observer, which updates the labels and the price, and
     * the last step rebuilds the button's action.
     */
    fun selectItem(selectedItem: SelectableItem<*>?) {
        binding.buttonBuy.isEnabled = selectedItem != null
        viewModel.selectedTicket = selectedItem as? BusTicketItem

        when (viewModel.selectedTicket) {
            is PurchasedBusTicketBundle -> {
                binding.buttonBuy.setText(R.string.start_ride)
            }
            is BusTicketProduct -> {
                binding.buttonBuy.setText(R.string.buy_ticket)
            }
        }
        if (selectedItem != null)
            viewModel.ticketCount.value = 1
        else
            viewModel.ticketCount.value = 0
        context?.let { context ->
            updateBuyButton(context)
        }
    }

    /**
     * The sum is unit price times count; for example, a price of 2.5 and a count of 3 formats 7.5.
     * With no selection, the label keeps its text.
     */
    fun updatePrice(it: Int) {
        val ticket = viewModel.selectedTicket ?: return
        bindingOrNull?.tvSum?.text = PriceFormatter.format(ticket.price * it)
    }

    override fun onTicketSelected(selectableItem: SelectableItem<*>?) {
        selectItem(selectableItem)
    }

    override fun onDecrease() {
        // The count never drops below 1, and a null count becomes 1.
        val nextTicketCount = (viewModel.ticketCount.value?.minus(1)) ?: 1
        viewModel.ticketCount.value = max(nextTicketCount, 1)
    }

    override fun onIncrease() {
        val ticket = viewModel.selectedTicket ?: return
        // Capped at the ticket's maxValue(); for example, a count of 4 with a maximum of 4 stays
        // 4. Without a selection, nothing changes.
        val nextTicketCount = (viewModel.ticketCount.value?.plus(1)) ?: 1
        viewModel.ticketCount.value = min(nextTicketCount, ticket.maxValue())
    }

    fun showPurchaseDialog(context: Context, item: BusTicketProduct, onAccept: () -> Unit) {
        // The tag check stops a second confirmation dialog from opening while one is already
        // shown, for example on a double tap.
        if (childFragmentManager.findFragmentByTag("fragment_purchase_dialog") != null)
            return

        // The message shows the type, the duration and the total price, counting 1 ticket when the
        // count is null.
        val message = context.getString(
            R.string.confirm_ticket_purchase_message,
            item.type,
            item.getDuration(context),
            PriceFormatter.format(item.price * (viewModel.ticketCount.value ?: 1))
        )
        PurchaseConfirmDialog(
            title = context.getString(R.string.confirm_purchase),
            message = message,
            positiveText = context.getString(R.string.general_ok),
            positiveAction = onAccept,
            negativeText = context.getString(R.string.deny),
            negativeAction = {}
        ).show(childFragmentManager, "fragment_purchase_dialog")
    }

    /**
     * The customer number is read again at call time, the device id is null when the fragment has
     * no context, and the count defaults to 1.
     */
    fun startPurchase(ticketId: String, bundleSerial: String?) {
        viewModel.startBusTicketSession2(
            ticketId,
            context?.let { DeviceInfo.id(it) },
            bundleSerial,
            null,
            customerNumber = customerFragment.getSelectedValue()?.number,
            count = viewModel.ticketCount.value ?: 1
        )
    }

}
