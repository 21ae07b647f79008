/*
 * Shows a customer's license plates in a searchable, pull-to-refresh list and passes select, edit
 * and add taps on to a listener set by the host. setCustomerType, setSelectionMode and
 * setClickListener store values that setupViews reads when the view is created, so the adapter and
 * refresh handler are built from them then. onResume asks the view model to load plates. The
 * observer of the full list toggles the add-vehicle empty state and the search bar, then runs the
 * current search again. The observer of the filtered list fills the adapter.
 */
package com.landeto.mf4411.features.licenseplates.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.LicensePlate
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.LicensePlateClickListener
import unnamed.LicensePlateListAdapter
import unnamed.LicensePlateListBinding
import unnamed.LicensePlateListView
import unnamed.LicensePlateViewModel
import unnamed.DpConverter
import unnamed.runOnGlobalLayout
import unnamed.slideIn
import unnamed.slideOut

class LicensePlateListFragment :
    BaseViewModelFragment<LicensePlateViewModel, LicensePlateListBinding>(), LicensePlateListView {

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): LicensePlateListBinding = LicensePlateListBinding.inflate(layoutInflater, container, false)

    /**
     * Built in setupViews only when customerType is non-null, and the filtered-list observer calls
     * setItems on it.
     */
    private lateinit var adapter: LicensePlateListAdapter

    /**
     * The value "pro" switches the add button and refresh indicator to R.color.text_pro.
     */
    @Customer.Type
    private var customerType: String? = null

    private var clickListener: LicensePlateClickListener? = null

    /**
     * Passed to the adapter only when it is created, so a change after onViewCreated does not
     * reach the existing adapter.
     */
    private var selectionMode: Int = 0

    override val viewModel: LicensePlateViewModel by viewModel()

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = bindingOrNull?.swipeRefresh

    fun setCustomerType(@Customer.Type customerType: String) {
        this.customerType = customerType
    }

    /**
     * Used when plates exist but the search matches none: the shared empty view switches to a
     * text-only message with no button or artwork.
     */
    private fun setEmptyStateVisible(visible: Boolean) {
        setEmptyStateText()
        bindingOrNull?.let { binding ->
            if (visible) binding.emptyStateView.slideIn() else binding.emptyStateView.slideOut()
        }
    }

    /**
     * An empty full list shows the add-vehicle state and hides the search bar, and a non-empty
     * list does the reverse; the listener is told whether items exist.
     */
    fun updateEmptyState(empty: Boolean) {
        // Restores the artwork-and-button variant, because setEmptyStateText may have switched the
        // same view to the text-only one.
        setupEmptyState()
        clickListener?.setHasItems(!empty)

        bindingOrNull?.let { binding ->
            if (empty) binding.searchView.slideOut() else binding.searchView.slideIn()
            if (empty) binding.emptyStateView.slideIn() else binding.emptyStateView.slideOut()
        }
    }

    fun setClickListener(clickListener: LicensePlateClickListener) {
        this.clickListener = clickListener
    }

    fun setSelectionMode(selectionMode: Int) {
        this.selectionMode = selectionMode
    }

    fun setEmptyStateText() {
        bindingOrNull?.emptyStateView?.apply {
            setTitle(context.getString(R.string.vehicles_list_empty_state_new_title))
            setDescription(context.getString(R.string.vehicles_list_empty_state_new_description))
            hideButton()
            hideArtwork()
        }
    }

    /**
     * This variant hides the title and description and shows artwork plus an add button; the
     * button's color follows customerType.
     */
    fun setupEmptyState() {
        bindingOrNull?.emptyStateView?.apply {
            setArtwork(R.drawable.ic_vehicle_empty_state)
            hideDescription()
            hideTitle()
            setButton(
                title = getString(R.string.plus_add_vehicle),
                backgroundColor = if(customerType == "pro") R.color.text_pro else R.color.colorPrimary,
            ) {
                clickListener?.onAddClick()
            }
        }
    }

    /**
     * All three listeners run the same search; returning true from the editor action marks it as
     * handled.
     */
    fun setupSearchView() {
        bindingOrNull?.searchView?.apply {
            setCountryFlagVisible(false)
            setDividerVisible(false)
            configure()
            setHint(R.string.pro_account_plates_overview_search_placeholder)
            setOnTextChangedListener { text ->
                viewModel.searchLicensePlate(text)
            }
            setOnEditorActionListener { _, _, _ ->
                viewModel.searchLicensePlate(searchText)
                true
            }
            setEditTextClickListener {
                viewModel.searchLicensePlate(searchText)
            }
        }
    }

    private fun setupViews(context: Context) {
        customerType?.let { customerType ->
            adapter = LicensePlateListAdapter(
                context = context,
                listener = this,
                customerType = customerType,
                selectionMode = selectionMode,
            )
        }

        bindingOrNull?.recyclerView?.adapter = adapter

        // The refresh handler reloads with the customer type captured here, so the list reloads
        // the same customer type.
        customerType?.let { customerType ->
            getSwipeRefreshLayout()?.let { swipeRefreshLayout ->
                swipeRefreshLayout.setOnRefreshListener {
                    viewModel.loadLicensePlates(customerType)
                }

                if (customerType == "pro") {
                    swipeRefreshLayout.setColorSchemeColors(
                        ContextCompat.getColor(swipeRefreshLayout.context, R.color.text_pro)
                    )
                }
            }
        }

        bindingOrNull?.notificationView?.setCardElevationDp(0)

        setupEmptyState()
    }

    private fun observeViewModel() {
        // Runs on every emission of the full list; applying the current search text again keeps
        // the filtered list in step with new data.
        viewModel.licensePlates.observe(viewLifecycleOwner) {
            updateEmptyState(it.isNullOrEmpty())

            viewModel.searchLicensePlate(
                text = bindingOrNull?.searchView?.searchText
            )
        }

        viewModel.filteredLicensePlates.observe(viewLifecycleOwner) {
            // Filtered results are ignored while the full list is null or empty, so the
            // add-vehicle state set by updateEmptyState stays visible.
            if (viewModel.licensePlates.value.isNullOrEmpty().not()) {
                setEmptyStateVisible(it.isNullOrEmpty())
                adapter.setItems(it)
            }
        }
    }

    override fun onLicensePlateSelected(licensePlate: LicensePlate) {
        clickListener?.onLicensePlateSelected(licensePlate)
    }

    override fun onLicensePlateEdit(licensePlate: LicensePlate) {
        clickListener?.onLicensePlateEdit(licensePlate)
    }

    override fun onResume() {
        super.onResume()

        // Reloads every time the fragment resumes, as long as a customer type has been set.
        customerType?.let { customerType ->
            viewModel.loadLicensePlates(customerType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        // setupViews runs before observeViewModel because the observers call adapter.setItems and
        // need the adapter assigned.
        setupViews(view.context)
        observeViewModel()
        setupSearchView()

        // Once laid out, keep the list and the refresh indicator below the search view.
        view.runOnGlobalLayout {
            binding.apply {
                // The top padding equals the search view's height, so a 56px search bar pushes the
                // first row 56px down, and the bottom gets 74dp.
                recyclerView.setPadding(
                    0,
                    searchView.getHeight(),
                    0,
                    DpConverter.dpToPx(74),
                )

                // Sets the indicator's resting position 8px below the search view; a 120px search
                // view gives an end offset of 128px.
                swipeRefresh.setProgressViewOffset(false, 0, searchView.getHeight() + 8)

                // Restores the refresh state from the view model's loading value and treats null
                // as not loading.
                swipeRefresh.isRefreshing = viewModel.loading().value ?: false
            }
        }
    }
}
