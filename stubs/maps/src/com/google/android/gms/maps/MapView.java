/*
 * Stand-in for Google Play services maps' MapView (play-services-maps 19.0.0), for Robolectric, where
 * the real view cannot load its renderer from Google Play services and so never hands out a map.
 * It draws nothing: it keeps one GoogleMap stand-in (markers, polygons, camera) that the app's code
 * drives and reads. Only the members the app (and android-maps-utils) call are here.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private boolean created;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MapView(Context context, GoogleMapOptions options) {
        // The options are ignored here, so the camera starts at (0, 0) and zoom 2 rather than at
        // the options' camera.
        super(context);
    }

    /** As the real view: the callback runs on the main thread once the view was created. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (created) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        } else {
            pending.add(callback);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (created) return;
        created = true;
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : callbacks) getMapAsync(callback);
    }

    /** A tap at the centre of the map. */
    @Override
    public boolean performClick() {
        super.performClick();
        if (created) map.tapCentre();
        return true;
    }

    /**
     * The lifecycle calls after onCreate do nothing here; onDestroy keeps the map and its markers,
     * and onSaveInstanceState saves no camera state, unlike the real view.
     */
    public void onStart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}

    public void onLowMemory() {}

    public void onSaveInstanceState(Bundle outState) {}
}
