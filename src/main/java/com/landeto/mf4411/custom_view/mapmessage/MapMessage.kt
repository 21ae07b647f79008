/*
 * Orders banners by ascending priority number: comparing LOADING (1) with ZOOM_LEVEL (2) gives -1,
 * so LOADING comes first, and UNTAPPABLE_ZONE (0) comes before both.
 */
package com.landeto.mf4411.custom_view.mapmessage

/**
 * The banners MapMessageView shows over the map. Only the one at the head of its queue is shown:
 * a short-lived warning first, then loading, then the hint to zoom in.
 */
enum class MapMessage(val priority: Int) {
    LOADING(1),
    ZOOM_LEVEL(2),
    UNTAPPABLE_ZONE(0);

    class MapMessageComparator : Comparator<MapMessage> {
        override fun compare(o1: MapMessage, o2: MapMessage): Int = o1.priority.compareTo(o2.priority)
    }
}
