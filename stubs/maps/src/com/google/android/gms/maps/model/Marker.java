/*
 * Stand-in for Google Play services maps' Marker (play-services-maps 19.0.0), for Robolectric: a
 * marker of the GoogleMap stand-in, holding what its MarkerOptions and later setters gave it (it is
 * drawn nowhere). Only the members the app and android-maps-utils call.
 */
package com.google.android.gms.maps.model;

import java.util.Collection;

public class Marker {

    private static int nextId;

    private final Collection<Marker> map;
    private final String id = "m" + nextId++;
    private LatLng position;
    private String title;
    private String snippet;
    private float alpha;
    private boolean visible;
    private float zIndex;
    private BitmapDescriptor icon;
    private Object tag;

    /**
     * Copies only these options, so anchor, rotation, flat and draggable settings are dropped,
     * where the real marker keeps them.
     */
    public Marker(Collection<Marker> map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        alpha = options.getAlpha();
        visible = options.isVisible();
        zIndex = options.getZIndex();
        icon = options.getIcon();
    }

    public String getId() { return id; }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getSnippet() { return snippet; }

    public void setSnippet(String snippet) { this.snippet = snippet; }

    public float getAlpha() { return alpha; }

    public void setAlpha(float alpha) { this.alpha = alpha; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public float getZIndex() { return zIndex; }

    public void setZIndex(float zIndex) { this.zIndex = zIndex; }

    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public void remove() { map.remove(this); }
}
