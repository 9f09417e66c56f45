/*
 * Builds a Baidu MapView that fills this layout, adds a my-location overlay and a location client
 * whose fixes go to a listener, and places a 40 dp locate button at the bottom left. It then
 * starts a task that loads the action's shops. The map's state follows the hosting activity: the
 * view registers on the application for lifecycle events and passes that activity's resume, pause,
 * save, restore and destroy events to helper objects built with this view. Those helpers and the
 * listeners use the static accessors, and the map and popup are static fields shared by every
 * instance.
 */
package cn.ralrotra.client3699582.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.HashUtil;
import unnamed.LocationToggleClickListener;
import unnamed.MapDestroyCallback;
import unnamed.MapLocationListener;
import unnamed.MapResumeCallback;
import unnamed.MapSaveStateCallback;
import unnamed.MapShopsLoadTask;
import unnamed.MapShopsResult;
import unnamed.MapViewPauseHelper;
import unnamed.MapViewRestoreHelper;
import unnamed.PoiOverlay;

/**
 * The Baidu map of a list's shops: a marker for each shop with coordinates (a tap shows its name, a
 * second tap opens it), and a locate button that follows the device's position. The map follows the
 * screen's lifecycle.
 */
public class CListMapView extends RelativeLayout implements Application.ActivityLifecycleCallbacks {

    /**
     * Static: every new CListMapView replaces it, and getMapView and prepareLocation then work on
     * the newest map, whichever instance they are called for.
     */
    private static MapView mapView;
    /**
     * Also static and shared; it is set and read only through the accessors below.
     */
    private static View popupView;
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final Handler handler = new Handler();
    private final MapController mapController;
    private final MyLocationOverlay locationOverlay;
    /**
     * One LocationData object for the view's life; prepareLocation hands this same instance to the
     * overlay each time.
     */
    private final LocationData locationData = new LocationData();
    private final LocationClient locationClient;
    private final View locateButton;
    private final ArrayList overlayItems = new ArrayList();
    private final MapResumeCallback resumeCallback = new MapResumeCallback(this);
    private final MapViewPauseHelper pauseHelper = new MapViewPauseHelper(this);
    private final MapSaveStateCallback saveStateCallback = new MapSaveStateCallback(this);
    private final MapViewRestoreHelper restoreHelper = new MapViewRestoreHelper(this);
    private final MapDestroyCallback destroyCallback = new MapDestroyCallback(this);
    private boolean locating;
    private MapShopsResult result;
    private PoiOverlay overlay;
    /**
     * Stays -1 until a marker index is stored through setSelectedPoi.
     */
    private int selectedPoi = -1;

    public CListMapView(BaseActivity activity, ActionItem actionItem) {
        super(activity);
        this.activity = activity;
        this.actionItem = actionItem;
        mapView = new MapView(activity);
        mapController = mapView.getController();
        addView(mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        locationOverlay = new MyLocationOverlay(mapView);
        // Added before anything else, so it is the first overlay until prepareLocation moves it.
        mapView.getOverlays().add(locationOverlay);
        locationClient = new LocationClient(activity);
        // Fixes from the client go to this listener, which receives the view.
        locationClient.registerLocationListener(new MapLocationListener(this));
        locateButton = new ImageView(activity);
        locateButton.setBackgroundResource(R.drawable.btn_locate_off);
        locateButton.setOnClickListener(new LocationToggleClickListener(this));
        int size = HashUtil.dipToPx(activity, 40);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(size / 4, size / 4, size / 4, size / 4);
        addView(locateButton, params);
        // Application callbacks report every activity, so each handler below first checks that the
        // event is for the hosting activity.
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        // Started last, once the map, the overlays and the button exist.
        new MapShopsLoadTask(this).execute();
    }

    public static MapView getMapView() {
        return mapView;
    }

    public static View getPopupView() {
        return popupView;
    }

    public static void setPopupView(View view) {
        popupView = view;
    }

    public static BaseActivity getActivity(CListMapView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(CListMapView v) {
        return v.actionItem;
    }

    public static Handler getHandler(CListMapView v) {
        return v.handler;
    }

    public static MapController getMapController(CListMapView v) {
        return v.mapController;
    }

    public static boolean isLocating(CListMapView v) {
        return v.locating;
    }

    public static void setLocating(CListMapView v, boolean locating) {
        v.locating = locating;
    }

    public static LocationClient getLocationClient(CListMapView v) {
        return v.locationClient;
    }

    /** Puts the location layer, with the last fix, back on top of the map before a fix is asked for. */
    public static void prepareLocation(CListMapView v) {
        // Removing before adding keeps a single copy in the list and puts the overlay at its end,
        // after any shop overlay added since.
        mapView.getOverlays().remove(v.locationOverlay);
        mapView.getOverlays().add(v.locationOverlay);
        v.locationOverlay.setData(v.locationData);
    }

    public static MyLocationOverlay getLocationOverlay(CListMapView v) {
        return v.locationOverlay;
    }

    public static LocationData getLocationData(CListMapView v) {
        return v.locationData;
    }

    public static View getLocateButton(CListMapView v) {
        return v.locateButton;
    }

    public static MapShopsResult getResult(CListMapView v) {
        return v.result;
    }

    public static void setResult(CListMapView v, MapShopsResult result) {
        v.result = result;
    }

    public static PoiOverlay getPoiOverlay(CListMapView v) {
        return v.overlay;
    }

    public static void setOverlay(CListMapView v, PoiOverlay overlay) {
        v.overlay = overlay;
    }

    public static ArrayList getOverlayItems(CListMapView v) {
        return v.overlayItems;
    }

    public static int getSelectedPoi(CListMapView v) {
        return v.selectedPoi;
    }

    public static void setSelectedPoi(CListMapView v, int index) {
        v.selectedPoi = index;
    }

    public void onActivityPostCreated(Activity a, Bundle savedInstanceState) {
        // Post-created fires after the activity's onCreate; with no saved bundle, as on a first
        // launch, nothing is restored.
        if (a == activity && savedInstanceState != null) {
            restoreHelper.restoreState(savedInstanceState);
        }
    }

    public void onActivityResumed(Activity a) {
        if (a == activity) {
            resumeCallback.invoke();
        }
    }

    public void onActivityPaused(Activity a) {
        if (a == activity) {
            pauseHelper.pauseMap();
        }
    }

    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        if (a == activity) {
            saveStateCallback.onSaveState(outState);
        }
    }

    public void onActivityDestroyed(Activity a) {
        if (a == activity) {
            // Unregistered before the destroy callback runs, so no further lifecycle events reach
            // this view.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            destroyCallback.onDestroy();
        }
    }

    /**
     * Required by the interface; creation, start and stop need nothing here.
     */
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity a) {
    }

    public void onActivityStopped(Activity a) {
    }
}
