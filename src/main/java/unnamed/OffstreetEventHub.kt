package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.gms.maps.model.LatLng
import com.landeto.mf4411.domain.garage.AnprGarageDB
import com.landeto.mf4411.domain.garage.City

/**
 * A live data of events: an observer gets only the values set after it started observing, so a
 * view made again does not replay an old event.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val start = version
        super.observe(owner) { if (version > start) observer.onChanged(it) }
    }
}

/** The ANPR info sheet of the offstreet hub; value true reports a state the sheet took, false asks for it. */
sealed class InfoSheetEvent(val value: Boolean) {
    val name: String get() = "${javaClass.simpleName}($value)"

    class Expanded(value: Boolean) : InfoSheetEvent(value)
    class Collapsed(value: Boolean) : InfoSheetEvent(value)
    class Hidden(value: Boolean) : InfoSheetEvent(value)
}

/** The garage search sheet of the offstreet hub; value true reports a state the sheet took, false asks for it. */
sealed class SearchSheetEvent(val value: Boolean) {
    val name: String get() = "${javaClass.simpleName}($value)"

    class Expanded(value: Boolean) : SearchSheetEvent(value)
    class Collapsed(value: Boolean) : SearchSheetEvent(value)
    class Hidden(value: Boolean) : SearchSheetEvent(value)
    class HalfExpanded(value: Boolean) : SearchSheetEvent(value)
}

interface InfoBottomSheetReceiver {
    var liveData: EventLiveData<InfoSheetEvent>
}

interface SearchBottomSheetReceiver {
    var liveData: EventLiveData<SearchSheetEvent>
}

/** The garage detail sheet: shows a garage (silently: without expanding) or hides. */
sealed interface GarageSheetEvent {
    fun describe(): String

    object Idle : GarageSheetEvent {
        override fun describe() = "GarageSheet - Idle"
    }

    class Show(private val garage: AnprGarageDB, private val silent: Boolean = false) : GarageSheetEvent {
        fun garage() = garage
        fun isSilent() = silent
        override fun describe() = "GarageSheet - Show ${garage.id}"
    }

    class Hide(private val keepOpen: Boolean = false) : GarageSheetEvent {
        fun keepOpen() = keepOpen
        override fun describe() = "GarageSheet - Hide"
    }
}

/** What the garage map draws: nothing yet, or the garages (fitting the camera to them). */
sealed interface ContentState {
    object Empty : ContentState
    class Loaded(val garages: List<AnprGarageDB>?, val fitBounds: Boolean) : ContentState
}

/** The garage map as its orchestrator drives it: map states and the garages to draw. */
interface GarageMapListener : LiveDataHolder<MapState> {
    val contentLiveData: MutableLiveData<ContentState>
}

interface GarageMapOrchestrator : ChargingEventListener {
    fun registerMapView(listener: GarageMapListener)
    fun loadGarages(listener: GarageMapListener)
    fun selectGarage(garage: AnprGarageDB)
    fun mapClicked(center: LatLng)
    fun cameraIdled(center: LatLng)
}

/** The garage map page's orchestrator, which also drives the garage detail sheet. */
interface AnprOrchestrator : GarageMapOrchestrator {
    fun register(module: ScopedModule<GarageSheetEvent>)
    fun publish(garage: AnprGarageDB?)
}

/** The ANPR page's plate list: add a plate, open the plates, close the page's sheet. */
interface PlateListListener {
    fun onAddPlateClick()
    fun onOpenLicensePlates()
    fun onClose()
}

/**
 * The offstreet hub's events between its parts: the tabs, the search sheet with the garage list,
 * the info sheet, the garage map and the garage detail sheet.
 */
class OffstreetEventHub : AnprOrchestrator {

    /** The garages and cities last loaded (the search sheet's list). */
    val garages = MutableLiveData<List<Adapterable>?>()
    private var infoReceiver: InfoBottomSheetReceiver? = null
    private var searchReceiver: SearchBottomSheetReceiver? = null
    private var mapView: GarageMapListener? = null
    private var garageSheet: ScopedModule<GarageSheetEvent>? = null

    fun addObserver(receiver: InfoBottomSheetReceiver) {
        infoReceiver = receiver
    }

    fun setListener(receiver: SearchBottomSheetReceiver) {
        searchReceiver = receiver
    }

