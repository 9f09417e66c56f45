/*
 * Covers the launcher activity main against the stub server. It checks registration on first
 * start, loading the app model into the home grid, and error dialogs with retry and quit. It also
 * checks the navigation that grid cells, home-page links, server notices and the menu bar start.
 * Tests that must skip registration call login first, and server-down tests stop the server before
 * building main, then restart it and rewrite ServerUrl before pressing retry. Started activities
 * are read from the Robolectric shadow, and each getNextStartedActivity call consumes one queued
 * intent in order.
 */
package cn.ralrotra.client3699582;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActionItem;
import unnamed.InnerItem;

public class MainTest extends AppTest {

    /**
     * Builds main, waits until its model has loaded, then runs the main-looper work that is due so
     * the grid and any dialogs the load posted are in place.
     */
    private main start() throws Exception {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> main.getModel(activity) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Renders the cell at the given position and reads its title text.
     */
    private static String cellTitle(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tvMenuTitle)).getText().toString();
    }

    @Test
    public void firstStartRegistersAndShowsTheHomeGrid() throws Exception {
        // No login is stored, so main registers: the saved credentials belong to a user the server
        // knows, and the first shown dialog repeats both the username and the password.
        main activity = start();
        String username = RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getString("username", "");
        String password = RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getString("password", "");
        assertEquals("user8", username);
        assertTrue(server.findUser(RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getString("loginstr", "")) != null);
        String shown = String.valueOf(shadowOf((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getMessage());
        assertTrue(shown, shown.contains(username) && shown.contains(password));
        // The home grid holds 8 cells, the last being the options cell titled from a string
        // resource, and the loading view is hidden once the grid shows.
        GridView grid = main.getListView(activity);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vLoading).getVisibility());
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("News", cellTitle(grid, 0));
        assertEquals("Shops", cellTitle(grid, 1));
        assertEquals(activity.getString(R.string.main_options), cellTitle(grid, 7));
    }

    @Test
    public void serverDownShowsTheErrorAndRetryLoads() throws Exception {
        // With a stored login but no server, loading fails, the model stays null and the error
        // dialog appears; its positive button reloads from the restarted server.
        login("demo-token");
        server.stop();
        main activity = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(main.getModel(activity));
        server = stubserver.StubServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("ServerUrl", server.url()).commit();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.getModel(activity) != null);
        assertEquals(8, main.getListView(activity).getAdapter().getCount());

        // A second main under a stopped server, where the negative button ends the activity.
        server.stop();
        ShadowAlertDialog.reset();
        main second = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
    }

    @Test
    public void registrationWithTheServerDownOffersARetry() throws Exception {
        // Without a login, registration is the first request, so the network error message appears
        // before any model load, and retry leads through to a loaded model.
        server.stop();
        main activity = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.network_error), String.valueOf(shadowOf(dialog).getMessage()));
        server = stubserver.StubServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("ServerUrl", server.url()).commit();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.getModel(activity) != null);
    }

    @Test
    public void gridCellsOpenTheirItemsAndGroupsOpenWithTabs() throws Exception {
        login("demo-token");
        main activity = start();
        GridView grid = main.getListView(activity);
        // Cell 0 holds a single action: it starts BaseActivity with an ActionItem and no
        // InnerItem.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent single = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), single.getComponent().getClassName());
        assertEquals("News", ((ActionItem) single.getSerializableExtra("ActionItem")).title);
        assertNull(single.getSerializableExtra("InnerItem"));

        // Cell 1 is a group: its intent carries an InnerItem with 3 items, and a BaseActivity
        // built from that intent shows one tab per item, titled with the group and with the first
        // tab selected until another is clicked.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent group = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, ((InnerItem) group.getSerializableExtra("InnerItem")).group.items.size());
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, group).setup().get();
        LinearLayout tabs = screen.findViewById(R.id.tabBar);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Shops", screen.titleText.getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());
        tabs.getChildAt(1).performClick();
        assertTrue(tabs.getChildAt(1).isSelected());

        // Cell 7, the options cell, opens OptionListActivity.
        grid.getAdapter().getView(7, null, grid).performClick();
        assertEquals(OptionListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homePageLinksOpenActionsAndGroups() throws Exception {
        login("demo-token");
        // Setting homeUrl makes main load that page into its web view; the bottom bar appears only
        // after the page finishes.
        server.data.getJSONObject("appModel").getJSONObject("settings").put("homeUrl", "/utility/Home.html");
        main activity = start();
        WebView web = activity.findViewById(R.id.vWebView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/utility/Home.html"));
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vBottom).getVisibility());
        // Links with the action: and actiongroup: schemes are intercepted (true) and start
        // screens, the second one with an InnerItem; an ordinary page on the server is left to the
        // web view (false).
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "action:0"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("About", ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:2");
        assertNotNull(shadowOf(activity).getNextStartedActivity().getSerializableExtra("InnerItem"));
        assertTrue(!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/page.html"));
    }

    @Test
    public void serverNoticeIsStoredWhenConfirmed() throws Exception {
        login("demo-token");
        main activity = start();
        // The stub serves one notice; its positive button stores the notice id and the check date
        // in settings and opens the notice's link.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Welcome! The new catalogue is online.", String.valueOf(shadowOf(notice).getMessage()));
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", main.getSettings(activity).get("NotifyLastID"));
        assertEquals("2026-12-01", main.getSettings(activity).get("NotifyLastCheckDate"));
        assertEquals("https://www.example.com/notice", shadowOf(activity).getNextStartedActivity().getDataString());

        // Starting again with that id stored shows no notice.
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noticeCancelKeepsItUnseen() throws Exception {
        login("demo-token");
        main activity = start();
        // Cancel dismisses the notice without storing its id, so NotifyLastID stays empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", main.getSettings(activity).get("NotifyLastID"));
        assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void menuBarGoesHomeAndOpensServerItems() throws Exception {
        login("demo-token");
        start();
        ActionItem item = new ActionItem();
        item.title = "Cart";
        // A screen for an item that has only a title; the menu key reveals the menu grid.
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup().get();
        screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        GridView menu = screen.findViewById(R.id.menuGrid);
        assertEquals(View.VISIBLE, ((View) menu.getParent()).getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        // Menu cell 0 goes home with CLEAR_TOP; cell 4 opens a server-provided item, here titled
        // News.
        menu.getAdapter().getView(0, null, menu).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        menu.getAdapter().getView(4, null, menu).performClick();
        assertEquals("News", ((ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
    }

    @Test
    public void onChannel26TheBadgeCellShowsTheCartCount() throws Exception {
        login("demo-token");
        // With badge on, code 250 on the second group's first item and channel 26, the grid has 7
        // cells instead of 8, cell 1's badge shows the count 3 and cell 0's badge stays hidden.
        server.data.getJSONObject("appModel").getJSONObject("settings").put("badge", true);
        server.data.getJSONObject("appModel").getJSONArray("groups").getJSONObject(1).getJSONArray("items").getJSONObject(0).put("code", 250);
        MyApplication.channel = 26;
        // Reset first, so reaching 3 proves the count was fetched in this test.
        MyApplication.badgeCount = 0;
        try {
            GridView grid = main.getListView(start());
            waitFor(() -> MyApplication.badgeCount == 3);
            assertEquals(7, grid.getAdapter().getCount());
            assertEquals("3", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.tvBadge)).getText().toString());
            assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.tvBadge).getVisibility());
        } finally {
            // channel is static, so it is put back to 0 for later tests.
            MyApplication.channel = 0;
        }
    }
}
