/*
 * Stand-in for Google Play services maps' GoogleMap (play-services-maps 19.0.0), for Robolectric.
 * It renders nothing; it holds the markers and polygons added to it and a camera (target, zoom)
 * with a Web-Mercator projection over its MapView's size, and calls the listeners the way the
 * real map does (camera idle after each camera move, on the main thread). A tap on the MapView
 * (performClick) is a tap at the centre of the map: on a visible marker there, else on a clickable
 * polygon holding it, else on the map. Only the members that the app and android-maps-utils
 * (MarkerManager) call are here.
 */
package com.google.android.gms.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMapClickListener { void onMapClick(LatLng point); }

    public interface OnCameraIdleListener { void onCameraIdle(); }

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    public interface OnPolygonClickListener { void onPolygonClick(Polygon polygon); }

    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }

    public interface OnInfoWindowLongClickListener { void onInfoWindowLongClick(Marker marker); }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<Marker> markers = new ArrayList<>();
    final List<Polygon> polygons = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private final int[] padding = new int[4];
    private boolean myLocationEnabled;
    private boolean buildingsEnabled = true;
    private OnMapClickListener mapClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private OnPolygonClickListener polygonClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    /** A tap at the centre of the visible map (the MapView's click). */
    void tapCentre() {
        LatLng centre = projection().getVisibleRegion().latLngBounds.getCenter();
        android.graphics.Point at = projection().toScreenLocation(centre);
        float touch = 24 * view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            android.graphics.Point p = projection().toScreenLocation(marker.getPosition());
            if (marker.isVisible() && Math.hypot(p.x - at.x, p.y - at.y) <= touch) {
                // The listener's result is ignored here, unlike Google Maps, where a result of
                // false, or no listener at all, moves the camera to the marker and opens its info
                // window.
                if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
                return;
            }
        }
        for (int i = polygons.size() - 1; i >= 0; i--) {
            Polygon polygon = polygons.get(i);
            if (polygon.isVisible() && polygon.isClickable() && contains(polygon.getPoints(), centre)) {
                if (polygonClickListener != null) polygonClickListener.onPolygonClick(polygon);
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(centre);
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public final Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(polygons, options);
        polygons.add(polygon);
        return polygon;
    }

    public final void clear() {
        markers.clear();
        polygons.clear();
    }

    /** Even-odd rule over the outline (the holes are left out of the tap). */
    private static boolean contains(List<LatLng> outline, LatLng point) {
        boolean inside = false;
        for (int i = 0, j = outline.size() - 1; i < outline.size(); j = i++) {
            LatLng a = outline.get(i), b = outline.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, projection());
        handler.post(() -> {
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        // No animation runs: the camera jumps and onFinish is posted at once, so onCancel never
        // runs here, unlike the real map, where a later camera move cancels a running animation.
        if (callback != null) handler.post(callback::onFinish);
    }

    public final Projection getProjection() {
        return projection();
    }

    private Projection projection() {
        return new Projection(camera, view, padding);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public final boolean setMapStyle(MapStyleOptions style) {
        // This always gives true here, unlike the real map, which gives false when the style
        // cannot be parsed or applied.
        return true;
    }

    public final boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public final void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final Location getMyLocation() {
        // This is always null here, even with the my-location layer on, unlike the real call,
        // which gives the shown location once that layer has one.
        return null;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnPolygonClickListener(OnPolygonClickListener listener) {
        polygonClickListener = listener;
    }

    /**
     * These listeners and the adapter are dropped here, so no info window or drag event is ever
     * raised.
     */
    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {}

    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {}

    public final void setOnMarkerDragListener(OnMarkerDragListener listener) {}

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {}
}
