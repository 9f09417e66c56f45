/*
 * Robolectric tests for the map key check at start, the Google map locate button, the map card,
 * and the shop location detail reached through ActionDispatcher. Screens open in one of two ways:
 * by dispatching an ActionItem from a bare BaseActivity and then building the activity it asked to
 * start, or by building the activity directly from an intent. GPS state is simulated through the
 * shadow LocationManager. Each step that posts work is followed by idling the main looper or by
 * waitFor before anything is asserted. The shop names and phones expected for location ids 1 and 4
 * must match the data the detail screen loads.
 */
package cn.ralrotra.client3699582;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.google.android.gms.maps.GoogleMap;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3699582.view.CListGMapView;
import cn.ralrotra.client3699582.view.WeShopAroundDetailView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.MapGeneralListener;
import unnamed.MapItem;
import unnamed.ShopDownloadListener;

/**
 * Inherits startToast and waitFor from AppTest.
 */
public class MapTest extends AppTest {

    /**
     * Builds the ActionItem the dispatcher reads; only actionType and sourceId are set, so the
     * location id travels in sourceId, unlike the OrderTest helper, which uses actionParam.
     */
    private static ActionItem item(int type, String sourceId) {
        ActionItem item = new ActionItem();
        item.actionType = type;
        item.sourceId = sourceId;
        return item;
    }

