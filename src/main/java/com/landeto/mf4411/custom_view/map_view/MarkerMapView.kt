/*
 * Base map view that turns items into markers on a GoogleMap and keeps them in step with
 * selection, zoom and camera moves. observeViewModel must be called first: it requests the map
 * asynchronously, builds the marker collection and listeners in setUpMap, and subscribes to the
 * view model's marker options, which reach addMarkers through onMarkersLoaded. updateMarkers does
 * not draw anything itself; it asks the view model to build options, and drawing follows when that
 * LiveData emits. Two maps link items and markers both ways, and a third holds each marker's last
 * animator so that the next opacity change is handed it. Subclasses supply zoom levels, button
 * flags and the callbacks for selection, clicks, camera idle and drawing.
 */
package com.landeto.mf4411.custom_view.map_view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.collections.MarkerManager
import unnamed.DpConverter
import unnamed.Logger
import unnamed.MapMarkerItem
import unnamed.MarkerMapViewModel
import unnamed.PermissionChecks
import unnamed.changeOpacity
import unnamed.fadeOut
import unnamed.fadeTo
import unnamed.hide
import unnamed.setUpMap

abstract class MarkerMapView<T: MapMarkerItem>(private val viewContext: Context, attributeSet: AttributeSet) :
    com.google.android.gms.maps.MapView(viewContext, attributeSet) {

    /**
     * Only bottom is converted from dp to pixels in applyMapPadding; left, top and right are
     * passed to the map as given.
     */
    data class MapPaddingMargins(
        val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0
    )

    /**
     * A new manager is made on every setUpMap call, but markerCollection is created only the first
     * time, so later calls keep the existing collection.
     */
    private var clusterManager: MarkerManager? = null
    private var markerCollection: MarkerManager.Collection? = null
    /**
     * markersByItem and itemsByMarker are filled together in addMarkers and emptied together in
     * clearMarkers; the reverse map lets a marker click find its item.
     */
    private val markersByItem: HashMap<T, List<Marker>> = HashMap()
    private val itemsByMarker: HashMap<Marker, T> = HashMap()
    /**
     * Holds the last animator started for each marker, which is handed to the next hide, fade or
     * opacity call on that marker.
     */
    private val markerAnimators: HashMap<Marker, ValueAnimator?> = HashMap()
    /**
     * Only selectMarker assigns this, and the dimming and visibility passes skip this marker.
     */
    var selectedMarker: Marker? = null
    /**
     * Evaluated once; if no ViewModelStoreOwner is found in the view tree at that moment, it stays
     * null and every view-model call is skipped.
     */
    private val viewModel by lazy { createViewModel() }
    var googleMap: GoogleMap? = null

    abstract val hasFilterButton: Boolean
    abstract val hasPnrButton: Boolean
    abstract val markerZoom: Float
    /**
     * Markers show only at zoom levels at or above this value, and the default of 0 is met at
     * every zoom.
     */
    open val markerVisibilityZoomThreshold = 0f
    /**
     * Height in pixels that applyMapPadding leaves uncovered by bottom padding.
     */
    open val minimallyVisibleArea = 800

    abstract fun onMarkerSelected(marker: Marker, item: T)
    abstract fun onMapClicked(center: LatLng)
    abstract fun onCameraIdled(center: LatLng)
    abstract fun onMarkersDrawn()
    abstract fun onMapReady()
    open fun onMapButtonClicked() {}

    open fun observeViewModel() {
        getMapAsync {
            setUpMap(it)
        }
        findViewTreeLifecycleOwner()?.let { owner ->
            viewModel?.markersLiveData()?.observe(owner, Observer { onMarkersLoaded(it!!) })
        }
    }

    /**
     * googleMap is assigned only after all listeners are wired, so the camera and zoom helpers do
     * nothing until this has run.
     */
    private fun setUpMap(map: GoogleMap) {
        clusterManager = MarkerManager(map)
        // The item map is emptied along with creating the collection, so it starts with no
        // entries.
        if (markerCollection == null) {
            markerCollection = clusterManager?.newCollection()
            markersByItem.clear()
        }
        markerCollection?.setOnMarkerClickListener(::onMarkerClick)
        map.setUpMap(
            context = viewContext,
            mapView = this,
            enableLocation = PermissionChecks.isLocationGranted(viewContext),
            showParkAndRideButton = hasPnrButton,
            showFilterButton = hasFilterButton,
            filterButtonClickListener = ::onMapButtonClick
        )
        map.setOnMapClickListener { onMapClicked(map.cameraPosition.target) }
        // Every time the camera stops, marker visibility is checked again against the zoom
        // threshold.
        map.setOnCameraIdleListener { onCameraIdled(map.cameraPosition.target); updateMarkerVisibility() }
        googleMap = map
        onMapReady()
    }

    /**
     * Returning true consumes the click, so the map's default marker behaviour does not run.
     */
    private fun onMarkerClick(marker: Marker): Boolean {
        onMarkerSelected(marker, itemsByMarker[marker] as T)
        return true
    }

    private fun onMapButtonClick(view: View) = onMapButtonClicked()


    private fun onMarkersLoaded(options: HashMap<T, List<MarkerOptions>>) = addMarkers(options)

    /**
     * Two or more points fit the camera to their bounds, a single point centres on it at
     * markerZoom, and an empty list leaves the camera unchanged.
     */
    fun zoomToBounds(latLngs: List<LatLng>, animated: Boolean) {
        when {
            latLngs.isNotEmpty() && latLngs.size > 1 -> {
                // Padding is 20% of the shorter side, capped at 200 px: a 600x1000 view gives 120,
                // a 1200x2000 view gives min(240, 200) = 200.
                val padding = Math.min((Math.min(width, height) * 0.2).toInt(), 200)
                val builder = LatLngBounds.Builder()

                for (position in latLngs) {
                    builder.include(position)
                }
                moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding), animated)
            }
            latLngs.size == 1 -> moveCameraTo(latLngs[0], markerZoom, animated)
        }
    }

    fun moveCameraTo(latLng: LatLng, zoomLevel: Float, animated: Boolean) {
        googleMap?.let {
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                latLng, zoomLevel
            )
            moveCamera(cameraUpdate, animated)
        }
    }

    private fun moveCamera(cameraUpdate: CameraUpdate?, animated: Boolean) {
        cameraUpdate?.let {
            // Animated moves take 500 ms and have no completion callback.
            if (animated) googleMap?.animateCamera(cameraUpdate, 500, null)
            else googleMap?.moveCamera(it)
        }
    }

    private fun createViewModel(): MarkerMapViewModel<T>? = findViewTreeViewModelStoreOwner()?.let {
        ViewModelProvider(it).get(MarkerMapViewModel::class) as MarkerMapViewModel<T>
    }

    fun updateMarkers(items: List<T>, exclusive: Boolean = false) {
        // Drawn items that are missing from the list have their markers run through hide, but
        // their entries stay in markersByItem and itemsByMarker.
        if (exclusive) {
            markersByItem.filterNot { items.contains(it.key) }.forEach {
                it.value.forEach { marker ->
                    markerAnimators[marker] = marker.hide(markerAnimators[marker])
                }
            }
        }
        Logger.log("Generating marker options....")
        // Only items with no drawn markers that lie inside the visible bounds are sent; before the
        // map is ready the bounds are null, so every item is dropped.
        viewModel?.generateMarkerOptions(context, items
            .filterNot { markersByItem.contains(it) }
            .filter { item -> googleMap?.projection?.visibleRegion?.latLngBounds?.let { item.isInside(it) } ?: false }
        )
    }

    /**
     * Animator entries and selectedMarker are not touched here.
     */
    fun clearMarkers() {
        markerCollection?.clear()
        markersByItem.clear()
        itemsByMarker.clear()
    }

    fun getMarkers(item: T): List<Marker>? {
        return markersByItem[item]
    }

    /**
     * Each item's list replaces any earlier one; options the collection does not turn into a
     * marker, such as before setUpMap, leave that item with an empty list.
     */
    fun addMarkers(optionsHashMap: HashMap<T, List<MarkerOptions>>) {
        val newMarkers = ArrayList<Marker>()
        Logger.log("Markers to be drawn: " + optionsHashMap.values.sumBy { it.size })
        for ((key, options) in optionsHashMap) {
            val newList = ArrayList<Marker>()
            for (option in options) {
                markerCollection?.addMarker(option)?.let {
                    itemsByMarker[it] = key
                    newList.add(it)
                }
            }
            markersByItem[key] = newList
            newMarkers.addAll(newList)
        }
        // When markers are allowed at the current zoom, each new marker gets the same fadeOut pass
        // that updateMarkerVisibility gives hidden markers when nothing is selected.
        if (isZoomAboveThreshold()) {
            newMarkers.forEach {
                markerAnimators[it] = it.fadeOut(markerAnimators[it])
            }
        }
        onMarkersDrawn()
    }

    open fun selectMarker(marker: Marker?, isSelected: Boolean, context: Context) {
        // The previous selection is deselected by a recursive call with isSelected false, which
        // cannot recurse again.
        if (isSelected) selectedMarker?.let {
            selectMarker(it, false, context)
        }
        marker?.let {
            // A selected marker draws above the others at z 25 and full opacity; a deselected one
            // drops to z 0 and 0.6 opacity.
            it.zIndex = if (isSelected) 25f else 0f
            markerAnimators[it] = it.changeOpacity(
                markerAnimators[it],
                if (isSelected) 1f else 0.6f
            )
        }
        // Deselecting leaves selectedMarker set, so the dimming below still treats that marker as
        // the selection.
        if (isSelected) {
            selectedMarker = marker
        }
        dimUnselectedMarkers()
    }

    fun focusMarker(marker: Marker) {
        selectMarker(marker, true, context)
        // The camera move is posted 100 ms after the selection change begins.
        postDelayed({ centerOnMarker(marker) }, 100)
    }

    private fun centerOnMarker(marker: Marker, )  = moveCameraTo(marker.position, markerZoom, true)

    /**
     * With no selection, every other marker goes back to opacity 1; with a selection, they go to
     * 0.6.
     */
    private fun dimUnselectedMarkers() {
        markerCollection?.markers?.filterNot { it == selectedMarker }?.forEach {
            markerAnimators[it] = it.changeOpacity(
                markerAnimators[it],
                if (selectedMarker == null) 1f else 0.6f
            )
        }
    }

    /**
     * Above the threshold, hidden unselected markers come back at 0.6 when something is selected,
     * and otherwise get fadeOut; below it, any unselected marker that is visible or not fully
     * transparent is hidden.
     */
    private fun updateMarkerVisibility() {
        if (isZoomAboveThreshold()) {
            markerCollection?.markers?.filterNot { it == selectedMarker }?.forEach {
                if (!it.isVisible) {
                    if (selectedMarker != null) {
                        it.isVisible = true
                        markerAnimators[it] = it.fadeTo(
                            markerAnimators[it], 0.6f
                        )
                    } else {
                        markerAnimators[it] = it.fadeOut(markerAnimators[it])
                    }
                }
            }
        } else {
            markerCollection?.markers?.filterNot { it == selectedMarker }?.forEach {
                if (it.alpha != 0f || it.isVisible) {
                    markerAnimators[it] = it.hide(markerAnimators[it])
                }
            }
        }
    }

    /**
     * Returns false until the map is ready; an equal zoom counts as above, so zoom 12 with a
     * threshold of 12 gives true.
     */
    fun isZoomAboveThreshold(): Boolean {
        var aboveThreshold = false
        googleMap?.let {
            if (it.cameraPosition.zoom >= markerVisibilityZoomThreshold) aboveThreshold = true
            Logger.log("Current zoom lvl: ${it.cameraPosition.zoom} = $aboveThreshold")
        }
        return aboveThreshold
    }

    // Pads the map bottom up to the top of the given view, keeping at least minimallyVisibleArea of the map visible
    fun applyMapPadding(pair: Pair<View, MapPaddingMargins>) {
        // Example: with height 2000, view top 1500 and a bottom of 32 px after conversion, 2000 -
        // 1500 + 32 = 532, which stays in 0..2000, and min(532, 2000 - 800) = 532.
        val bottomMargin = DpConverter.dpToPx(pair.second.bottom)
        val bottomPadding = Math.min(
            Math.min(Math.max(height - pair.first.top + bottomMargin, 0), height),
            height - minimallyVisibleArea
        )
        // Padding is applied only when it is below the root view's height; otherwise it is only
        // logged.
        if (bottomPadding < rootView.height) {
            googleMap?.setPadding(pair.second.left, pair.second.top, pair.second.right, bottomPadding)
        } else {
            Logger.log(
                "MapPaddings too much left: $left top: $top right: $right bottom: $bottomPadding rootView.height: ${rootView.height}"
            )
        }
    }

    fun resumeMap() {
        // Exposes MapView's onResume lifecycle call under a public name.
        super.onResume()
    }
}
