// Stand-in for Google Maps (com.google.android.gms.maps.model): a marker to add to the map.
package com.google.android.gms.maps.model;

public class MarkerOptions {
    public String title;
    public String snippet;
    public LatLng position;
    public BitmapDescriptor icon;
    /**
     * The anchor defaults to 0, 0 here; Maps defaults to 0.5, 1.
     */
    public float anchorU;
    public float anchorV;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }
}
