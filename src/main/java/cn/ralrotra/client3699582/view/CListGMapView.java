/*
 * Builds an activity whose content is a RelativeLayout holding a full-size MapView and a small
 * button pinned to the bottom left. It keeps a location client connected only between onStart and
 * onStop. The button's clicks go to a listener built with this activity, and the static accessors
 * expose the map, the button, the client and the my-location flag to such outside objects.
 */
package cn.ralrotra.client3699582.view;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import unnamed.HashUtil;
import unnamed.MapLocateClickListener;

/**
 * The Google map screen: the map with a locate button that turns the my-location layer on and off.
 */
public class CListGMapView extends BaseActivity {

    /** The frame of the map and its button. */
    public View mapFrame;
    private MapView mapView;
    private View locateButton;
    /**
     * Starts false, which matches the button's initial off drawable.
     */
    private boolean myLocationOn;
    private LocationClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout frame = new RelativeLayout(this);
        mapFrame = frame;
        mapView = new MapView(this);
        frame.addView(mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        locateButton = new ImageView(this);
        locateButton.setBackgroundResource(R.drawable.btn_locate_off);
        locateButton.setOnClickListener(new MapLocateClickListener(this));
        // This is 40 dp in pixels, and the margin is a quarter of it, so at a density of 2 the
        // button is 80 px with 20 px on each side.
        int size = HashUtil.dipToPx(this, 40);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(size / 4, size / 4, size / 4, size / 4);
        frame.addView(locateButton, params);
        contentLayout.addView(frame, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        client = new LocationClient(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connected each time the screen starts; onStop disconnects it before the superclass
        // stops, so the client is live only while the activity is visible.
        client.connect();
    }

    @Override
    protected void onStop() {
        client.disconnect();
        super.onStop();
    }

    public static boolean isMyLocationOn(CListGMapView v) {
        return v.myLocationOn;
    }

    public static void setMyLocationOn(CListGMapView v, boolean on) {
        v.myLocationOn = on;
    }

    public static GoogleMap getMap(CListGMapView v) {
        return v.mapView.getMap();
    }

    public static View getLocateButton(CListGMapView v) {
        return v.locateButton;
    }

    public static LocationClient getClient(CListGMapView v) {
        return v.client;
    }

    /**
     * Asks the system location service whether the GPS provider is on; it is static, so any
     * context will do and no instance is needed.
     */
    public static boolean isGpsEnabled(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
