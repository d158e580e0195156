// Stand-in for Google Maps (com.google.android.gms.maps), part of the Play services host: map ready event.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
