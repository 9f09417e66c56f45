package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's "my location" layer: a dot at the data's position, with a line
 * towards its direction while the compass is on.
 */
public class MyLocationOverlay extends Overlay {

    private LocationData data;
    private boolean compass;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) {
        this.data = data;
    }

    public void enableCompass() {
        compass = true;
    }

    public void disableCompass() {
        compass = false;
    }

    public boolean isCompassEnabled() {
        return compass;
    }

    protected void draw(Canvas canvas, MapView mapView) {
        if (data == null) {
            return;
        }
        Point p = mapView.toPixels(new GeoPoint((int) (data.latitude * 1E6), (int) (data.longitude * 1E6)));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLUE);
        canvas.drawCircle(p.x, p.y, 8, paint);
        if (compass) {
            double angle = Math.toRadians(data.direction);
            canvas.drawLine(p.x, p.y, (float) (p.x + 24 * Math.sin(angle)), (float) (p.y - 24 * Math.cos(angle)), paint);
        }
    }
}
