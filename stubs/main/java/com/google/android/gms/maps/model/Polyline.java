// Stand-in for the Google Maps SDK (needs Google Play services on the phone, which the host lacks).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A line on the map; remove() takes it off the map that drew it.
 */
public final class Polyline {
    private final List<LatLng> points;
    private final int color;
    private final float width;
    private final Consumer<Polyline> onRemove;
    private float zIndex;

    public Polyline(PolylineOptions options, Consumer<Polyline> onRemove) {
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
        this.onRemove = onRemove;
    }

    public void remove() {
        onRemove.accept(this);
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
