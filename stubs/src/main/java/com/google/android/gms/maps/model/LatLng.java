package com.google.android.gms.maps.model;

/**
 * Stand-in for Google's map point (its map needs Google Play services, which can't be had here):
 * a latitude and a longitude in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
