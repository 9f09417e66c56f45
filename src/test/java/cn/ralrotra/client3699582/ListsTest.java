/*
 * Drives each list-style screen of the app through Robolectric. Every test opens a BaseActivity
 * for a synthetic ActionItem and takes the first child of its content layout as that screen's
 * view. It then drives the view with fake scrolls, pulls and clicks against the inherited stub
 * server. Paging is triggered by calling the list's registered scroll listener directly, so row
 * counts after a scroll show how many rows each page added. Failures come from stopping the server
 * or asking for an id the stub data lacks, and recovery from adding that id to server.data or
 * restarting the server before choosing retry.
 */
package cn.ralrotra.client3699582;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3699582.view.CListFullView;
import cn.ralrotra.client3699582.view.CListGridImgTxtView;
import cn.ralrotra.client3699582.view.CListGridView;
import cn.ralrotra.client3699582.view.CListView;
import cn.ralrotra.client3699582.view.MListView;
import cn.ralrotra.client3699582.view.WeiboDetailPageView;
import unnamed.ActionItem;
import unnamed.ImageGridAdapter;
import unnamed.ItemGridAdapter;
import unnamed.ShopItemAdapter;
import unnamed.TextListAdapter;

public class ListsTest extends AppTest {

    /**
     * Activity built by the latest open call; started() and titleText read from it, so a test that
     * opens a second screen can no longer reach the first.
     */
    private BaseActivity screen;

    /** Opens a screen for an action item of the given type, as the app model's items open. */
    private View open(int type, String param, String sourceId) {
        ActionItem item = new ActionItem();
        item.actionType = type;
        item.actionParam = param;
        item.sourceId = sourceId;
        // The item travels as the "ActionItem" extra, and setup() takes the activity through
        // create, start and resume so its content layout is filled before child 0 is read.
        screen = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup().get();
        return screen.contentLayout.getChildAt(0);
    }

    /**
     * Calls the list's registered OnScrollListener as if the list had scrolled; first plus visible
     * equal to total means the last row is on screen, e.g. 5 + 5 = 10 of 10.
     */
    private static void scroll(AbsListView list, int first, int visible, int total) {
        shadowOf(list).getOnScrollListener().onScroll(list, first, visible, total);
    }

