package com.landeto.mf4411.custom_view.map_view

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.VisibleRegion
import unnamed.GeometryUtils
import unnamed.Logger3
import unnamed.MapMarkerItem
import unnamed.PolygonItem
import unnamed.PolygonStyles
import unnamed.toBounds

/**
 * A map view component that manages polygons and markers on a Google Map.
 *
 * This view handles loading and maintaining polygons for map items while respecting
 * performance constraints through polygon visibility management.
 *
 * @param Item Type of polygon items to display
 * @param Marker Type of marker items to display
 */
abstract class PolygonAndMarkerMapView<Item : PolygonItem, Marker : MapMarkerItem> : MarkerMapView<Marker> {

    private val viewContext: Context

    /** Maps polygon items to their corresponding Google Map polygon objects */
    private val polygonsByItem: HashMap<Item, ArrayList<Polygon>> = hashMapOf()

    /** Currently selected polygons that should be highlighted differently */
    private var selectedPolygons = arrayListOf<Polygon>()
        /**
         * The setter is private, so selection can only change from inside this class.
         */
        private set(value) {
            // ArrayList equality compares elements, so assigning an equal list skips restyling.
            if (value != field) {
                field = value
                updatePolygonStyles(field)
            }
        }

    constructor(viewContext: Context, attributeSet: AttributeSet) : super(viewContext, attributeSet) {
        this.viewContext = viewContext
    }

    /**
     * Determines if a polygon should be visible: it has to intersect the visible region
     * and lie within 5000 of the current center.
     */
    private fun isPolygonNearCenter(
        visibleRegion: VisibleRegion,
        polygonPoints: List<LatLng>,
        currentCenter: LatLng
    ): Boolean {
        val bounds = visibleRegion.toBounds()
        // Both checks must pass; the distance is only computed for polygons that intersect the
        // visible bounds.
        return GeometryUtils.polygonIntersectsBounds(polygonPoints, bounds)
                && GeometryUtils.distanceToPolygon(currentCenter, polygonPoints) < 5000f
    }

    /**
     * Attaches polygon click listener to the map.
     *
     * @param googleMap The Google Map instance
     */
    private fun attachPolygonClickListener(googleMap: GoogleMap) {
        googleMap.setOnPolygonClickListener { clickedPolygon -> handlePolygonClick(clickedPolygon) }
    }

    /**
     * Handles polygon click events and notifies the appropriate callback.
     *
     * @param clickedPolygon The Google Maps polygon that was clicked
     */
    private fun handlePolygonClick(clickedPolygon: Polygon) {
        // Linear scan over every item's polygons. If a polygon were listed under several items,
        // only the first key found is used.
        val clickedItem = polygonsByItem
            .filterValues { polygons -> polygons.contains(clickedPolygon) }
            .keys
            .firstOrNull()

        // Clicks on polygons not tracked here are ignored.
        clickedItem?.let { item ->
            selectedPolygons = arrayListOf(clickedPolygon)
            onPolygonSelected(clickedPolygon, item)
        }
    }

