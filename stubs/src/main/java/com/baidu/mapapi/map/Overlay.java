package com.baidu.mapapi.map;

import android.graphics.Canvas;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's overlay: a layer that MapView draws in order and offers taps to.
 */
public class Overlay {

    protected void draw(Canvas canvas, MapView mapView) {
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }
}
