package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's controller: moves and zooms its MapView.
 */
public class MapController {

    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoom(int zoom) {
        mapView.zoom = zoom;
        mapView.refresh();
    }

    public void setCenter(GeoPoint point) {
        mapView.center = point;
        mapView.refresh();
    }

    public void enableClick(boolean enabled) {
        mapView.clickable = enabled;
    }

    /** Moves at once (there is no animation here), then sends the message. */
    public void animateTo(GeoPoint point, Message message) {
        setCenter(point);
        if (message != null) {
            message.sendToTarget();
        }
    }
}