    override fun register(module: ScopedModule<GarageSheetEvent>) {
        garageSheet = module
    }

    override fun registerMapView(listener: GarageMapListener) {
        mapView = listener
    }

    /** Draws the garages of [list] on the map. */
    fun setGarages(list: List<Adapterable>?) {
        mapView?.contentLiveData?.value = ContentState.Loaded(list?.filterIsInstance<AnprGarageDB>()?.distinctBy { it.id }, true)
    }

    override fun loadGarages(listener: GarageMapListener) {
        garages.value?.let { setGarages(it) }
    }

    /** Tab 0 shows the garages (search sheet), tab 1 the ANPR info (info sheet). */
    fun onTabSelected(position: Int) {
        if (position == 0) {
            onInfoSheetEvent(InfoSheetEvent.Hidden(false))
            onSearchSheetEvent(SearchSheetEvent.Collapsed(false))
        } else {
            onSearchSheetEvent(SearchSheetEvent.Hidden(false))
            garageSheet?.liveData?.value = GarageSheetEvent.Hide()
            onInfoSheetEvent(InfoSheetEvent.Collapsed(false))
        }
    }

    fun onInfoSheetEvent(event: InfoSheetEvent) {
        infoReceiver?.liveData?.setValue(event)
    }

    fun onSearchSheetEvent(event: SearchSheetEvent) {
        searchReceiver?.liveData?.setValue(event)
    }

    /** A garage picked in the list: focus it on the map and show its detail. */
    fun onGarageSelected(garage: AnprGarageDB) {
        selectGarage(garage)
    }

    /** A city picked in the list: the map shows its garages. */
    fun onCitySelected(city: City) {
        onSearchSheetEvent(SearchSheetEvent.Collapsed(false))
        mapView?.liveData?.value = MapState.CityInFocus(city)
    }

    /** A garage picked in the list or on the map: the map selects its marker, the sheet shows it. */
    override fun selectGarage(garage: AnprGarageDB) {
        mapView?.liveData?.value = MapState.SelectedAnprGarage(garage)
        onSearchSheetEvent(SearchSheetEvent.Collapsed(false))
        garageSheet?.liveData?.value = GarageSheetEvent.Show(garage)
    }

    override fun mapClicked(center: LatLng) {
        garageSheet?.liveData?.value = GarageSheetEvent.Hide()
    }

    override fun cameraIdled(center: LatLng) {}

    /** The garage detail sheet shows [garage]; null: it was closed, so the map drops its selection. */
    override fun publish(garage: AnprGarageDB?) {
        if (garage == null) mapView?.liveData?.value = MapState.MapCenterOnLatLng(null) else selectGarage(garage)
    }

    override fun publishState() {
        garages.value?.let { setGarages(it) }
    }
}

/** The hub's pages: the garage map with its detail sheet, and the ANPR page with the plates. */
class OffstreetPagerAdapter(
    private val fragment: Fragment,
    private val listener: PlateListListener,
    private val hub: OffstreetEventHub,
) : FragmentStateAdapter(fragment) {

    private val pages = HashMap<Int, BaseViewModelFragment<*, *>>()

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        (if (position == 0) GarageDetailFragment(hub) else PlateListFragment(listener)).also { pages[position] = it }

    /** A page that the pager restored, without createFragment, is found by the tag the pager gave it ("f" and its id). */
    fun getItem(position: Int): BaseViewModelFragment<*, *>? =
        pages[position] ?: fragment.childFragmentManager.findFragmentByTag("f$position") as? BaseViewModelFragment<*, *>
}

/** Makes the hub's pages that the system recreates, with the same hub and listener as the pager's. */
class OffstreetPageFactory(
    private val listener: PlateListListener,
    private val hub: OffstreetEventHub,
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
        GarageDetailFragment::class.java.name -> GarageDetailFragment(hub)
        PlateListFragment::class.java.name -> PlateListFragment(listener)
        else -> super.instantiate(classLoader, className)
    }
}

/** Path segments of the app's deep links into the offstreet hub (…/anpr/garage-settings opens the garage settings). */
enum class HotlinkKey(private val key: String) {
    ANPR("anpr"),
    GARAGE_SETTINGS("garage-settings");

    fun value(): String = key
}
