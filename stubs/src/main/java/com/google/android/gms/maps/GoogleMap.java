package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google's map (it needs Google Play services on a device, which can't be had here; no
 * tiles are drawn): it keeps the camera's target and zoom, the my-location layer and its controls.
 */
public final class GoogleMap {
    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocation;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;

    GoogleMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocation = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocation;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Moves at once (there is no animation here). */
    public void animateCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
    }

    public LatLng getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }
}
