package com.landeto.mf4411.features.core.charging.map.filter_bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.landeto.mf4411.features.core.charging.map.filter_bottomsheet.views.ChargingFilterItemView
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel
import unnamed.BaseViewModelFragment
import unnamed.ChargingFilterBottomsheetContentBinding
import unnamed.ChargingOrchestrator
import unnamed.ChargingSpeed
import unnamed.ConnectorFilter
import unnamed.ConnectorType
import unnamed.DpConverter
import unnamed.FilterItem
import unnamed.FilterView
import unnamed.MapInteractionState
import unnamed.runOnGlobalLayout

/**
 * Filter sheet with one toggle per ConnectorType and ChargingSpeed value. Every toggle sends the
 * whole current selection to orchestrator and stores it in preferences.
 */
class ChargingFilterBottomSheetContentFragment :
    BaseViewModelFragment<BaseViewModel, ChargingFilterBottomsheetContentBinding>(), FilterView {
    override var liveData = MutableLiveData<MapInteractionState>()
    override val contentStateLiveData = MutableLiveData<ConnectorFilter>()

    override val viewModel: BaseViewModel by viewModel()

    /**
     * Filled in enum order so that applyFilters and handleContentState can find views by their
     * filterItem.
     */
    private val connectorItemViews = arrayListOf<ChargingFilterItemView>()
    private val speedItemViews = arrayListOf<ChargingFilterItemView>()

    /**
     * Must be set before the first toggle. applyFilters reads it directly, and reading an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var orchestrator: ChargingOrchestrator

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        ChargingFilterBottomsheetContentBinding.inflate(layoutInflater, container, false)

    /**
     * Only checks matching items and never unchecks any. Unfiltered leaves every view as it is.
     * Filter entries with no matching view are skipped.
     */
    private fun handleContentState(contentState: ConnectorFilter) {
        when (contentState) {
            is ConnectorFilter.Unfiltered -> {
                // No selection
            }

            is ConnectorFilter.Filtered -> {
                contentState.connectorTypeFilter.forEach { connectorType ->
                    connectorItemViews.firstOrNull { it.filterItem == connectorType }.run {
                        this?.setChecked(true)
                    }
                }
                contentState.speedsFilter.forEach { connectorSpeed ->
                    speedItemViews.firstOrNull { it.filterItem == connectorSpeed }.run {
                        this?.setChecked(true)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitles(view.context)

        // Defer initialization until dimensions are available
        view.runOnGlobalLayout {
            // populateFilterItems also starts observing contentStateLiveData, so a stored
            // selection is applied only once the item views exist to match it against.
            populateFilterItems(view)
        }
    }

    private fun setTitles(viewContext: Context) {
        binding.run {
            titleTextView.text = viewContext.getString(R.string.charging_filters_sheet_title)
            connectorsTitleTextView.text =
                viewContext.getString(R.string.charging_filters_sheet_connectors_title)
            speedsTitleTextView.text =
                viewContext.getString(R.string.charging_filters_sheet_speed_title)
        }
    }

    /**
     * Populates the connector and speed filter views with dynamic sizing based on available space.
     */
    private fun populateFilterItems(view: View) {
        // Calculate desired width for connector filter items
        val (numberOfConnectorItems, finalItemWidth) = with(ConnectorType.values().size) {
            // The container width is read here, after layout, so it holds the measured value.
            this to calculateItemWidth(
                numberOfItems = this,
                baseItemWidth = DpConverter.dpToPx(72),
                containerWidth = binding?.connectorsContainer?.width ?: 0,
            )
        }

        // Add connector items
        ConnectorType.values().forEach { item ->
            createFilterItemView(
                context = view.context,
                filterItem = item,
                itemWidth = finalItemWidth,
            ).let { view ->
                binding.connectorsContainer.addView(view)
                connectorItemViews.add(view)
            }
        }

        // Calculate desired width for speed filter items
        val (numberOfSpeedItems, finalSpeedItemWidth) = with(ChargingSpeed.values().size) {
            // Speed tiles start wider than connector tiles, at 104dp against 72dp.
            this to calculateItemWidth(
                numberOfItems = this,
                baseItemWidth = DpConverter.dpToPx(104),
                containerWidth = binding?.speedsContainer?.width ?: 0,
            )
        }

        // Add speed items
        ChargingSpeed.values().forEach { item ->
            createFilterItemView(
                context = view.context,
                filterItem = item,
                itemWidth = finalSpeedItemWidth,
            ).let { view ->
                binding.speedsContainer.addView(view)
                speedItemViews.add(view)
            }
        }

        // Observe state changes
        contentStateLiveData.observe(viewLifecycleOwner) { handleContentState(it) }
    }

    /**
     * Calculates the width for filter items in a flexible layout.
     * With four or more items, the width grows when the last line leaves a gap.
     *
     * @param numberOfItems Total number of items to be displayed
     * @param baseItemWidth The base width for a single item (in pixels)
     * @param containerWidth Total available width of the container (in pixels)
     * @return The calculated width for each item (in pixels)
     */
    private fun calculateItemWidth(numberOfItems: Int, baseItemWidth: Int, containerWidth: Int): Int {
        // Fewer than four items: keep base width
        if (numberOfItems < 4) {
            return baseItemWidth
        }

        // Calculate how many items can fit with the base width
        val itemsPerLine = containerWidth / baseItemWidth
        // Not even one base tile fits (or the width is unknown): keep base width
        if (itemsPerLine == 0) {
            return baseItemWidth
        }
        // Base width minus the width taken on the last line
        val deadSpaceAtEndOfLine = baseItemWidth - (numberOfItems * baseItemWidth) % containerWidth

        // The last line leaves a gap that the items can be widened to fill
        val shouldFitOneLessItemPerLine = 1 <= deadSpaceAtEndOfLine && deadSpaceAtEndOfLine <= baseItemWidth

        // Example: base 300px, container 1000px, 4 items. itemsPerLine is 3, and 4 × 300 = 1200
        // leaves a remainder of 200. Dead space is 300 − 200 = 100, so the width is 300 + 100 / 3
        // + 4dp = 333px + 4dp.
        return when {
            // The upper bound always holds for non-negative sizes, so this branch applies exactly
            // when the remainder is below baseItemWidth.
            shouldFitOneLessItemPerLine -> {
                // Integer division spreads the dead space over one line and drops any remainder.
                // The 4dp is added on top of that share.
                baseItemWidth + (deadSpaceAtEndOfLine / itemsPerLine + DpConverter.dpToPx(4))
            }

            // Default case - keep base width
            else -> {
                baseItemWidth
            }
        }
    }

    /**
     * Creates and configures a FilterItemView with the specified properties.
     */
    private fun createFilterItemView(context: Context, filterItem: FilterItem, itemWidth: Int): ChargingFilterItemView {
        return ChargingFilterItemView(context).apply {
            layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                flexGrow = 1f
                flexShrink = 1f

                // Speed tiles are 112dp tall and connector tiles are 96dp tall. Both pass the
                // computed itemWidth to J0.
                when (filterItem) {
                    is ChargingSpeed -> {
                        height = DpConverter.dpToPx(112)
                        minWidth = itemWidth
                    }

                    is ConnectorType -> {
                        height = DpConverter.dpToPx(96)
                        minWidth = itemWidth
                    }
                }
            }
            // Each toggle rebuilds the selection from all views instead of applying only the
            // single change.
            bind(filterItem = filterItem, onCheckedChangedListener = ::onFilterToggled)
        }
    }

    private fun onFilterToggled(isChecked: Boolean) {
        applyFilters()
    }

    private fun applyFilters() {
        // The lists follow the order of the item views, which is enum order, whatever order the
        // user toggled in.
        val connectors = arrayListOf<ConnectorType>()
        connectorItemViews.forEach { view ->
            if (view.isChecked() && view.filterItem is ConnectorType) {
                connectors.add(view.filterItem as ConnectorType)
            }
        }

        val speeds = arrayListOf<ChargingSpeed>()
        speedItemViews.forEach { view ->
            if (view.isChecked() && view.filterItem is ChargingSpeed) {
                speeds.add(view.filterItem as ChargingSpeed)
            }
        }

        // The orchestrator gets the selection before it is saved. With no context attached, the
        // filter still applies but nothing is stored.
        orchestrator.applyFilters(connectorTypeFilter = connectors, speedFilter = speeds)

        context?.run {
            saveChargingFilters(connectors, speeds)
        }
    }

    private fun saveChargingFilters(connectorTypeFilter: ArrayList<ConnectorType>, speedsFilter: ArrayList<ChargingSpeed>) {
        context?.let {
            // Writes only when the JSON differs from what is stored under key. An absent entry is
            // compared against defaultValue's JSON, so saving the default again is skipped.
            with(SharedPrefUtil.CHARGING_FILTERED_CONNECTORS) {
                val value = connectorTypeFilter
                if (PreferenceManager.getDefaultSharedPreferences(it)
                        .getString(key, Gson().toJson(defaultValue)) != Gson().toJson(value)
                ) {
                    saveString(it, Gson().toJson(value))
                }
            }
            with(SharedPrefUtil.CHARGING_FILTERED_SPEEDS) {
                val value = speedsFilter
                if (PreferenceManager.getDefaultSharedPreferences(it)
                        .getString(key, Gson().toJson(defaultValue)) != Gson().toJson(value)
                ) {
                    saveString(it, Gson().toJson(value))
                }
            }
        }
    }
}
