/*
 * Stand-in for Google Play services maps' Polygon (play-services-maps 19.0.0), for Robolectric: a
 * polygon of the GoogleMap stand-in, holding what its PolygonOptions and later setters gave it (it
 * is drawn nowhere). Only the called members.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polygon {

    private static int nextId;

    private final Collection<Polygon> map;
    private final String id = "pg" + nextId++;
    private List<LatLng> points;
    private List<List<LatLng>> holes;
    private boolean visible;
    private boolean clickable;
    private int strokeColor;
    private int fillColor;
    private float strokeWidth;
    private float zIndex;
    private Object tag;

    /**
     * Copies only these options, so geodesic, stroke pattern and stroke joint type are dropped,
     * where the real polygon keeps them.
     */
    public Polygon(Collection<Polygon> map, PolygonOptions options) {
        this.map = map;
        points = new ArrayList<>(options.getPoints());
        holes = new ArrayList<>(options.getHoles());
        visible = options.isVisible();
        clickable = options.isClickable();
        strokeColor = options.getStrokeColor();
        fillColor = options.getFillColor();
        strokeWidth = options.getStrokeWidth();
        zIndex = options.getZIndex();
    }

    public String getId() { return id; }

    /**
     * Hands out the polygon's own list, so edits to it change the polygon, unlike the real
     * getPoints, which returns a separate list.
     */
    public List<LatLng> getPoints() { return points; }

    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }

    public List<List<LatLng>> getHoles() { return holes; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public boolean isClickable() { return clickable; }

    public void setClickable(boolean clickable) { this.clickable = clickable; }

    public int getStrokeColor() { return strokeColor; }

    public void setStrokeColor(int color) { strokeColor = color; }

    public int getFillColor() { return fillColor; }

    public void setFillColor(int color) { fillColor = color; }

    public float getStrokeWidth() { return strokeWidth; }

    public void setStrokeWidth(float width) { strokeWidth = width; }

    public float getZIndex() { return zIndex; }

    public void setZIndex(float zIndex) { this.zIndex = zIndex; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public void remove() { map.remove(this); }
}
