/*
 * Shows a Google MapView for one ApiLocation, together with a place-type icon. The constructor
 * reads attributes through the readAttributes hook. onFinishInflate then inflates the subclass
 * layout from getLayoutRes, binds the views and calls setupViews. setLocation decides visibility
 * and requests the map asynchronously. When the map arrives, onMapReady stores it, and
 * applyMapSettings sets gestures, padding and listeners, then places a marker for a
 * non-interactive map or centers an interactive one. The host forwards its lifecycle through
 * createMap, startMap, resumeMap, pauseMap, stopMap and destroyMap, and may register
 * CameraIdleAction and MapAction callbacks.
 */
package marlon.mobilefor_4411.core.widgets.location;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.model.location.ApiLocation;

import unnamed.LocationTitleFormatter;
import unnamed.PlaceTypeResources;

/**
 * Base location item view.
 */
public abstract class BaseLocationView extends ConstraintLayout implements OnMapReadyCallback {

    @BindView
    public ImageView placeTypeIconView;

    @BindView
    public MapView mapView;

    /**
     * Null until onMapReady runs. centerCamera and updateMarker do nothing while it is null, but
     * applyMapSettings assumes it is set.
     */
    public GoogleMap map;

    public String placeType;

    /**
     * setLocation and setMapInteractive overwrite this, and applyMapSettings reads it to turn
     * every map gesture on or off.
     */
    public boolean interactive = true;

    public CameraIdleAction cameraIdleAction;

    public MapAction mapAction;

    public ApiLocation location;

    public Marker marker;

    /**
     * Class constructor.
     *
     * @param context Context.
     * @param attrs   View attributes (XML).
     */
    public BaseLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This runs from the constructor, so a subclass override executes before that subclass's
        // own field initializers, and any field with an initializer would overwrite what the
        // override assigned.
        readAttributes(attrs);
    }

    public abstract int getLayoutRes();

    public void readAttributes(AttributeSet attrs) {
    }

    public void setupViews() {
    }

    /**
     * Also reveals the map view, even if setLocation hid it.
     */
    public void centerCamera(LatLng location) {
        if (map != null) {
            mapView.setVisibility(VISIBLE);
            map.moveCamera(CameraUpdateFactory.newLatLng(location));
        }
    }

    public void applyMapSettings() {
        final UiSettings uiSettings = map.getUiSettings();
        uiSettings.setAllGesturesEnabled(interactive);
        uiSettings.setMapToolbarEnabled(false);

        // Google map logo padding.
        final int padding = getResources().getDimensionPixelSize(R.dimen.map_logo_padding);
        int paddingBottom = padding;
        if (this instanceof DetailLocationView) {
            paddingBottom = getResources().getDimensionPixelSize(R.dimen.map_logo_x_padding);
        }
        // Only bottom padding is applied. DetailLocationView uses map_logo_x_padding here, every
        // other subclass map_logo_padding.
        map.setPadding(0, 0, 0, paddingBottom);

        map.setOnCameraIdleListener(cameraIdleListener);
        map.setOnMarkerClickListener(markerClickListener);

        // A non-interactive map shows a marker. An interactive one is centered on the location.
        if (!interactive) {
            updateMarker();
        } else if (location != null) {
            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    public void loadMapAsync() {
        mapView.getMapAsync(this);
    }

    /**
     * These forward the host's lifecycle to the MapView, which needs createMap before the others
     * and destroyMap last.
     */
    public void createMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    public void destroyMap() {
        mapView.onDestroy();
    }

    public void pauseMap() {
        mapView.onPause();
    }

    public void resumeMap() {
        mapView.onResume();
    }

    public void startMap() {
        mapView.onStart();
    }

    public void stopMap() {
        mapView.onStop();
    }

    public void updateMarker() {
        // No marker is placed for a missing location, a location of type "zone", or a map that is
        // not ready yet.
        if (location == null || TextUtils.equals(location.type, "zone") || map == null) {
            return;
        }

        if (marker != null) {
            marker.remove();
        }

        // Move camera, shifted up when the map is not interactive.
        final double offset = interactive ? 0 : 0.0006;
        final LatLng latLng = new LatLng(location.getLatitude() + offset, location.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));

        marker = LocationTitleFormatter.addMarker(map, location, LocationTitleFormatter.getMarkerIcon(location.type, false), getContext());
    }

    public void setLocation(ApiLocation location, String placeType, boolean visible, boolean interactive) {
        this.placeType = placeType;
        setLocation(location, visible, interactive);
    }

    /**
     * A null location hides the map. Otherwise visible picks VISIBLE or GONE, and the map is
     * requested only while none has been received. setMapInteractive then updates the icon and the
     * marker or camera.
     */
    public void setLocation(ApiLocation location, boolean visible, boolean interactive) {
        this.location = location;
        this.interactive = interactive;

        // Show the map widget with the location.
        if (this.location == null) {
            mapView.setVisibility(GONE);
        } else if (visible) {
            mapView.setVisibility(VISIBLE);

            // Load map.
            if (map == null) {
                loadMapAsync();
            }
        } else {
            mapView.setVisibility(GONE);
        }

        setMapInteractive(interactive);
    }

    public void setOnCameraIdleActionListener(CameraIdleAction cameraIdleAction) {
        this.cameraIdleAction = cameraIdleAction;
    }

    public void setOnMapActionListener(MapAction mapAction) {
        this.mapAction = mapAction;
    }

    public void setMapInteractive(boolean interactive) {
        if (location == null) {
            return;
        }

        this.interactive = interactive;

        // A non-empty placeType, set by the four-argument setLocation, takes precedence over the
        // location's own type when choosing the icon.
        placeTypeIconView.setImageResource(PlaceTypeResources.getIconRes(!TextUtils.isEmpty(placeType) ? placeType : location.type));
        if (!this.interactive) {
            updateMarker();
        } else {
            // If the map isn't ready yet, this does nothing, and applyMapSettings centers
            // an interactive map once it is ready.
            centerCamera(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The subclass layout is inflated into this view before binding, so setupViews and later
        // overrides can use the bound fields.
        inflate(getContext(), getLayoutRes(), this);
        ButterKnife.bind(this);

        setupViews();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;

        applyMapSettings();
    }

    public interface CameraIdleAction {

        void onCameraIdle(GoogleMap map);
    }

    public interface MapAction {

        void onMarkerAction(Marker marker);
    }

    /**
     * Forwards camera-idle events with the current map. Nothing is sent before onMapReady or while
     * no CameraIdleAction is registered.
     */
    public GoogleMap.OnCameraIdleListener cameraIdleListener = new GoogleMap.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {
            if (cameraIdleAction != null && map != null) {
                cameraIdleAction.onCameraIdle(map);
            }
        }
    };

    public GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (mapAction != null && map != null) {
                mapAction.onMarkerAction(marker);
            }
            // Returning true consumes the click, so the map skips its default centering on the
            // marker and its info window, even when no MapAction is set.
            return true;
        }
    };
}
