// Stand-in for the Google Maps SDK (needs Google Play services on the phone, which the host lacks).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
