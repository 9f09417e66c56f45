/*
 * Exercises the nearby-shops list (action type 602) against the test server: paging on scroll,
 * category filtering, search, opening a shop, and loads that overlap a search or a category
 * change. open() dispatches the action from a bare host activity, opens the Intent it started and
 * reaches the WeShopAroundView. From there the test works through the view class's static
 * accessors and the listener classes it constructs around the view. Background loads are followed
 * with waitFor and waitForRows. Two tests run their overlapping steps inside a block synchronized
 * on the server object, with a sleep after the page load starts, and then check which load's rows
 * remain.
 */
package cn.ralrotra.client3699582;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.ralrotra.client3699582.view.WeShopAroundView;
import stubserver.StubServer;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AlertWebChromeClient;
import unnamed.AroundShop;
import unnamed.ShopCategoryClickListener;
import unnamed.ShopScrollListener;

public class AroundShopsTest extends AppTest {

    /**
     * Kept in a field so the tests that build their own host activity can use it after open().
     */
    private BaseActivity host;

    private static ActionItem nearby() {
        ActionItem item = new ActionItem();
        item.actionType = 602;
        return item;
    }

    /** Opens nearby shops (type 602) as the app model does and returns the list. */
    private WeShopAroundView open() throws Exception {
        // Dispatch may start the nearby screen later, so the test waits for the started Intent
        // before opening it. The final idle lets posted work run, and callers expect the first
        // page of 10 rows to be in place when this returns.
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionDispatcher.dispatch(host, nearby(), null);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (WeShopAroundView) screen.contentLayout.getChildAt(0);
    }

