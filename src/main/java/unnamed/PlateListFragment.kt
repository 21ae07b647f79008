/*
 * Shows license plates in a list backed by a view model it shares with its parent fragment. Once
 * the view exists, it creates the adapter, hooks up swipe-to-refresh, observers and button clicks.
 * Every resume triggers a fetch. The observed plate list fills the adapter and toggles the empty
 * view, and the loading flag drives the refresh spinner. Button presses go to the listener passed
 * to the constructor.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.domain.LicensePlate
import marlon.mobilefor_4411.R
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class PlateListFragment(
        private val listener: PlateListListener
) : BaseViewModelFragment<OffStreetViewModel, PlateListBinding>() {
    private lateinit var adapter: PlateAdapter
    /**
     * Lazy, so the parent fragment is first looked up on access; at that point this fragment must
     * already have a parent fragment.
     */
    override val viewModel: OffStreetViewModel by lazy {
        createViewModel()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): PlateListBinding =
            PlateListBinding.inflate(layoutInflater, container, false)

    fun setupClickListeners() {
        binding.backButton.setOnClickListener(::onBackClick)
        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.addPlateButton.setOnClickListener(::onAddPlateClick)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = bindingOrNull?.swipeRefreshLayout

    /**
     * A true argument shows emptyView and hides the back and add buttons; submitPlates passes
     * adapter.isEmpty(), so an empty list shows the empty view.
     */
    fun showContent(isContentVisible: Boolean) {
        binding.emptyView.isVisible = isContentVisible
        binding.backButton.isVisible = !isContentVisible
        binding.addPlateButton.isVisible = !isContentVisible
    }

    fun refresh() {
        viewModel.fetchLicensePlates()
    }

    /**
     * Fetching on every resume also covers the first time the fragment is shown.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observeViewModel runs, because submitPlates writes into
        // it.
        adapter = PlateAdapter(view.context, NoOpPlateSelectListener())
        getSwipeRefreshLayout()?.setOnRefreshListener(::triggerRefresh)
        setRefreshColor(R.color.blue)
        binding.plateList?.adapter = adapter
        observeViewModel()
        setupClickListeners()
    }

    @OptIn(KoinInternalApi::class)
    private fun createViewModel(): OffStreetViewModel {
        // Resolving against the parent's store, extras and Koin scope makes this the same instance
        // the parent gets from that store.
        val parentFragment = this.requireParentFragment();
        val viewModelStore = ParentFragmentProvider(parentFragment)().viewModelStore
        val extras = parentFragment.defaultViewModelCreationExtras
        val scope = parentFragment.getKoinScope()
        return resolveViewModel(
                OffStreetViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = null,
                scope = scope,
                parameters = null,
        )
    }

    private fun observeViewModel() {
        viewModel.licensePlates.observe(viewLifecycleOwner, ::submitPlates)
        viewModel.loading.observe(viewLifecycleOwner, ::updateRefreshing)
    }

    /**
     * A null list is treated as empty; notifyDataSetChanged redraws the whole list after the
     * contents are replaced.
     */
    private fun submitPlates(plates: List<LicensePlate>?) {
        adapter.replaceLicensePlates(plates ?: emptyList())
        adapter.notifyDataSetChanged()
        showContent(adapter.isEmpty())
    }

    private fun updateRefreshing(isRefreshing: Boolean) {
        getSwipeRefreshLayout()?.isRefreshing = isRefreshing
    }

    private fun triggerRefresh() {
        refresh()
    }

    private fun onBackClick(v: View) {
        listener.onClose()
    }

    private fun onCloseClick(v: View) {
        listener.onClose()
    }

    private fun onAddPlateClick(v: View) {
        listener.onAddPlateClick()
    }
}
