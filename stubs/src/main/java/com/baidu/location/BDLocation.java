package com.baidu.location;

import android.location.Location;

/**
 * Stand-in for the Baidu location SDK's fix: a device location from Android's LocationManager.
 */
public class BDLocation {

    private final Location location;

    public BDLocation(Location location) {
        this.location = location;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return location.getAccuracy();
    }

    /** Direction of travel in degrees. */
    public float getDerect() {
        return location.getBearing();
    }
}