    /**
     * Sends a down at y 10 and an up at y 400 with no moves between, a 390-pixel downward drag
     * that serves as the pull gesture.
     */
    private static void pull(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    /**
     * Runs the tasks already due on the main looper, so work a click posted, such as finishing the
     * activity, happens before the assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the screen has asked to start an activity, then removes that intent from the
     * queue and returns its ActionItem, so a later call sees only later starts.
     */
    private ActionItem started() throws Exception {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return (ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem");
    }

    private void restartServer() throws Exception {
        // The new server's address is written as ServerUrl so the app's next request reaches it;
        // commit() writes synchronously, so this holds before the retry click.
        server = stubserver.StubServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("ServerUrl", server.url()).commit();
    }

    @Test
    public void categoryGridDrillsDownOpensGoodsAndSwitchesCategory() throws Exception {
        // Type 501 with an empty param gives the category grid at its top level: 2 category cells
        // from ItemGridAdapter, with the category names in the list beside it.
        CListGridView view = (CListGridView) open(501, "", "");
        GridView grid = CListGridView.getGridView(view);
        waitFor(() -> grid.getAdapter() instanceof ItemGridAdapter);
        assertEquals(2, grid.getAdapter().getCount());
        ListView categories = (ListView) view.getChildAt(0);
        assertEquals("Food", ((TextView) categories.getAdapter().getView(0, null, categories).findViewById(R.id.list_title)).getText().toString());
        // Clicking the first cell drills into that category, so the grid still has 2 cells but the
        // title becomes the category's name.
        grid.getAdapter().getView(0, null, grid).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 2 && "Food".equals(screen.titleText.getText().toString()));
        // A second click reaches goods, shown by ImageGridAdapter with a first page of 10, and
        // clicking one starts a screen for that good.
        grid.getAdapter().getView(0, null, grid).performClick();
        waitFor(() -> grid.getAdapter() instanceof ImageGridAdapter);
        assertEquals(10, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals("Apple", started().title);

        // Clicking the side list's second row switches category directly; the row rendered
        // afterwards takes the selected title color, which marks the chosen category.
        categories.getAdapter().getView(1, null, categories).findViewById(R.id.list_title).performClick();
        waitFor(() -> "Drinks".equals(screen.titleText.getText().toString()));
        assertEquals("Green tea", ((unnamed.ShopItem) grid.getAdapter().getItem(0)).title);
        TextView chosen = categories.getAdapter().getView(1, null, categories).findViewById(R.id.list_title);
        assertEquals(screen.getResources().getColor(R.color.list_title_selected), chosen.getCurrentTextColor());
    }

    @Test
    public void categoryGridAppendsItsNextPageAtItsEnd() throws Exception {
        // The param names a category, so the grid opens on its goods: 10 items, then the end
        // scroll 5 + 5 = 10 appends a second page of 2 for 12, while the side list keeps its 2
        // rows.
        CListGridView view = (CListGridView) open(501, "fruit", "");
        GridView grid = CListGridView.getGridView(view);
        waitFor(() -> grid.getAdapter() instanceof ImageGridAdapter);
        scroll(grid, 5, 5, 10);
        waitFor(() -> grid.getAdapter().getCount() == 12);
        assertEquals(2, ((ListView) view.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void categoryGridFailedStatusRetriesAndErrorRetries() throws Exception {
        // An unknown category makes the server report a failed status, shown as a dialog with 3
        // items; item 1 retries, which succeeds once the category exists in the stub data.
        CListGridView view = (CListGridView) open(501, "nuts", "");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, shadowOf(dialog).getItems().length);
        server.data.getJSONArray("listCategories").put(new JSONObject().put("id", "nuts").put("parent", "").put("title", "Nuts"));
        shadowOf(dialog).clickOnItem(1);
        waitFor(() -> "Nuts".equals(screen.titleText.getText().toString()));

        // With the server stopped, a category click raises the error dialog, and its positive
        // button retries against the restarted server.
        server.stop();
        // Clearing the shadow's record lets the next waitFor see only a dialog raised after this
        // point, not the one left from the first half.
        ShadowAlertDialog.reset();
        ListView categories = (ListView) view.getChildAt(0);
        categories.getAdapter().getView(0, null, categories).findViewById(R.id.list_title).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        restartServer();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Food".equals(screen.titleText.getText().toString()));
    }

    @Test
    public void fullListPagesAtItsEndRefreshesOnPullAndShowsAFailedStatus() throws Exception {
        // Full list of a category: 10 rows from ShopItemAdapter, a second page of 2 at the end,
        // the loading footer hidden afterwards, and a pull that goes back to page 1 with 10 rows.
        CListFullView view = (CListFullView) open(502, "fruit", "");
        ListView list = CListFullView.getListView(view);
        waitFor(() -> list.getAdapter() instanceof ShopItemAdapter);
        assertEquals(10, list.getAdapter().getCount());
        scroll(list, 5, 5, 10);
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals(View.GONE, CListFullView.getLoadingView(view).getVisibility());
        pull(list);
        waitFor(() -> CListFullView.getPage(view) == 1 && list.getAdapter().getCount() == 10);

        // For an unknown category the list swaps to a TextListAdapter whose one row shows the
        // status message; clicking that row reloads, and after the category and one good are added
        // it shows that single good.
        CListFullView failed = (CListFullView) open(502, "nuts", "");
        ListView row = CListFullView.getListView(failed);
        waitFor(() -> row.getAdapter() instanceof TextListAdapter);
        assertEquals("No such list", ((TextView) row.getAdapter().getView(0, null, row)).getText().toString());
        server.data.getJSONArray("listCategories").put(new JSONObject().put("id", "nuts").put("parent", "").put("title", "Nuts"));
        server.data.getJSONArray("listGoods").put(new JSONObject().put("id", "g99").put("category", "nuts").put("title", "Walnut"));
        row.performItemClick(row.getChildAt(0), 0, 0);
        waitFor(() -> row.getAdapter() instanceof ShopItemAdapter && row.getAdapter().getCount() == 1);
    }

    @Test
    public void imageTextGridPagesAsItScrolls() throws Exception {
        // The image-text grid is itself the view; its first page holds 20 items, and the test
        // waits until no fetch is in progress before scrolling.
        CListGridImgTxtView grid = (CListGridImgTxtView) open(503, "", "");
        waitFor(() -> grid.getAdapter().getCount() == 20 && !CListGridImgTxtView.isFetching(grid));
        // The end scroll 8 + 12 = 20 adds 5 items for 25; the next end scroll 13 + 12 = 25 leaves
        // the page at 2, so no further page is fetched.
        scroll(grid, 8, 12, 20);
        waitFor(() -> grid.getAdapter().getCount() == 25);
        scroll(grid, 13, 12, 25);
        idle();
        assertEquals(2, CListGridImgTxtView.getPage(grid));
    }

    @Test
    public void simpleListPagesOnScrollAndGoesHome() throws Exception {
        // Twenty extra fruit goods make the data long enough for two full pages of 20.
        for (int i = 0; i < 20; i++) {
            server.data.getJSONArray("listGoods").put(new JSONObject().put("id", "x" + i).put("category", "fruit").put("title", "Extra " + i));
        }
        ViewGroup view = (ViewGroup) open(500, "", "");
        // Child 1 is the list; child 0 is the control clicked later to go home.
        ListView list = (ListView) view.getChildAt(1);
        waitFor(() -> list.getAdapter().getCount() == 20);
        // 15 + 5 = 20 reaches the end and starts page 2.
        scroll(list, 15, 5, 20);
        // the end again while the page loads asks for no third page
        scroll(list, 16, 4, 20);
        waitFor(() -> list.getAdapter().getCount() == 40);
        assertEquals(2, CListView.getPage((CListView) view));
        // Home starts main with CLEAR_TOP and SINGLE_TOP, which brings back an existing main
        // instance rather than stacking a new one.
        view.getChildAt(0).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }

    @Test
    public void embeddedListPagesToItsLastPageAndOpensARow() throws Exception {
        // Embedded list: 20 rows, then the end scroll 15 + 5 = 20 adds 5 for 25, after which the
        // list reports isLastPage.
        MListView view = (MListView) open(504, "", "");
        ListView list = MListView.getListView(view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        scroll(list, 15, 5, 20);
        waitFor(() -> list.getAdapter().getCount() == 25);
        assertTrue(MListView.getListView(view).isLastPage);
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("Apple", started().title);
    }

    @Test
    public void embeddedListToastsAFailedStatusAndAnError() throws Exception {
        // Here a failed status appears as a toast carrying the server's message, not as a dialog.
        open(504, "nuts", "");
        waitFor(() -> "No such list".equals(ShadowToast.getTextOfLatestToast()));
        server.stop();
        // The toast record is cleared so that, with the server stopped, exactly one new toast
        // marks the error.
        ShadowToast.reset();
        open(504, "", "");
        waitFor(() -> ShadowToast.shownToastCount() == 1);
    }

    @Test
    public void postShowsItsListsAndLoadsMore() throws Exception {
        // The sourceId picks the post; its list first has 6 rows, and clicking the last one,
        // position 5, loads one more row.
        WeiboDetailPageView view = (WeiboDetailPageView) open(505, "", "p1");
        ListView list = WeiboDetailPageView.getListView(view);
        waitFor(() -> list.getAdapter().getCount() == 6);
        list.performItemClick(null, 5, 5);
        waitFor(() -> list.getAdapter().getCount() == 7);
        assertEquals("Fresh as always", ((unnamed.ShopListItem) list.getAdapter().getItem(6)).title);
        ((ViewGroup) ((ViewGroup) view.getChildAt(0)).getChildAt(1)).getChildAt(1).performClick();
        // The view at this path inside the header swaps the list to the second adapter with 3 rows
        // and gives the list a positive fixed height.
        waitFor(() -> list.getAdapter() == WeiboDetailPageView.getAdapterTwo(view) && list.getAdapter().getCount() == 3);
        assertTrue(list.getLayoutParams().height > 0);
    }

    @Test
    public void postFailedStatusOffersItsActionsAndErrorCancels() throws Exception {
        // An unknown post gives a failed-status dialog; its first item starts a screen for an
        // action titled About.
        open(505, "", "nope");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("About", started().title);

        // With the server down, the error dialog's negative button ends the screen; idle() runs
        // whatever the click queued before isFinishing is checked.
        server.stop();
        ShadowAlertDialog.reset();
        open(505, "", "p1");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void personPageShowsThePersonAndRetriesAfterAFailure() throws Exception {
        // Person page: the title becomes the person's name, and the web view child is loaded with
        // HTML that contains their about text.
        View page = open(506, "", "u1");
        waitFor(() -> "Li Lei".equals(screen.titleText.getText().toString()));
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) page).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Fruit seller"));

        // An unknown person gives a failed-status dialog whose item 1 retries; the retry succeeds
        // once the person is added.
        open(506, "", "u2");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        server.data.getJSONArray("persons").put(new JSONObject().put("id", "u2").put("name", "Han Meimei").put("about", "Baker"));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> "Han Meimei".equals(screen.titleText.getText().toString()));

        server.stop();
        ShadowAlertDialog.reset();
        // The view is looked up again because screen now belongs to the latest open; pulling its
        // first child refreshes, which raises the error dialog while the server is down.
        pull(((ViewGroup) screen.contentLayout.getChildAt(0)).getChildAt(0));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }
}
