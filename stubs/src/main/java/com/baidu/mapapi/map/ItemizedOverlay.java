package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's marker layer: draws its marker, bottom centre on each item's
 * point, and hands a tap on a marker to onTap(index).
 */
public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

    private final Drawable marker;
    private final ArrayList<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable marker, MapView mapView) {
        this.marker = marker;
    }

    public void addItem(List<Item> list) {
        items.addAll(list);
    }

    public int size() {
        return items.size();
    }

    protected boolean onTap(int index) {
        return false;
    }

    /** The topmost marker under the point gets the tap. */
    public boolean onTap(GeoPoint point, MapView mapView) {
        Point tap = mapView.toPixels(point);
        for (int i = items.size() - 1; i >= 0; i--) {
            if (bounds(mapView, items.get(i)).contains(tap.x, tap.y)) {
                return onTap(i);
            }
        }
        return false;
    }

    protected void draw(Canvas canvas, MapView mapView) {
        for (Item item : items) {
            marker.setBounds(bounds(mapView, item));
            marker.draw(canvas);
        }
    }

    private Rect bounds(MapView mapView, Item item) {
        Point p = mapView.toPixels(item.getPoint());
        int w = Math.max(marker.getIntrinsicWidth(), 1);
        int h = Math.max(marker.getIntrinsicHeight(), 1);
        return new Rect(p.x - w / 2, p.y - h, p.x + w / 2 + 1, p.y + 1);
    }
}
