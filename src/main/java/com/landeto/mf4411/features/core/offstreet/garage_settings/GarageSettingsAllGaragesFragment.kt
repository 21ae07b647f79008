/*
 * Shows one collapsible row per garage provider for the license plate passed in navigation
 * arguments, and saves which parkings are enabled back onto that plate. setup fills the plate
 * header, rebuilds the rows each time the garages data emits, and then asks the view model to
 * fetch. The providers field is the last saved baseline, which hasProviderChanges compares against
 * the rows' current providers. That comparison drives both the save button and the back callback,
 * so the callback intercepts back only while edits are pending. Saving runs inside the button's
 * listener, which on success replaces the baseline and then triggers back navigation.
 */
package com.landeto.mf4411.features.core.offstreet.garage_settings

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.navArgs
import com.landeto.mf4411.custom_view.ButtonContainerWithCheckmarkAnimationView
import com.landeto.mf4411.domain.anpr.ANPRGarageProvider
import com.landeto.mf4411.features.core.offstreet.garage_settings.list.CollapsableProviderWithGaragesView
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.Direction
import unnamed.FeatureFlag
import unnamed.GarageSettingsAllGaragesBinding
import unnamed.GarageSettingsAllGaragesFragmentArgs
import unnamed.GarageViewModel
import unnamed.OffStreetViewModel
import unnamed.LicensePlateCountries
import unnamed.Tooltip
import unnamed.TooltipBuilder
import unnamed.TooltipOverlay
import unnamed.TooltipQueue
import unnamed.TooltipStyle
import unnamed.DpConverter