    /**
     * Enables the GPS provider and hands a location at the given coordinates to the shadow
     * LocationManager, so the locate button has something to centre on;
     * googleMapLocatesAndTurnsOff calls it before the screen is built.
     */
    private static void fix(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /** Opens the shop location detail (type 281) the way the app model does and returns its screen. */
    private WeShopAroundDetailView openDetail(String locId) throws Exception {
        // The plain host only records the start request, and the detail activity is then built
        // from that recorded intent so it receives the same extras.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionDispatcher.dispatch(host, item(281, locId), null);
        // The dispatch may not start the activity at once, so the test waits for a recorded start;
        // peek leaves the intent queued for getNextStartedActivity on the next line.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Idling runs the posted work that fills contentLayout, whose first child is the detail
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        return (WeShopAroundDetailView) screen.contentLayout.getChildAt(0);
    }

    @Test
    public void refusedMapKeyToastsAtStart() {
        // startToast is the toast captured at start-up; with the map key refused it must be the
        // network error text, and mapAuthorized must stay false.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_error), startToast);
        assertFalse(MyApplication.instance.mapAuthorized);
    }

    @Test
    public void acceptedMapKeyLeavesTheMapAuthorized() {
        // The flag is set before init, so the assertion checks that initialising with
        // MapGeneralListener keeps it and shows no toast, not that init turns it on.
        MyApplication.instance.mapAuthorized = true;
        new BMapManager(RuntimeEnvironment.getApplication()).init("key", new MapGeneralListener());
        assertTrue(MyApplication.instance.mapAuthorized);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googleMapLocatesAndTurnsOff() throws Exception {
        // The location at 39.91, 116.41 must be in place before the locate click, because the
        // camera is expected to move there.
        fix(39.91, 116.41);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Action type 601 starts CListGMapView, built below from the recorded intent.
        ActionDispatcher.dispatch(host, item(601, ""), null);
        CListGMapView screen = Robolectric.buildActivity(CListGMapView.class, shadowOf(host).getNextStartedActivity()).setup().get();
        GoogleMap map = CListGMapView.getMap(screen);
        // The first click turns locating on: the my-location layer and compass are enabled, the
        // camera moves to the location at zoom 14, and the button switches to the "on" drawable.
        CListGMapView.getLocateButton(screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.isMyLocationEnabled() && map.getUiSettings().isCompassEnabled());
        // A 1e-9 tolerance means the coordinates must arrive unchanged, not rounded.
        assertEquals(39.91, map.getTarget().latitude, 1e-9);
        assertEquals(116.41, map.getTarget().longitude, 1e-9);
        assertEquals(14f, map.getZoom(), 0);
        assertEquals(R.drawable.btn_locate_on, shadowOf(CListGMapView.getLocateButton(screen).getBackground()).getCreatedFromResId());
        // The second click toggles back, so both the layer and the compass must now be off.
        CListGMapView.getLocateButton(screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(map.isMyLocationEnabled() || map.getUiSettings().isCompassEnabled());
    }

    @Test
    public void googleMapSendsToLocationSettingsWhenGpsIsOff() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With GPS disabled, the click opens the system location-source settings screen instead of
        // enabling the layer.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        CListGMapView screen = Robolectric.buildActivity(CListGMapView.class).setup().get();
        CListGMapView.getLocateButton(screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void googleMapWithoutAFixYetTurnsOnAndStaysPut() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is on but no location was simulated, so there is no position to move to.
        CListGMapView screen = Robolectric.buildActivity(CListGMapView.class).setup().get();
        CListGMapView.getLocateButton(screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CListGMapView.getMap(screen).isMyLocationEnabled());
        // The layer turns on but the camera does not move, so zoom stays at 2 rather than the 14
        // used when a location exists.
        assertEquals(2f, CListGMapView.getMap(screen).getZoom(), 0);
    }

    @Test
    public void mapCardShowsTheShopAndDials() throws Exception {
        // The card is built from a JSON object and passed whole as the "mapitem" extra, which
        // MapCardActivity reads back.
        MapItem card = new MapItem(new JSONObject().put("title", "Noodle House").put("about", "A food shop").put("address", "1 Main Street").put("phone", "010-60000001").put("image", "/images/shop1_70x70.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapCardActivity.class).putExtra("mapitem", card);
        MapCardActivity screen = Robolectric.buildActivity(MapCardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Noodle House", MapCardActivity.getTitleView(screen).getText().toString());
        // The title appears both on the card and in the activity's title bar.
        assertEquals("Noodle House", screen.titleText.getText().toString());
        assertEquals("A food shop", MapCardActivity.getAboutView(screen).getText().toString());
        assertEquals("1 Main Street", MapCardActivity.getLocationView(screen).getText().toString());
        // Tapping the call row opens the dialler (ACTION_DIAL) with a tel: URI made from the phone
        // field, rather than placing the call.
        MapCardActivity.getCallLayout(screen).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-60000001", dial.getDataString());
    }

    @Test
    public void shopDetailShowsTheShopAndDials() throws Exception {
        // Location 1 has a name, opening hours, a tag and a phone.
        WeShopAroundDetailView view = openDetail("1");
        assertEquals("Noodle House", WeShopAroundDetailView.getNameText(view).getText().toString());
        assertEquals("Noodle House", WeShopAroundDetailView.getActivity(view).titleText.getText().toString());
        assertEquals("营业时间: 09:00-21:00", WeShopAroundDetailView.getHoursText(view).getText().toString());
        assertEquals("折", WeShopAroundDetailView.getTagText(view).getText().toString());
        // The embedded web view loads the location page, with locId taken from the dispatched
        // source id.
        assertTrue(shadowOf(WeShopAroundDetailView.getWebView(view)).getLastLoadedUrl().endsWith("/weshop/shoploc/wslocpage.json?locId=1"));
        view.findViewById(R.id.around_detail_call).performClick();
        Intent dial = shadowOf(WeShopAroundDetailView.getActivity(view)).getNextStartedActivity();
        assertEquals("tel:010-60000001", dial.getDataString());
    }

    @Test
    public void shopDetailWithoutPhoneOrHours() throws Exception {
        // Location 4 has no phone and no hours, so the screen shows placeholder texts in their
        // place.
        WeShopAroundDetailView view = openDetail("4");
        assertEquals("营业时间: 暂无", WeShopAroundDetailView.getHoursText(view).getText().toString());
        assertEquals(view.getContext().getString(R.string.weshop_ui_aroundshop_nophone), WeShopAroundDetailView.getPhoneText(view).getText().toString());
        // The tag is INVISIBLE, not GONE, so it keeps its space in the layout.
        assertEquals(android.view.View.INVISIBLE, WeShopAroundDetailView.getTagText(view).getVisibility());
        view.findViewById(R.id.around_detail_call).performClick();
        // With no phone, the call button starts no activity.
        assertNull(shadowOf(WeShopAroundDetailView.getActivity(view)).getNextStartedActivity());
    }

    @Test
    public void unknownShopAndOfflineShowTheirMessages() throws Exception {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // An unknown id (99) gives an alert with the generic system error message.
        ActionDispatcher.dispatch(host, item(281, "99"), null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(host.getString(R.string.error_SystemMessage), String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
        ConnectivityManager connectivity = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline for the next dispatch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActionDispatcher.dispatch(host, item(281, "1"), null);
        // Dialogs pile up across both dispatches, so the test waits for four and then scans every
        // shown dialog for the offline message instead of checking only the latest.
        waitFor(() -> ShadowDialog.getShownDialogs().size() >= 4);
        boolean offline = false;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            offline |= dialog instanceof AlertDialog && host.getString(R.string.network_unavailable).equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
        }
        assertTrue(offline);
    }

    @Test
    public void shopPageDownloadAsksFirst() throws Exception {
        WeShopAroundDetailView view = openDetail("1");
        // Calls the download listener directly with the standard arguments (URL, user agent,
        // content disposition, MIME type, length); it must ask for confirmation first.
        new ShopDownloadListener(view).onDownloadStart("http://127.0.0.1/menu.pdf", "", "", "application/pdf", 10);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(view.getContext().getString(R.string.dialog_download), String.valueOf(shadowOf(dialog).getMessage()));
        // Confirming passes the URL to an ACTION_VIEW intent, started from the detail's activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(WeShopAroundDetailView.getActivity(view)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://127.0.0.1/menu.pdf", open.getDataString());
    }
}