    /**
     * Updates the visual style of all polygons based on selection state.
     * The number of visible polygons determines whether they are filled.
     */
    private fun updatePolygonStyles(selectedPolygons: ArrayList<Polygon>) {
        // Counts visible polygons across all items. Hidden polygons are still restyled with the
        // resulting fill flag.
        val visiblePolygonsCount = polygonsByItem.values.flatten().filter { it.isVisible }
        // Fill applies only when few polygons are shown. For example, 4 visible polygons are
        // filled, while 5 or more are stroke-only.
        val shouldFill = visiblePolygonsCount.size < 5

        // With nothing selected, every polygon gets full stroke. Otherwise selected polygons get a
        // stronger fill (0.4) and the rest a faded stroke (0.2).
        if (selectedPolygons.isEmpty()) {
            polygonsByItem.values.flatten().forEach { polygon ->
                PolygonStyles.applyStyle(
                    polygon = polygon,
                    fill = shouldFill,
                    strokeAlpha = 1f,
                    fillAlpha = 0.16f
                )
            }
        } else {
            // Update selected polygons
            selectedPolygons.forEach { polygon ->
                PolygonStyles.applyStyle(
                    polygon = polygon,
                    fill = shouldFill,
                    strokeAlpha = 1f,
                    fillAlpha = 0.4f
                )
            }

            // Update unselected polygons
            val unselectedPolygons =
                polygonsByItem.values.flatten().filterNot { it in selectedPolygons }
            unselectedPolygons.forEach { polygon ->
                PolygonStyles.applyStyle(
                    polygon = polygon,
                    fill = shouldFill,
                    strokeAlpha = 0.2f,
                    fillAlpha = 0.16f
                )
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // setOnPolygonClickListener replaces any earlier listener, so repeated calls leave one
        // handler.
        getMapAsync { googleMap -> attachPolygonClickListener(googleMap) }
    }

    /**
     * Updates polygons for all items while respecting visibility constraints.
     *
     * @param context Android context
     * @param items List of items to display polygons for
     */
    fun updatePolygonsForItems(context: Context, items: List<Item>) {
        val newPolygonOptionsByItem = HashMap<Item, List<PolygonOptions>>()
        items.forEach { item ->
            val polygonOptionsList = item.getPolygonOptionsList(context)
            // Items with no options are left out here, so their existing polygons are hidden
            // below.
            if (polygonOptionsList.isNotEmpty()) {
                newPolygonOptionsByItem[item] = polygonOptionsList
            }
        }

        // Without a map or projection, nothing is added, hidden or restyled.
        val currentVisibleRegion = googleMap?.projection?.visibleRegion ?: return
        val currentCenter = currentVisibleRegion.latLngBounds.center

        newPolygonOptionsByItem.forEach { (item, polygonOptionsList) ->
            if (polygonsByItem.containsKey(item)) {
                // Polygons are never removed, only shown or hidden against the current viewport.
                polygonsByItem[item]?.forEach { polygon ->
                    val polygonPoints = polygon.points
                    polygon.isVisible =
                        isPolygonNearCenter(currentVisibleRegion, polygonPoints, currentCenter)
                }

                // Add newly acquired polygons to the item
                val uniquePolygonOptionsForItem =
                    polygonOptionsList
                        .filter { newOption ->
                            polygonsByItem.getValue(item).none { it.points == newOption.points }
                        }
                        .filter { isPolygonNearCenter(currentVisibleRegion, it.points, currentCenter) }
                // Only options whose points are not already drawn for this item, and that are near
                // the center, get added.
                if (uniquePolygonOptionsForItem.isNotEmpty()) {
                    addPolygonsForItem(item, uniquePolygonOptionsForItem)
                }
            } else {
                // This item has no polygons
                polygonOptionsList
                    .filter { isPolygonNearCenter(currentVisibleRegion, it.points, currentCenter) }
                    .let {
                        if (it.isNotEmpty()) {
                            Logger3.log(
                                "[PolygonAndMarkerMapView] Polygons - Adding (${it.size}) newly acquired polygons. " +
                                        "Total polygons in item: ${polygonOptionsList.size}."
                            )
                            addPolygonsForItem(item, it)
                        }
                    }
            }
        }

        // Hide all polygons from items that DON'T have polygons anymore
        polygonsByItem.keys
            .filter { it !in newPolygonOptionsByItem.keys }
            .forEach { item -> polygonsByItem[item]?.forEach { polygon -> polygon.isVisible = false } }

        Logger3.log(
            "[PolygonAndMarkerMapView] Polygons - Showing " +
                    "(${polygonsByItem.values.flatten().filter { it.isVisible }.size}) polygons."
        )
        // Visibility changed above, which can flip the fill threshold, so all styles are
        // reapplied.
        updatePolygonStyles(selectedPolygons)
    }

    /**
     * Adds polygons for a specific item, skipping options whose points are already shown for it.
     */
    fun addPolygonsForItem(item: Item, polygonOptions: List<PolygonOptions>) {
        // Options are compared by point list, so identical shapes are not drawn twice for an item.
        val addedPolygons = ArrayList<Polygon>()
        polygonOptions
            .filter { option ->
                polygonsByItem[item]?.none { it.points == option.points }
                    ?: true
            }
            .forEach { option ->
                googleMap?.addPolygon(option)?.also {
                    // Set explicitly so a newly added polygon is shown regardless of the option's
                    // own visibility.
                    it.isVisible = true
                    addedPolygons += it
                }
            }

        // Appends to the existing list. A new item gets the list even when empty (for example,
        // when googleMap is null), so it then counts as known.
        if (polygonsByItem[item] != null) {
            polygonsByItem[item]?.addAll(addedPolygons)
        } else {
            polygonsByItem[item] = addedPolygons
        }

        Logger3.log(
            "[PolygonAndMarkerMapView] Polygons - Done adding " +
                    "(${addedPolygons.size}) newly acquired polygons."
        )
    }

    /**
     * Called when a polygon is selected on the map.
     *
     * @param polygon The selected Google Maps polygon object
     * @param polygonItem The item associated with the selected polygon
     */
    abstract fun onPolygonSelected(polygon: Polygon, polygonItem: Item)

    companion object
}
