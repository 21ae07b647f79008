/*
 * Stand-in for Google Play services maps' Projection (play-services-maps 19.0.0), for Robolectric:
 * the Web-Mercator projection of the GoogleMap stand-in's camera over its MapView's size (256 dp
 * tiles; the camera target sits at the centre of the padded area). Only the called members.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import android.util.DisplayMetrics;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final double worldSize;
    private final int width;
    private final int height;
    private final double originX;
    private final double originY;

    /**
     * The camera's bearing and tilt are not applied here, unlike the real projection, so points
     * come out as they would on a flat map with north up.
     */
    Projection(CameraPosition camera, MapView view, int[] padding) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        worldSize = worldSize(metrics.density, camera.zoom);
        double centreX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        double centreY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
        originX = x(camera.target.longitude) * worldSize - centreX;
        originY = y(camera.target.latitude) * worldSize - centreY;
    }

    static double worldSize(float density, float zoom) {
        return 256 * density * Math.pow(2, zoom);
    }

    /** 0..1 from west to east. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** 0..1 from north to south. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(x(location.longitude) * worldSize - originX),
                (int) Math.round(y(location.latitude) * worldSize - originY));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(latitude((point.y + originY) / worldSize), longitude((point.x + originX) / worldSize));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
