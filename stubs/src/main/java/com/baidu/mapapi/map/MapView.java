/*
 * MapController writes centre and zoom into the package fields, then calls refresh; toPixels,
 * fromPixels, overlays and child layout share one linear scale, 256 * 2^zoom pixels per 360
 * degrees, about 2913 at the starting zoom 12. Every touch is consumed, but only an ACTION_UP
 * while clickable reaches the overlays.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map view (the SDK is served by no registry here; no map tiles are
 * drawn): it keeps its centre, zoom and overlays, draws the overlays in order, hands a tap to them
 * from the top down, and places child views at a map point.
 */
public class MapView extends ViewGroup {

    GeoPoint center = new GeoPoint(0, 0);
    int zoom = 12;
    boolean clickable;
    private boolean zoomControls;
    private boolean resumed;
    private final ArrayList<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);

    /** A child's place: a map point (or none, the top left corner) and its alignment as Gravity. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public GeoPoint point;
        public int alignment;

        public LayoutParams(int width, int height, GeoPoint point, int alignment) {
            super(width, height);
            this.point = point;
            this.alignment = alignment;
        }
    }

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoom;
    }

    public void setBuiltInZoomControls(boolean on) {
        zoomControls = on;
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void destroy() {
        overlays.clear();
        removeAllViews();
    }

    public void onSaveInstanceState(Bundle state) {
        state.putInt("mapLatitudeE6", center.getLatitudeE6());
        state.putInt("mapLongitudeE6", center.getLongitudeE6());
        state.putInt("mapZoom", zoom);
    }

    public void onRestoreInstanceState(Bundle state) {
        if (state != null && state.containsKey("mapZoom")) {
            center = new GeoPoint(state.getInt("mapLatitudeE6"), state.getInt("mapLongitudeE6"));
            zoom = state.getInt("mapZoom");
            refresh();
        }
    }

    private double pixelsPerDegree() {
        return 256.0 * Math.pow(2, zoom) / 360.0;
    }

    /** The screen point of a map point. */
    public Point toPixels(GeoPoint point) {
        // Latitude is scaled linearly here, like longitude, with none of the Mercator stretch of a
        // tiled web map, so points far from the centre land elsewhere than on the real map.
        double scale = pixelsPerDegree() / 1E6;
        return new Point((int) Math.round(getWidth() / 2 + (point.getLongitudeE6() - center.getLongitudeE6()) * scale),
                (int) Math.round(getHeight() / 2 - (point.getLatitudeE6() - center.getLatitudeE6()) * scale));
    }

    private GeoPoint fromPixels(float x, float y) {
        double scale = 1E6 / pixelsPerDegree();
        return new GeoPoint((int) (center.getLatitudeE6() - (y - getHeight() / 2) * scale), (int) (center.getLongitudeE6() + (x - getWidth() / 2) * scale));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clickable) {
            GeoPoint point = fromPixels(event.getX(), event.getY());
            for (int i = overlays.size() - 1; i >= 0; i--) {
                if (overlays.get(i).onTap(point, this)) {
                    break;
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
            overlay.draw(canvas, this);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = 0;
            int y = 0;
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof LayoutParams && ((LayoutParams) params).point != null) {
                Point p = toPixels(((LayoutParams) params).point);
                x = (((LayoutParams) params).alignment & Gravity.CENTER_HORIZONTAL) != 0 ? p.x - w / 2 : p.x;
                y = p.y - h;
            }
            child.layout(x, y, x + w, y + h);
        }
    }
}
