/*
 * Shows a map with a bottom sheet describing one ANPR garage, driven by events from the
 * AnprOrchestrator passed in. A holder registered with the orchestrator in onCreate carries
 * GarageSheetEvent values, and the view observes them to expand, hide or fill the sheet with the
 * garage's floors, address, distance and plate settings. Hiding the sheet publishes null back to
 * the orchestrator. While resumed, callbacks on this sheet and on the parent's search sheet keep
 * the map padding matched to whichever sheet sits higher. The view model is resolved from the
 * parent fragment, and the sheet callbacks cast that parent to OffstreetFragment, so the fragment
 * has to be hosted as its child.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.landeto.mf4411.custom_view.map_view.MarkerMapView
import com.landeto.mf4411.domain.PhoneLicensePlate
import com.landeto.mf4411.domain.garage.AnprGarageDB
import com.landeto.mf4411.features.core.offstreet.OffstreetFragment
import com.landeto.mf4411.features.core.offstreet.garage_settings.GarageSettingsActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import marlon.mobilefor_4411.R

/**
 * The orchestrator is the source of sheet events through register, the receiver of null when the
 * sheet is hidden, and is also handed to the map view.
 */
class GarageDetailFragment(
    private val anprOrchestrator: AnprOrchestrator
) : BaseViewModelFragment<OffStreetViewModel, GarageMapBinding>() {

	/**
	 * The single instance in stateHolder is registered with the orchestrator in onCreate, and its
	 * liveData is what setupBottomSheet observes.
	 */
	class StateLiveDataHolder : ScopedModule<GarageSheetEvent> {
		override val liveData = EventLiveData<GarageSheetEvent>()
	}

	/**
	 * One opening hours page per garage floor that has opening hours.
	 */
	var pageFragments = arrayListOf<FloorOpeningHoursFragment>()
	/**
	 * Returns null once the binding is gone, so callers have to handle a missing layout.
	 */
	override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = bindingOrNull?.swipeRefreshLayout

	/**
	 * Resolved on first access rather than at construction, because it needs the parent fragment,
	 * which requireParentFragment only returns once the fragment is attached.
	 */
	private val viewModelLazy = lazy { createViewModel() }
	override val viewModel: OffStreetViewModel
		get() = viewModelLazy.value

	private val stateHolder = StateLiveDataHolder()

	/**
	 * These keep the sheet and both callbacks added in attachSheetCallbacks so
	 * detachSheetCallbacks can remove exactly those instances; all three are null after a pause.
	 */
	private var searchSheet: View? = null
	private var searchSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
	private var garageSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

	/**
	 * Picks the sheet that is higher on screen (smaller top) to drive the map padding; callers
	 * pass the search sheet as v and the garage sheet as sheet. For example, a garage top of 400
	 * with a search top of 900 gives the garage sheet with no padding, and a garage top of 1200
	 * with a search top of 900 gives the search sheet with a bottom padding of 55. Equal tops go
	 * to the search sheet.
	 */
	private fun computeMapPadding(
		v: View, sheet: View
	): Pair<View, MarkerMapView.MapPaddingMargins> {
		return if (sheet.top < v.top) {
			Pair(sheet, MarkerMapView.MapPaddingMargins(0, 0, 0, 0))
		} else {
			Pair(v, MarkerMapView.MapPaddingMargins(0, 0, 0, 55))
		}
	}

	override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): GarageMapBinding =
		GarageMapBinding.inflate(inflater, parent, false)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Registration happens before any view exists; the observer that acts on the events is
		// attached in setupBottomSheet and bound to the view lifecycle.
		anprOrchestrator.register(stateHolder)
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)

		binding!!.mapView.setUp(anprOrchestrator)
		setRefreshColor(R.color.blue)
		binding!!.swipeRefreshLayout.isEnabled = false
		setupBottomSheet()
	}

	/**
	 * Using the [stateHolder] to react to the bottom sheet state changes.
	 */
	private fun setupBottomSheet() {
		stateHolder.liveData.observe(viewLifecycleOwner) { state ->
			Logger.debug("ANPRGarageDetailBottomSheetReceiver: ${state.describe()}")
			val binding = binding!!

			val bottomSheetBehaviour = BottomSheetBehavior.from(binding.garageDetail.bottomSheet)
			// Idle does nothing. Hide moves the sheet to hidden unless keepOpen is set, and that
			// hide then reaches the STATE_HIDDEN callback below.
			when (state) {
				is GarageSheetEvent.Idle -> Unit
				is GarageSheetEvent.Show -> {
					// A silent Show still rebinds the sheet but leaves its expansion untouched.
					// The expand is posted to the sheet view, so it runs on a later pass of the
					// main thread rather than inside this observer.
					if (!state.isSilent()) {
						binding.garageDetail.bottomSheet.post {
							bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
						}
					}
					bindGarage(state.garage())
				}

				is GarageSheetEvent.Hide -> if (!state.keepOpen()) bottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
			}
		}

		// The sheet starts hidden; once it gets hidden again the orchestrator receives null.
		val bottomSheetBehaviour = BottomSheetBehavior.from(binding!!.garageDetail.bottomSheet)
		bottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
		bottomSheetBehaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
			override fun onSlide(bottomSheet: View, slideOffset: Float) {}
			override fun onStateChanged(bottomSheet: View, newState: Int) {
				if (newState == BottomSheetBehavior.STATE_HIDDEN) {
					anprOrchestrator.publish(null)
				}
			}
		})
	}

	override fun onResume() {
		super.onResume()
		binding!!.mapView.resumeMap()
		// Callbacks are added on every resume and removed in onPause, so at most one set is
		// attached at a time.
		attachSheetCallbacks()
	}

	override fun onPause() {
		detachSheetCallbacks()
		binding!!.mapView.onPause()
		super.onPause()
	}

	// The map goes with the view: by onDestroy the view (and its binding) is already gone.
	override fun onDestroyView() {
		binding!!.mapView.onDestroy()
		super.onDestroyView()
	}

	// The view model is shared with the parent fragment.
	@OptIn(KoinInternalApi::class)
	private fun createViewModel(): OffStreetViewModel {
		// Using the parent's store, creation extras and Koin scope makes Koin hand back the
		// OffStreetViewModel instance the parent already holds.
		val parentFragment = requireParentFragment()
		val viewModelStore = parentFragment.viewModelStore
		val extras = parentFragment.defaultViewModelCreationExtras
		val scope = parentFragment.getKoinScope()
		return resolveViewModel(OffStreetViewModel::class, viewModelStore, null, extras, null, scope, null)
	}

	/**
	 * Fills the ANPR Garage detail sheet with data coming from the selected parking
	 */
	private fun bindGarage(anprGarage: AnprGarageDB) {
		// one page per floor that has opening hours
		pageFragments.clear()
		// Floors with null or empty opening hours get no page, so a garage with three floors, one
		// of them without hours, yields two pages. The list is rebuilt on every bind.
		anprGarage.garageFloors.forEach {
			if (it.openingHours.isNullOrEmpty()) return@forEach
			pageFragments.add(FloorOpeningHoursFragment().apply { setFloor(it) })
		}
		binding!!.garageDetail.apply {

			// hide the opening hours section when there are no pages
			if (pageFragments.isEmpty()) {
				openingHoursTextView.setInvisible()
				viewPager.setInvisible()
				pageIndicator.setInvisible()
			} else {
				openingHoursTextView.setVisible()
				viewPager.setVisible()
				pageIndicator.setVisible()
			}

			// avoid tab recycler view overscroll
			(viewPager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER

			// create floor pager
			activity?.apply {
				// A new adapter is set on each bind so the pager picks up the rebuilt
				// pageFragments. Nothing is set when the fragment has no activity.
				viewPager.adapter = FloorPagerAdapter(this@apply)
			}
			// viewPager indicators
			pageIndicator.apply {
				setSlideMode(3)
				setIndicatorStyle(0)
				setupWithViewPager(viewPager)
			}
			viewPager.registerOnPageChangeCallback(FloorPageChangeCallback(this, this@GarageDetailFragment))

			// set floor title
			floorNameTextView.text = anprGarage.garageFloors.firstOrNull()?.commercialName

			// bind location data
			addressTextView.text = anprGarage.addressString
			// The distance view is hidden when there is no text to show. Tapping it opens an
			// ACTION_VIEW intent built from the garage's latitude and longitude.
			val distance = anprGarage.getDisplayDistance(distanceTextView.context)
			distanceTextView.text = distance
			if (distance.isEmpty()) {
				distanceTextView.setInvisible()
			} else {
				distanceTextView.setVisible()
			}
			distanceTextView.setOnClickListener { view ->
				val url = "geo:${anprGarage.latitude},${anprGarage.longitude} " +
						"?q= ${anprGarage.latitude},${anprGarage.longitude}"
				startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
			}

			// With the ANPR_GARAGES flag off, the apply block stops here and the settings views
			// are left as the layout or an earlier bind set them.
			if (!FeatureFlag.ANPR_GARAGES.isEnabled()) return@apply


			// bind the settings button
			val plateList = viewModel.phoneLicensePlates.value
			if (plateList != null) {
				updateSettingsVisibility(plateList, anprGarage)
				bindSettingsButton(plateList, anprGarage)
			}
			viewModel.phoneLicensePlates.observe(viewLifecycleOwner) { plates ->
				updateSettingsVisibility(plates!!, anprGarage)
				bindSettingsButton(plates, anprGarage)
			}
		}

	}

	// SETTINGS

	private fun updateSettingsVisibility(
		plates: List<PhoneLicensePlate>,
		anprGarage: AnprGarageDB
	) {
		// Chooses the settings layout by plate count. Zero plates hide the whole section. One
		// plate hides the setup button and shows either the switch (customer "easy" with ANPR
		// requested) or the title. Two or more plates show the title and the setup button but no
		// switch.
		when (plates.size) {
			0 -> {
				binding!!.garageDetail.garageSettings.setInvisible()
			}

			1 -> {
				binding!!.garageDetail.garageSettings.setVisible()
				val singlePlate = plates.first()
				binding!!.garageDetail.swGarageSettings.setVisible()
				binding!!.garageDetail.btnSetupThisGarage.setInvisible()
				if (singlePlate.customer == "easy" && singlePlate.anpr.requested) {
					binding!!.garageDetail.tvGarageSettingsTitle.setInvisible()
					binding!!.garageDetail.swGarageSettings.setVisible()
				} else {
					binding!!.garageDetail.tvGarageSettingsTitle.setVisible()
					binding!!.garageDetail.swGarageSettings.setInvisible()
				}
			}

			else -> {
				binding!!.garageDetail.garageSettings.setVisible()
				binding!!.garageDetail.swGarageSettings.setInvisible()
				binding!!.garageDetail.tvGarageSettingsTitle.setVisible()
				binding!!.garageDetail.btnSetupThisGarage.setVisible()
			}
		}
		// bind the listener to open the settings list
		binding!!.garageDetail.btnGarageSettings.setOnClickListener { view ->
			openGarageSettingsList(plates, view)
		}
		// The label follows the garage's settings state. The when is used as an expression with no
		// else branch, so it has to name every state to compile.
		binding!!.garageDetail.tvGarageToggleLabel.text = when (anprGarage.settingsState) {
			AnprGarageDB.SettingsState.ENABLED -> {
				getString(R.string.anpr_garage_info_garage_toggle_label_enabled)
			}

			AnprGarageDB.SettingsState.PARTIAL -> {
				getString(R.string.anpr_garage_info_garage_toggle_label_partially_disabled)
			}

			AnprGarageDB.SettingsState.DISABLED -> {
				getString(R.string.anpr_garage_info_garage_toggle_label_disabled)
			}
		}
	}

	private fun bindSettingsButton(
		plates: List<PhoneLicensePlate>,
		anprGarage: AnprGarageDB
	) {
		// The listener captures the plates and garage of this call, which is why it is set again
		// whenever the plates change.
		binding!!.garageDetail.btnSetupThisGarage.setOnClickListener { view: View ->
			openSingleGarageSettings(plates, anprGarage, view)
		}
	}

	private fun openGarageSettingsList(
		plates: List<PhoneLicensePlate>,
		view: View
	) {
		// Does nothing when detached from an activity. Otherwise the list screen receives every
		// plate in an ArrayList.
		activity?.apply {
			startActivity(
				GarageSettingsActivity.createIntent(this, ArrayList(plates))
			)
		}
	}

	private fun openSingleGarageSettings(
		plates: List<PhoneLicensePlate>,
		anprGarage: AnprGarageDB,
		view: View
	) {
		// Works like the list screen, but also passes the shown garage to createIntent.
		activity?.apply {
			startActivity(
				GarageSettingsActivity.createIntent(
					this,
					ArrayList(plates),
					anprGarage
				)
			)
		}
	}

	/**
	 * Attach listeners to the search bottom sheet of the parent and to the garage bottom sheet.
	 * The map padding follows whichever sheet is higher on screen: no padding for the garage
	 * sheet, a bottom padding of 55 for the search sheet.
	 */
	private fun attachSheetCallbacks() {
		val garageDetailBottomSheet = binding!!.garageDetail.bottomSheet

		// The cast throws ClassCastException if the parent is not an OffstreetFragment. A null
		// sheet adds no search callback, and the garage callback then returns early.
		val sheet = (requireParentFragment() as OffstreetFragment).getBottomSheetView()

		if (sheet != null) {
			searchSheet = sheet
			BottomSheetBehavior.from(sheet).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
				override fun onSlide(bottomSheet: View, slideOffset: Float) {
					binding!!.mapView.applyMapPadding(computeMapPadding(sheet, garageDetailBottomSheet))
				}

				override fun onStateChanged(bottomSheet: View, newState: Int) {
					binding!!.mapView.applyMapPadding(computeMapPadding(sheet, garageDetailBottomSheet))
				}
			}.also { searchSheetCallback = it })
		}

		// The garage sheet repeats the same padding update, so moving either sheet recomputes
		// which one is higher.
		BottomSheetBehavior.from(garageDetailBottomSheet).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
			override fun onSlide(bottomSheet: View, slideOffset: Float) {
				val sheet = sheet ?: return
				binding!!.mapView.applyMapPadding(computeMapPadding(sheet, garageDetailBottomSheet))
			}

			override fun onStateChanged(bottomSheet: View, newState: Int) {
				val sheet = sheet ?: return
				binding!!.mapView.applyMapPadding(computeMapPadding(sheet, garageDetailBottomSheet))
			}
		}.also { garageSheetCallback = it })
	}

	private fun detachSheetCallbacks() {
		val search = searchSheet
		val searchCallback = searchSheetCallback
		if (search != null && searchCallback != null) BottomSheetBehavior.from(search).removeBottomSheetCallback(searchCallback)
		// The garage sheet is read through bindingOrNull, so without a binding its callback
		// removal is skipped instead of throwing. All three references are cleared afterwards for
		// the next attach.
		val garageSheet = bindingOrNull?.garageDetail?.bottomSheet
		val garageCallback = garageSheetCallback
		if (garageSheet != null && garageCallback != null) BottomSheetBehavior.from(garageSheet).removeBottomSheetCallback(garageCallback)
		searchSheet = null
		searchSheetCallback = null
		garageSheetCallback = null
	}

	/** Its pages live in this screen's child fragment manager and follow the view's lifecycle. */
	inner class FloorPagerAdapter(
		fa: FragmentActivity,
	) : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
		/**
		 * Reads pageFragments live, so the count reflects the latest bindGarage. createFragment
		 * returns the instances built there, not new fragments.
		 */
		override fun getItemCount(): Int = pageFragments.size

		override fun createFragment(position: Int): Fragment = pageFragments[position]
	}

	class FloorPageChangeCallback(
		private val sheetBinding: GarageDetailSheetBinding,
		private val fragment: GarageDetailFragment
	) : ViewPager2.OnPageChangeCallback() {
		override fun onPageSelected(position: Int) {
			// The position indexes pageFragments, so the title shows the floor of the selected
			// page, and a null floor clears it.
			val currentFloor = fragment.pageFragments[position].getFloor()
			sheetBinding.floorNameTextView.text = currentFloor?.commercialName
		}
	}
}
