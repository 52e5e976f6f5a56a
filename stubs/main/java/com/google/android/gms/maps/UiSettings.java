// Stand-in for the Google Maps SDK (needs Google Play services on the phone, which the host lacks).
package com.google.android.gms.maps;

/**
 * The map's on-screen controls; the plain map view shows none of them.
 */
public final class UiSettings {
    private boolean zoomControls;
    private boolean myLocationButton;
    private boolean mapToolbar;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }
}
