/*
 * Stand-in for Google Play services maps' UiSettings (play-services-maps 19.0.0), for Robolectric:
 * the GoogleMap stand-in's settings, kept as plain values (nothing is drawn). Only the called
 * members.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean rotateGestures = true;
    private boolean mapToolbar = true;
    private boolean myLocationButton = true;
    private boolean tiltGestures = true;
    private boolean zoomControls;

    UiSettings() {}

    public boolean isRotateGesturesEnabled() { return rotateGestures; }

    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }

    public boolean isMapToolbarEnabled() { return mapToolbar; }

    public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }

    public boolean isMyLocationButtonEnabled() { return myLocationButton; }

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }

    public boolean isTiltGesturesEnabled() { return tiltGestures; }

    public void setTiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; }

    public boolean isZoomControlsEnabled() { return zoomControls; }

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
}
