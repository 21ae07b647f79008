/*
 * Shows a ticket request summary before purchase: journey, ticket, traveller and price details
 * come from the activity-scoped requestViewModel, while the fragment's own viewModel supplies
 * billing options, the selected option, an editing state and a bought flag. Edit rows hand
 * navigation back to requestViewModel, and the billing row opens a dialog backed by
 * billingAdapter. The buy button is enabled only when the terms checkbox is ticked and a billing
 * option is selected. updateBuyButton recomputes this whenever either changes. Buying submits the
 * current request, or first offers payment setup when no billing option is set.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.domain.nmbs.NmbsProduct
import com.landeto.mf4411.domain.nmbs.NmbsTicketRequest
import com.landeto.mf4411.domain.nmbs.NmbsTraveller
import com.landeto.mf4411.features.main.MainActivity
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NmbsTicketOverviewFragment : BaseViewModelFragment<TicketOverviewViewModel, TicketOverviewBinding>() {

	/**
	 * Obtained from the activity, so the request and its navigation calls are shared with anything
	 * else that gets this view model from the same activity.
	 */
	val requestViewModel: NmbsTicketingViewModel by activityViewModel()

	override val viewModel: TicketOverviewViewModel by viewModel()

	/**
	 * Built in onCreate, before onViewCreated registers the observers that call setOptions and
	 * setSelected on it.
	 */
	lateinit var billingAdapter: BillingAdapter

	// region OVERRIDES
	override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = bindingOrNull?.swipeRefresh

	override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
		TicketOverviewBinding.inflate(layoutInflater, container, false)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		billingAdapter = BillingAdapter(requireContext())
	}

	override fun onResume() {
		super.onResume()
		val currentBinding = binding
		// Posting defers the check until after layout, when both measuredHeight values are set;
		// the binding is captured first so the runnable uses the binding current at post time.
		currentBinding.scrollView.post {
			updateScrollIndicator(currentBinding.scrollView, currentBinding)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setStatusBarColor(R.color.blue_dark)
		with(binding) {

			journeyEdit.setOnClickListener(this@NmbsTicketOverviewFragment::onJourneyClick)
			travellerEdit.setOnClickListener(this@NmbsTicketOverviewFragment::onTravellerEditClick)
			ticketEdit.setOnClickListener(this@NmbsTicketOverviewFragment::onTicketEditClick)
			billing.setOnClickListener(this@NmbsTicketOverviewFragment::onBillingChoiceClick)

			// LiveData delivers values only once the view lifecycle is started, so the checkbox
			// reset below still happens before any observer callback.
			observeViewModels()

			// A recreated view always starts with the terms unticked and buy disabled; only
			// updateBuyButton can enable it later.
			tac.isChecked = false
			buy.isEnabled = false

			terms.setOnClickListener(this@NmbsTicketOverviewFragment::onTermsClick)

			// The listener is attached after the reset, so the reset itself does not trigger
			// updateBuyButton.
			tac.setOnCheckedChangeListener { button, b ->	onTacCheckedChanged(button, b) }

			buy.setOnClickListener(this@NmbsTicketOverviewFragment::onBuyClick)
		}
	}
	// endregion OVERRIDES

	//region GUI CALLBACKS
	private fun updateScrollIndicator(scrollView: ScrollView, binding: TicketOverviewBinding) {
		// Content that fills or overflows the viewport shows the bottom hint and hides the top
		// one. For example, content 1200 px tall in an 800 px scroll view shows the bottom hint;
		// content 500 px tall shows only the top hint.
		val shouldShowHint = binding.scrollContent.measuredHeight >= scrollView.measuredHeight
		if (shouldShowHint) {
			binding.scrollHintTop.visibility = View.INVISIBLE
			binding.scrollHintBottom.visibility = View.VISIBLE
		}
		else {
			binding.scrollHintTop.visibility = View.VISIBLE
			binding.scrollHintBottom.visibility = View.GONE
		}
	}

	private fun onJourneyClick(view: View) {
		if (view.isClickAllowed()) {
			requestViewModel.setEditingTraveller(false)
		}
	}

	private fun onTravellerEditClick(view: View) {
		if (view.isClickAllowed()) {
			requestViewModel.setEditingTraveller(true)
		}
	}

	private fun onBuyClick(view: View) {
		if (view.isClickAllowed()) {
			// Buy is normally disabled without a billing option, but the click still checks and
			// shows a dialog whose OK button opens payment setup.
			if (viewModel.selectedBillingLive.value == null) {
				hideNotification()
				// When the fragment has no context, no dialog is shown and nothing happens.
				context?.let {
					AlertDialog.Builder(it, R.style.CustomDialog_Alert_Info)
						.setTitle(R.string.error_no_payment_method_set_title)
						.setMessage(R.string.error_no_payment_method_set_message)
						.setPositiveButton(R.string.general_ok) { dialogInterface, i ->
							onPaymentSetupClick(it, dialogInterface, i)
						}
						.setNegativeButton(R.string.general_cancel, null)
						.show()
				}
			}
			else {
				// A null ticket request submits nothing.
				requestViewModel.ticketRequestLive.value.run {
					this?.let { viewModel.submitRequest(it) }
				}
			}
		}
	}

	private fun onPaymentSetupClick(context: Context, dialogInterface: DialogInterface, i: Int) {
		startActivity(MainActivity.createIntent(context, BundleDestination.PAYMENT))
		dialogInterface.dismiss()
	}

	private fun onTicketEditClick(view: View) {
		if (view.isClickAllowed()) {
			requestViewModel.showTickets()
		}
	}

	private fun onBillingChoiceClick(view: View) {
		// Whether this can open depends on onBillingOptionsChanged, which makes the row
		// unclickable when there is at most one option.
		activity?.let {
			AlertDialog.Builder(it)
				.setTitle(R.string.billing_choice_title)
				.setAdapter(billingAdapter) { dialogInterface, position ->
					onBillingItemSelected(dialogInterface, position)
				}
				.create()
				.show()
		}
	}

	private fun onBillingItemSelected(dialogInterface: DialogInterface, position: Int) {
		// The dialog's row position indexes billingAdapter, which holds the same list given to
		// setOptions.
		viewModel.selectBilling(billingAdapter.getItem(position))
	}

	private fun onTermsClick(view: View) {
		if (view.isClickAllowed()) {
			// The terms URL resource is formatted with the device language and opened with
			// ACTION_VIEW.
			val termsUrl = getString(R.string.nmbs_terms_url, ContextUtils.getLanguage(requireContext()))
			val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(termsUrl))
			startActivity(browserIntent)
		}
	}

	/**
	 * Both arguments are ignored; updateBuyButton reads tac.isChecked itself.
	 */
	private fun onTacCheckedChanged(button: CompoundButton, isChecked: Boolean) {
		updateBuyButton()
	}
	//endregion GUI CALLBACKS

	//region VIEW MODEL UPDATES
	private fun observeViewModels() {
		with(viewModel) {
			billingOptionsLive.observe(viewLifecycleOwner) { onBillingOptionsChanged(it) }
			selectedBillingLive.observe(viewLifecycleOwner) { onSelectedBillingChanged(it) }
			editingLive.observe(viewLifecycleOwner) { onEditStateChanged(it) }
		}

		with(requestViewModel) {
			// Null requests are skipped, so the screen keeps its last bound values.
			ticketRequestLive.observe(viewLifecycleOwner) { it?.let { request -> onTicketRequestChanged(request) } }
		}

		// Only a true value navigates to the bought screen; false does nothing.
		viewModel.ticketBoughtLive.observe(viewLifecycleOwner) { onRequestRefresh(it) }
	}

	private fun onBillingOptionsChanged(billingOptions: BillingOption.OptionList) {
		billingAdapter.setOptions(billingOptions)
		// With 0 or 1 options the arrow is hidden and the row stops being clickable; with 2 or
		// more both are turned on.
		val hasMultipleOptions = billingOptions.size > 1
		binding.billing.setArrowVisibility(hasMultipleOptions)
		binding.billing.isClickable = hasMultipleOptions
	}

	private fun onSelectedBillingChanged(billingOption: BillingOption?) {
		billingAdapter.setSelected(billingOption)
		// A null selection shows "-" and is not forwarded to requestViewModel.
		binding.billing.setValue(billingOption?.value ?: "-")
		billingOption?.let { requestViewModel.selectBilling(it) }
		// The conditions may have been ticked before the billing row loaded.
		updateBuyButton()
	}

	private fun onEditStateChanged(isEditing: Boolean) {
		// The editing state also drives the loading indicator. While editing, buy is forced off;
		// when editing ends, it is re-derived from the checkbox and the billing selection, and any
		// notification is hidden.
		super.setLoading(isEditing)
		with(binding) {
			if (isEditing) {
				journeyEdit.isClickAllowed()
				ticketEdit.isClickAllowed()
				travellerEdit.isClickAllowed()
				tac.isClickAllowed()
				buy.isClickAllowed()
				buy.isEnabled = false
			}
			else {
				updateBuyButton()
				hideNotification()
			}
		}
	}

	private fun onTicketRequestChanged(ticketRequest: NmbsTicketRequest) {
		bindTicketRequest(ticketRequest)
	}

	private fun onRequestRefresh(isRefreshing: Boolean) {
		if (isRefreshing) {
			requestViewModel.showTicketBought()
		}
	}
	//endregion VIEW MODEL UPDATES

	//region UI UPDATE
	fun updateBuyButton() {
		with(binding) {
			// Both conditions are required: ticked terms with no billing option, or the reverse,
			// leaves buy disabled.
			buy.isEnabled = tac.isChecked && viewModel.selectedBillingLive.value != null
		}
	}

	fun bindJourneyInfo(request: NmbsTicketRequest) {
		val journeyDate = request.departureDate
		// Today and tomorrow get fixed labels; any other date is formatted as a day label.
		val journeyDateDescription = when {
			DateUtils.isToday(journeyDate) -> getString(R.string.nmbs_tickets_journey_trip_departure_date_today)
			DateUtils.isTomorrow(journeyDate) -> getString(R.string.nmbs_tickets_journey_trip_departure_date_tomorrow)
			else -> DateUtils.formatDayLabel(journeyDate, binding.track.context)
		}
		binding.track.setStart(request.departureStation?.name)
		binding.track.setEnd(request.destinationStation?.name)
		// Only "singletrip" gets the single label; any other value, null included, gets the return
		// label. Either way the label is followed by " - " and the date description.
		if (request.journeyType == "singletrip") {
			binding.journeyText.text = "${getString(R.string.nmbs_tickets_journey_trip_single)} - $journeyDateDescription"
		}
		else {
			binding.journeyText.text = "${getString(R.string.nmbs_tickets_journey_trip_return)} - $journeyDateDescription"
		}
	}

	fun bindTicketInfo(product: NmbsProduct?, travelClass: String?) {
		// Only "firstclass" maps to first class; null or any other value maps to second class.
		val classDescription = when (travelClass) {
			"firstclass" -> getString(R.string.nmbs_overview_ticket_class_first)
			else -> getString(R.string.nmbs_overview_ticket_class_second)
		}
		binding.ticketInfo.text = getString(R.string.nmbs_overview_ticket_info, product?.description, classDescription)
		// A null product leaves the price empty rather than formatting anything.
		binding.priceText.text = product?.let {
			PriceFormatter.format(it.price)
		} ?: ""
	}

	fun bindPrices(product: NmbsProduct?) {
		with(binding) {
			transactionCostText.text = product?.let { PriceFormatter.format(it.transactionCost) } ?: ""
			totalPriceText.text = product?.let { PriceFormatter.format(it.totalPrice) } ?: ""
		}
	}

	fun bindTraveller(traveller: NmbsTraveller?) {
		with(binding) {
			travellerName.text = traveller?.getFullName() ?: ""
			travellerBirthDate.text = traveller?.getBirthDate()?.let { DateUtils.formatDateSlash(it) } ?: ""
		}
	}

	/**
	 * Product is passed to both bindTicketInfo and bindPrices, so a null product blanks the unit,
	 * transaction and total price texts together.
	 */
	fun bindTicketRequest(ticketRequest: NmbsTicketRequest) {
		bindJourneyInfo(ticketRequest)
		bindTicketInfo(ticketRequest.product, ticketRequest.travelClass)
		bindTraveller(ticketRequest.traveller)
		bindPrices(ticketRequest.product)
	}
	//endregion UI UPDATE

	companion object {
		fun create() = NmbsTicketOverviewFragment()
	}
}
