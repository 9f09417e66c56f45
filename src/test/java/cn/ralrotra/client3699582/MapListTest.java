/*
 * Checks the map view of a list: markers built from the stub's shops, the popup and what a second
 * tap on a marker opens, following the device location, and how the map follows the hosting
 * activity's lifecycle. The ActivityController is kept in a field so tests can pause, save state,
 * stop and destroy the screen after opening it. The map and popup views come from static
 * accessors, so they are looked up again rather than held from the view instance.
 */
package cn.ralrotra.client3699582;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.ralrotra.client3699582.view.CListMapView;
import unnamed.ActionItem;
import unnamed.AroundShop;
import unnamed.MapItem;

public class MapListTest extends AppTest {

    /**
     * Controller of the screen built by open; tests use it to reach the activity and to drive its
     * lifecycle.
     */
    private ActivityController<BaseActivity> controller;

    /** Opens the map of a list (type 600) in a screen and waits for its markers. */
    private CListMapView open() throws Exception {
        ActionItem item = new ActionItem();
        item.actionType = 600;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item);
        controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        CListMapView view = (CListMapView) controller.get().contentLayout.getChildAt(0);
        // Markers and popup are ready once both accessors stop returning null.
        waitFor(() -> CListMapView.getPoiOverlay(view) != null && CListMapView.getPopupView() != null);
        return view;
    }

    /**
     * Simulates a touch by passing the marker's own point to the overlay's onTap.
     */
    private static void tap(CListMapView view, int marker) {
        GeoPoint point = ((OverlayItem) CListMapView.getOverlayItems(view).get(marker)).getPoint();
        CListMapView.getPoiOverlay(view).onTap(point, CListMapView.getMapView());
    }

    @Test
    public void markersShowNamesAndOpenTheShop() throws Exception {
        CListMapView view = open();
        MapView map = CListMapView.getMapView();
        // The map opens at zoom 14, centred at 39900000 micro-degrees, that is 39.9 degrees of
        // latitude.
        assertEquals(14, map.getZoomLevel());
        assertEquals(39900000, map.getMapCenter().getLatitudeE6());
        // the second shop has no coordinates: 11 markers for 12 shops
        assertEquals(11, CListMapView.getPoiOverlay(view).size());
        // The first tap shows the popup with the shop's name; tapping the same marker again opens
        // the shop.
        tap(view, 1);
        assertEquals(View.VISIBLE, CListMapView.getPopupView().getVisibility());
        assertEquals("Dumpling King", ((TextView) CListMapView.getPopupView().findViewById(R.id.map_popup_title)).getText().toString());
        tap(view, 1);
        // its default action is the location detail (281)
        waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertEquals("Dumpling King", ((AroundShop) shadowOf(controller.get()).getNextStartedActivity().getSerializableExtra("AroundShopDetail")).name);
        // After the same two taps, marker 0 opens a MapCardActivity with its MapItem rather than a
        // shop detail.
        tap(view, 0);
        tap(view, 0);
        Intent card = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("Noodle House", ((MapItem) card.getSerializableExtra("mapitem")).title);
    }

    @Test
    public void locateFollowsTheDeviceAndTheMapFollowsTheScreen() throws Exception {
        CListMapView view = open();
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Enables GPS before locating so the location client has a provider to listen on.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The first click starts the location client and the compass; a fix at 31.2, 121.5 updates
        // the location data and moves the map centre to 31200000.
        CListMapView.getLocateButton(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CListMapView.getLocationClient(view).isStarted());
        assertTrue(CListMapView.getLocationOverlay(view).isCompassEnabled());
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.2);
        location.setLongitude(121.5);
        location.setAccuracy(30);
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31.2, CListMapView.getLocationData(view).latitude, 1e-9);
        assertEquals(31200000, CListMapView.getMapView().getMapCenter().getLatitudeE6());
        // A second click stops the client and sets the off icon.
        CListMapView.getLocateButton(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CListMapView.getLocationClient(view).isStarted());
        assertEquals(R.drawable.btn_locate_off, shadowOf(CListMapView.getLocateButton(view).getBackground()).getCreatedFromResId());

        // The map follows the activity: it pauses with it, saves its centre as mapLatitudeE6 in
        // the state bundle, and loses its overlays on destroy.
        MapView map = CListMapView.getMapView();
        assertTrue(map.isResumed());
        controller.pause();
        assertFalse(map.isResumed());
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        assertEquals(31200000, state.getInt("mapLatitudeE6"));
        controller.stop().destroy();
        assertTrue(map.getOverlays().isEmpty());
    }
}