    /**
     * Builds a fresh row view with no recycled view and reads its title, which checks the
     * adapter's data as it would be drawn, not a view the list already holds.
     */
    private static String name(WeShopAroundView view, int row) {
        ListView list = WeShopAroundView.getListView(view);
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.title)).getText().toString();
    }

    /** Runs the UI thread, as a device does while a load runs, until the list shows the rows. */
    private static void waitForRows(WeShopAroundView view, int rows) throws Exception {
        // Both checks are needed: the count alone could already match while a later load is still
        // running and about to change the rows.
        waitFor(() -> !WeShopAroundView.isLoading(view) && WeShopAroundView.getListView(view).getAdapter().getCount() == rows);
    }

    @Test
    public void listsPagesFiltersSearchesAndOpensAShop() throws Exception {
        WeShopAroundView view = open();
        ListView list = WeShopAroundView.getListView(view);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("Nearby shops", WeShopAroundView.getActivity(view).titleText.getText().toString());
        assertEquals("Noodle House", name(view, 0));
        View row = list.getAdapter().getView(0, null, list);
        // The first shop shows the discount flag "折" and its opening hours with the label "营业时间:
        // ".
        assertEquals("折", ((TextView) row.findViewById(R.id.text_shop_in_flag)).getText().toString());
        assertEquals("营业时间: 09:00-21:00", ((TextView) row.findViewById(R.id.text_business_hours)).getText().toString());
        // Row 1's view is reused for row 0, and the flag must still be visible, so a reused view
        // shows row 0's own flag state.
        View recycled = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.text_shop_in_flag).getVisibility());

        // The arguments (first 5, visible 5, total 10) put the last visible row at the end of the
        // list. That loads the next page, which adds 2 rows.
        new ShopScrollListener(view).onScroll(5, 5, 10);
        waitForRows(view, 12);

        WeShopAroundView.getCategoryLabel(view).performClick();
        // Position 1 in the category list is Coffee, which gives 6 rows and sets the label's text.
        new ShopCategoryClickListener(view).onItemClick(null, null, 1, 1);
        waitForRows(view, 6);
        assertEquals("Coffee", WeShopAroundView.getCategoryLabel(view).getText().toString());

        WeShopAroundView.getSearchInput(view).setText("Latte");
        // Search runs on the keyboard's search action, not on each change to the text.
        WeShopAroundView.getSearchInput(view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(view, 1);
        assertEquals("Latte Lab", name(view, 0));

        list.performItemClick(null, 0, 0);
        BaseActivity screen = WeShopAroundView.getActivity(view);
        android.content.Intent[] detail = new android.content.Intent[1];
        // Started activities are taken one at a time until the one with request code 60234
        // appears; once found, detail[0] keeps it even if later entries have other codes.
        waitFor(() -> {
            ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
            detail[0] = started != null && started.requestCode == 60234 ? started.intent : detail[0];
            return detail[0] != null;
        });
        assertEquals("Latte Lab", ((AroundShop) detail[0].getSerializableExtra("AroundShopDetail")).name);

        // Clearing the text alone brings back the 6 Coffee rows, with no search action.
        WeShopAroundView.getSearchInput(view).setText("");
        waitForRows(view, 6);
    }

    @Test
    public void aSearchDuringALoadShowsOnlyItsShops() throws Exception {
        WeShopAroundView view = open();
        // The page load and the search start inside the same synchronized block, so the search is
        // issued while the page request is still pending.
        synchronized (server) {
            new ShopScrollListener(view).onScroll(5, 5, 10);
            Thread.sleep(300);
            WeShopAroundView.getSearchInput(view).setText("Latte");
            WeShopAroundView.getSearchInput(view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // The result must be Latte Lab alone: the extra page's shops must not be added to the
        // search result.
        waitFor(() -> !WeShopAroundView.isLoading(view) && WeShopAroundView.getShops(view).size() > 0 && "Latte Lab".equals(((AroundShop) WeShopAroundView.getShops(view).get(0)).name));
        assertEquals(1, WeShopAroundView.getListView(view).getAdapter().getCount());
    }

    @Test
    public void aPickedCategoryLoadsItsLaterPages() throws Exception {
        // Six more category-1 shops make the full list 18 after two pages, so the filtered list
        // below has a second page to load.
        for (int i = 0; i < 6; i++) {
            server.data.getJSONArray("shopLocations").put(new JSONObject().put("id", 100 + i).put("categoryId", 1).put("name", "Stall " + i));
        }
        WeShopAroundView view = open();
        new ShopScrollListener(view).onScroll(5, 5, 10);
        waitForRows(view, 18);
        WeShopAroundView.getCategoryLabel(view).performClick();
        new ShopCategoryClickListener(view).onItemClick(null, null, 0, 0);
        waitForRows(view, 10);
        new ShopScrollListener(view).onScroll(5, 5, 10);
        // After the filter the list restarts at 10 rows, and scrolling still loads the filtered
        // second page, giving 12.
        waitForRows(view, 12);
    }

    @Test
    public void aCategoryPickedWhileAPageLoadsShowsOnlyItsShops() throws Exception {
        // Adds Bakery (id 3) and Books (id 4) with 17 and 8 shops, so Bakery needs a second page
        // while Books fits in one.
        server.data.getJSONArray("shopCategories").put(new JSONObject().put("id", 3).put("name", "Bakery")).put(new JSONObject().put("id", 4).put("name", "Books"));
        for (int i = 0; i < 25; i++) {
            server.data.getJSONArray("shopLocations").put(new JSONObject().put("id", 100 + i).put("categoryId", i < 17 ? 3 : 4).put("name", (i < 17 ? "Bakery " : "Books ") + i));
        }
        WeShopAroundView view = open();
        WeShopAroundView.getCategoryLabel(view).performClick();
        // Position 2 picks Bakery, whose first page is 10 rows.
        new ShopCategoryClickListener(view).onItemClick(null, null, 2, 2);
        waitForRows(view, 10);
        synchronized (server) {
            new ShopScrollListener(view).onScroll(5, 5, 10);
            Thread.sleep(300);
            WeShopAroundView.getCategoryLabel(view).performClick();
            // Books (position 3) is picked while Bakery's second page is still loading.
            new ShopCategoryClickListener(view).onItemClick(null, null, 3, 3);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Bakery's page, posted first, neither shows nor ends the load once Books has fetched its own.
        for (int i = 0; i < 400 && WeShopAroundView.getPageCount(view) != 1; i++) {
            Thread.sleep(25);
        }
        // Runs only the first task in the main queue, and the load must still be in progress after
        // it.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(WeShopAroundView.isLoading(view));
        // Ends with Books' 8 shops only, in order, named Books 17 to Books 24.
        waitForRows(view, 8);
        for (int row = 0; row < 8; row++) {
            assertEquals("Books " + (17 + row), name(view, row));
        }
    }

    @Test
    public void theNearbyShopsOfAGroupKeepTheGroupsTabs() throws Exception {
        // A stored login lets the home screen load its model; the nearby screen opened from group
        // 5 must show two tabs.
        login("demo-token");
        main home = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> main.getModel(home) != null);
        ActionDispatcher.openGroup(home, main.getModel(home).groups.get(5));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.tabBar)).getChildCount());
    }

    @Test
    public void aFailedLoadLetsScrollingLoadAgain() throws Exception {
        WeShopAroundView view = open();
        // Every later page request now gets a refused reply whose message is "Busy".
        server.on("/weshop/shoploc/WsAroundShops", request -> StubServer.status(false, "Busy"));
        new ShopScrollListener(view).onScroll(5, 5, 10);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && "Busy".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        // After the refusal the loading flag is cleared, so a further scroll can start a load
        // again.
        assertFalse(WeShopAroundView.isLoading(view));
    }

    @Test
    public void offlineShowsItsMessage() throws Exception {
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // With no active network, dispatching 602 shows several dialogs. The test waits for at
        // least three and checks that one of them carries the network_unavailable message.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActionDispatcher.dispatch(host, nearby(), null);
        waitFor(() -> ShadowDialog.getShownDialogs().size() >= 3);
        boolean offline = false;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            offline |= dialog instanceof AlertDialog && host.getString(R.string.network_unavailable).equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
        }
        assertTrue(offline);
    }

    @Test
    public void shopPageAlertsShowAsDialogs() throws Exception {
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // An anonymous subclass gives a JsResult with no receiver, which is all onJsAlert needs
        // here.
        JsResult result = new JsResult(null) {
        };
        // onJsAlert returns true and shows the page's message in an AlertDialog.
        assertTrue(new AlertWebChromeClient(null, null).onJsAlert(null, "", "Closed on Mondays", result));
        assertEquals("Closed on Mondays", String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
    }
}