class GarageSettingsAllGaragesFragment :
    BaseViewModelFragment<GarageViewModel, GarageSettingsAllGaragesBinding>() {

    private val garageViewModel: GarageViewModel by viewModel()
    /**
     * Taken from the parent fragment's view model scope, so requireParentFragment throws if this
     * fragment is not nested. It is lazy, so the lookup happens at first use in observeRefreshing.
     */
    private val settingsViewModel: OffStreetViewModel by lazy {
        requireParentFragment().getViewModel()
    }
    private val tooltipHelper = TooltipQueue()
    private val args: GarageSettingsAllGaragesFragmentArgs by navArgs()
    /**
     * Starts as the plate's stored providers and is replaced only after a successful save, so it
     * always reflects what was last persisted.
     */
    private var providers: List<ANPRGarageProvider> = emptyList()
    /**
     * Holds the rows currently in the container, in display order; it is cleared and refilled on
     * every garages emission.
     */
    private var collapsableProviders = ArrayList<CollapsableProviderWithGaragesView>()
    /**
     * Kept so updateSaveButton and the dialog handlers can enable or disable the same callback
     * that was registered.
     */
    private var backCallback: OnBackPressedCallback? = null

    override val viewModel: GarageViewModel get() = garageViewModel

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = GarageSettingsAllGaragesBinding.inflate(inflater, container, false)

    override fun getSwipeRefreshLayout() = binding.swipeRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
        // Asks whether unsaved garage changes should be saved before leaving the screen.
        val cb = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (hasProviderChanges()) {
                    AlertDialog.Builder(view.context)
                        .setTitle(R.string.profile_edit_save_alert_title)
                        .setMessage(R.string.profile_edit_save_alert_description)
                        .setPositiveButton(R.string.save) { d, _ ->
                            d.dismiss()
                            // Runs the save flow. After a successful save the baseline matches the
                            // rows, so the back press from onSuccessComplete re-enters this
                            // handler and takes the no-changes branch.
                            binding.saveButton.performClick()
                        }
                        .setNegativeButton(R.string.general_dont_save) { d, _ ->
                            d.dismiss()
                            // Disable the callback so the back press reaches the next handler.
                            backCallback?.isEnabled = false
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                        .show()
                } else {
                    // With nothing to save, the callback disables itself and re-dispatches the
                    // press so the default navigation happens.
                    backCallback?.isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
        backCallback = cb
        // The callback is tied to the view's lifecycle, and backCallback lets later calls
        // enable or disable it.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, cb)
        observeRefreshing()

        if (FeatureFlag.ANPR_GARAGE_SETTINGS_ONBOARDING.isEnabled()) {
            showOnboardingTooltip(view.context)
        }
    }

    private fun setup() {
        setStatusBarColor(R.color.blue)
        // Pull-to-refresh is disabled, but the refreshing indicator is still set from the settings
        // view model's loading state.
        binding.swipeRefreshLayout.isEnabled = false
        // With no plate, the header stays empty, the baseline is empty and no rows are built.
        val vehicle = args.plate?.vehicle
        binding.licensePlateView.run {
            if (vehicle != null) {
                setLicensePlate(vehicle.licensePlate)
                setLicensePlateCountry(
                    LicensePlateCountries.fromCountryCode(vehicle.country)
                )
            }
        }

        providers = args.plate?.anpr?.providers ?: emptyList()
        binding.container.let { container ->
            garageViewModel.getGarages().observe(viewLifecycleOwner) { garages ->
                container.removeAllViews()
                collapsableProviders.clear()
                val pl = args.plate
                if (pl != null) {
                    // Keys are sorted descending, so for the keys "Alpha" and "Beta" the Beta row
                    // is placed above Alpha.
                    garages.toSortedMap(compareByDescending<String> { it }).forEach { (key, value) ->
                        val collapsableProvider = CollapsableProviderWithGaragesView(container.context)
                        // Uses the saved provider with the same name, or a default with nothing
                        // enabled when the plate has no entry for that key.
                        val collapsableProviderData = pl.anpr.providers.firstOrNull {
                            it.name == key
                        } ?: ANPRGarageProvider(
                            name = key,
                            allParkingsEnabled = false,
                            enabledParks = ArrayList(),
                        )
                        // The row gets a copy rather than the plate's own object, and its callback
                        // re-evaluates the save state after each edit.
                        collapsableProvider.setup(
                            collapsableProviderData.copy(),
                            value,
                        ) { updateSaveButton() }
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            bottomMargin = DpConverter.dpToPx(16)
                        }
                        collapsableProvider.layoutParams = params
                        container.addView(collapsableProvider)
                        collapsableProviders.add(collapsableProvider)
                    }
                }
                // Also runs when there is no plate; then both the rows and the baseline are empty,
                // so the button and back callback end up disabled.
                updateSaveButton()
            }
        }
        // Called after the observer is attached, so the fetched result is rendered by the block
        // above.
        garageViewModel.fetchGarages()

        binding.saveButton.run {
            setButtonTitle(R.string.save)
            setTintColor(R.color.blue)
            setButtonBackground(R.drawable.bg_btn_blue)
            setSuccessMessage(R.string.garage_settings_button_bottomsheet_success_title)
            listener = object : ButtonContainerWithCheckmarkAnimationView.Listener {
                override suspend fun onBeforeLoading() {}

                override suspend fun shouldPlaySuccess(): Boolean {
                    val providersData = collapsableProviders
                        .mapNotNull { it.getProvider() }
                    // With no plate there is nothing to save onto, so no success animation plays.
                    val pl = args.plate ?: return false
                    // The plate's providers are replaced before saving, so they hold the edited
                    // values even if the save returns false.
                    pl.anpr.providers = ArrayList(providersData)

                    val result = garageViewModel.save(pl)
                    if (result) {
                        // The baseline moves only on success, so a failed save leaves the changes
                        // counted as unsaved.
                        providers = providersData
                    }
                    return result
                }

                override fun onSuccessComplete() {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
    }

    fun updateSaveButton() {
        // Keeps the button and the back prompt in step; it runs on every row edit and after every
        // rebuild.
        binding.saveButton.setButtonEnabled(hasProviderChanges())
        backCallback?.isEnabled = hasProviderChanges()
    }

    private fun observeRefreshing() {
        settingsViewModel.loading.observe(viewLifecycleOwner) { isRefreshing ->
            binding.swipeRefreshLayout.isRefreshing = isRefreshing
        }
    }

    /**
     * Shows the onboarding tooltip on the first provider row, once.
     */
    private fun showOnboardingTooltip(context: Context) {
        val tooltip2Shown = SharedPrefUtil.ANPR_GARAGE_SETTINGS_ONBOARDING_TOOLTIP_2_SHOWN.getBoolean(context)
        // Returns early if the tooltip was already shown or the view binding is gone.
        val binding = bindingOrNull?.takeIf { !tooltip2Shown } ?: return
        // After a 500 ms delay, the anchor is whatever view is the container's first child at that
        // moment.
        Handler(Looper.getMainLooper()).postDelayed({
            val tooltip = Tooltip(
                TooltipBuilder(
                    context.getString(R.string.anpr_garage_settings_tooltip_2_description),
                    context.getString(R.string.anpr_garage_settings_tooltip_2_title),
                    context.getString(R.string.close),
                ),
                TooltipStyle.DEFAULT,
                Direction.TOP,
                Direction.BOTTOM,
                TooltipOverlay(true),
            )
            tooltipHelper.setTooltips(
                context,
                this,
                listOf(
                    TooltipQueue.TooltipQueueItem(
                        tooltip,
                        binding.container.getChildAt(0),
                    ),
                ),
            ) {
                // The shown flag is saved only in this completion block, so the tooltip can appear
                // again until it runs.
                SharedPrefUtil.ANPR_GARAGE_SETTINGS_ONBOARDING_TOOLTIP_2_SHOWN.saveBoolean(context, true)
            }
        }, 500)
    }

    /**
     * Whether the providers shown differ from the last saved ones.
     */
    private fun hasProviderChanges(): Boolean {
        val list = collapsableProviders
            .mapNotNull { it.getProvider() }
        // Any difference in count counts as a change, such as three rows against two saved
        // providers, even before any edit.
        if (providers.size != list.size) return true

        var changed = false
        // Rows are matched to saved providers by name, so order does not matter. For example, a
        // saved A with allParkingsEnabled false against a row A with true gives true.
        providers.forEach { old ->
            val new = list.firstOrNull { it.name == old.name }
            if (new != null &&
                (new.allParkingsEnabled != old.allParkingsEnabled || new.enabledParks != old.enabledParks)
            ) {
                changed = true
            }
        }
        return changed
    }
}
