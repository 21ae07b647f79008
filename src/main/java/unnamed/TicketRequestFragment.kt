/*
 * Shows the ticket products offered for the journey in the activity-shared ticket request, lets
 * the user pick one, and shows a summary of that request. The request and the selected tab come
 * from ticketViewModel and trigger viewModel.loadProducts. The products and loading-state streams
 * then decide which of the empty, loading and list containers slides in. A selected product flows
 * to the adapter and back into ticketViewModel. The adapter is built in onCreate and used in
 * onViewCreated, so onCreate must run first.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.domain.nmbs.NmbsProduct
import com.landeto.mf4411.domain.nmbs.NmbsTicketRequest
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TicketRequestFragment : BaseViewModelFragment<JourneyViewModel, TicketRequestBinding>() {
  /**
   * Shared with the activity, so the ticket request, selected tab and product survive across
   * fragments; viewModel below belongs to this fragment only.
   */
  private val ticketViewModel: NmbsTicketingViewModel by activityViewModel()
  override val viewModel: JourneyViewModel by viewModel()
  /**
   * The pull-to-refresh layout is the empty container, and it is null whenever no view is bound.
   */
  override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = bindingOrNull?.emptyContainer
  /**
   * Assigned in onCreate only when a context exists; reading it before that throws.
   */
  private lateinit var adapter: TicketAdapter
  override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?) = TicketRequestBinding.inflate(layoutInflater, container, false)
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    context?.let {
      adapter = TicketAdapter(it, object : TicketAdapter.TicketSelectionListener {
        override fun onTicketSelected(nmbsProduct: NmbsProduct) {
          viewModel.selectTicket(nmbsProduct)
        }
      })
    }
    // Observed with the fragment as owner, not the view, so tab changes are seen even while no
    // view exists.
    ticketViewModel.selectedTabLive.observe(this) { onSearchTypeChanged(it) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setStatusBarColor(R.color.blue_dark)
    // Captured once, so every observer below writes to this view's binding.
    val binding = binding
    binding.recyclerView.adapter = adapter
    // The journeyEdit button only clears traveller editing.
    binding.journeyEdit.setOnClickListener { this.onOverviewClick(it) }
    // Null requests are skipped, so the summary keeps its last bound values.
    ticketViewModel.ticketRequestLive.observe(viewLifecycleOwner) { it?.let { request -> onTicketRequestChanged(request) } }
    viewModel.productsLive.observe(viewLifecycleOwner) { showProducts(binding, it) }
    viewModel.loadingStateLive.observe(viewLifecycleOwner) { onScreenStateChanged(binding, it) }
    viewModel.selectedProductLive.observe(viewLifecycleOwner) { onProductSelected(it) }
    // The overview button stays disabled until the shared request reports a product.
    ticketViewModel.hasProductLive.observe(viewLifecycleOwner) { updateSearchEnabled(binding, it) }

    binding.overview.setOnClickListener { this.onJourneyEditClick(it) }

    getSwipeRefreshLayout()?.setOnRefreshListener { onRefresh() }
  }

  /**
   * Products load only for the tickets tab and only once a request exists.
   */
  private fun onSearchTypeChanged(tab: NmbsTab) {
    if (tab === NmbsTab.TICKETS) {
      ticketViewModel.ticketRequestLive.value?.let {
        viewModel.loadProducts(it)
      }
    }
  }

  private fun updateSearchEnabled(binding: TicketRequestBinding, enabled: Boolean)
  {
    binding.overview.isEnabled = enabled;
  }

  private fun onJourneyEditClick(view: View) {
    if (isClickAllowed(view)) {
      ticketViewModel.showOverview()
    }
  }

  private fun onOverviewClick(view: View) {
    if (isClickAllowed(view)) {
      ticketViewModel.setEditingTraveller(false)
    }
  }

  private fun onTicketRequestChanged(request: NmbsTicketRequest) {
    bindTicketRequest(request)
  }

  /**
   * An empty list shows the empty container, which holds the refresh layout, so the user can pull
   * to retry. Either way the refresh spinner is stopped.
   */
  private fun showProducts(binding: TicketRequestBinding, list: List<NmbsProduct>) {
    adapter.setTickets(list)
    updateLoadingState()
    if (list.isEmpty()) {
      binding.emptyContainer.slideIn()
      binding.loadingContainer.slideOut()
      binding.listContainer.slideOut()
    } else {
      binding.emptyContainer.slideOut()
      binding.loadingContainer.slideOut()
      binding.listContainer.slideIn()
      adapter.setTickets(list)
    }
    updateLoadingState()
  }

  private fun onScreenStateChanged(binding: TicketRequestBinding, state: ScreenState) {
    when (state) {
      ScreenState.LOADING -> {
        binding.emptyContainer.slideOut()
        binding.listContainer.slideOut()
        binding.loadingContainer.slideIn()
        isClickAllowed(binding.journeyEdit)
        isClickAllowed(binding.overview)
      }

      ScreenState.SUCCESS -> {
        binding.emptyContainer.slideOut()
        binding.listContainer.slideIn()
        binding.loadingContainer.slideOut()
        updateLoadingState()
      }
      // An error and an empty result show the same empty container.
      ScreenState.ERROR, ScreenState.EMPTY -> {
        binding.emptyContainer.slideIn()
        binding.listContainer.slideOut()
        binding.loadingContainer.slideOut()
        updateLoadingState()
      }
    }
  }

  private fun onProductSelected(product: NmbsProduct?) {
    adapter.setSelectedTicket(product)
    // A null product (the journey changed and its product is no longer offered) clears the
    // request's product too, until one is picked again.
    ticketViewModel.selectProduct(product)
  }

  private fun onRefresh() {
    // Reloads with the current shared request; with no request nothing is loaded.
    ticketViewModel.ticketRequestLive.value?.let { viewModel.loadProducts(it) }
  }

  private fun bindTicketRequest(nmbsTicketRequest: NmbsTicketRequest) {

    val binding = binding
    // A missing station leaves the previously shown name in place.
    nmbsTicketRequest.departureStation?.let { binding.journeyView.setStart(it.name) }
    nmbsTicketRequest.destinationStation?.let { binding.journeyView.setEnd(it.name) }
    // Any travelClass other than "firstclass", null included, shows the second-class text.
    if ("firstclass" == nmbsTicketRequest.travelClass) {
      binding.classText.setText(R.string.nmbs_tickets_journey_class_first)
    } else {
      binding.classText.setText(R.string.nmbs_tickets_journey_class_second)
    }
    val departureDate = nmbsTicketRequest.departureDate

    // DateUtils.formatDayLabel turns the departure date into a day label, formatted with the
    // journey view's context.
    val dayText = DateUtils.formatDayLabel(departureDate, binding.journeyView.context)
    // Any journeyType other than "singletrip" shows the return text; the day label is appended
    // after " - ".
    if ("singletrip" == nmbsTicketRequest.journeyType) {
      binding.tripText.setText(getString(R.string.nmbs_tickets_journey_trip_single) + " - " + dayText)
    } else {
      binding.tripText.setText(getString(R.string.nmbs_tickets_journey_trip_return) + " - " + dayText)
    }
  }

  /** Ends the pull-to-refresh spinner once the tickets are shown. */
  private fun updateLoadingState() {
    getSwipeRefreshLayout()?.isRefreshing = false
  }

  companion object {
    /**
     * Takes no arguments, because all state comes from the view models.
     */
    fun create(): TicketRequestFragment {
      return TicketRequestFragment()
    }
  }
}
