/*
 * Drives the shop screens under Robolectric: the shop home list with its search box and paging,
 * the goods detail page with its gallery, tabs, buying, comments and cart badge, and the cart
 * screen. Each test opens a BaseActivity through an intent whose ActionItem picks the page by
 * actionType (200 shop home, 201 goods detail, 202 cart). It then waits with settle or waitFor
 * until the page's background loads have finished, and only then asserts. Tests set the static
 * ApiUrlHelper.userToken before a page opens, and edit server.data beforehand to change what that
 * page later shows.
 */
package cn.ralrotra.client3699582;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.ralrotra.client3699582.view.WeShopCartView;
import cn.ralrotra.client3699582.component.LoadMoreListView;
import cn.ralrotra.client3699582.view.WeShopDetailPageView;
import cn.ralrotra.client3699582.view.WeShopShopHomeView;

import unnamed.ActionItem;
import unnamed.ApiUrlHelper;
import unnamed.AutoScrollRunnable;

/**
 * Gives every test a screen 1000dp tall, which fixes how many list rows get laid out as children
 * and how wide the views become.
 */
@Config(qualifiers = "h1000dp")
public class ShopTest extends AppTest {

    /** Like waitFor, and lets the UI clock run, so that layout, animations and scrolling go on. */
    static void settle(Callable<Boolean> condition) throws Exception {
        // Each poll first advances the main looper by 20 ms, so delayed tasks posted to it come
        // due before the condition is checked again.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    /**
     * Builds the page the way the app does, with the ActionItem under the extra key "ActionItem";
     * setup() runs create, start and resume, so the page exists on return.
     */
    private static BaseActivity open(int type, String param) {
        ActionItem item = new ActionItem();
        item.actionType = type;
        item.actionParam = param;
        return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup().get();
    }

    private static WeShopShopHomeView home(int categoryId) {
        ActionItem item = new ActionItem();
        // Type 200 opens the shop home, and actionId selects the category whose shops it lists.
        item.actionType = 200;
        item.actionId = categoryId;
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup().get();
        // Robolectric's activity reports the focus only as a test sets it; the page holds it.
        shadowOf(activity).setCurrentFocus(activity.contentLayout.getChildAt(0));
        // The page is the first child of contentLayout; the cast fails if type 200 ever builds
        // another view.
        return (WeShopShopHomeView) activity.contentLayout.getChildAt(0);
    }

    private static String row(ListView list, int position) {
        // Builds a fresh row from the adapter instead of reading laid-out children, so rows beyond
        // the screen, such as position 30, can be read too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void shopHomeSearchesPageByPage() throws Exception {
        // Adds 30 shops, "Shop 0" to "Shop 29", to category 2; together with the seeded "Tea Shop"
        // a search for "shop" matches 31 shops, more than one page.
        for (int i = 0; i < 30; i++) {
            server.data.getJSONArray("catalogue").put(new JSONObject().put("categoryId", 2).put("name", "Shop " + i).put("imageUrl", "/images/s_70x70.png"));
        }
        WeShopShopHomeView home = home(0);
        LoadMoreListView list = WeShopShopHomeView.getListView(home);
        settle(() -> list.getAdapter() != null && !WeShopShopHomeView.getProgressDialog(home).isShowing());
        // A page holds 20 rows, and category 0 starts with "Red Shoe Store".
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("Red Shoe Store", row(list, 0));

        EditText box = WeShopShopHomeView.getSearchEdit(home);
        box.performClick();
        // Clicking the box widens it; the wait ends once its width equals the page's width less an
        // equal margin on each side.
        settle(() -> box.getWidth() == home.getWidth() - 2 * box.getLeft());
        assertTrue(box.isFocused());
        box.setText("shop");
        // Submitting the search clears the box and makes it unfocusable again.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("", box.getText().toString());
        assertTrue(!box.isFocusable());
        settle(() -> !WeShopShopHomeView.getProgressDialog(home).isShowing());
        assertEquals(20, list.getAdapter().getCount());
        // The search results put the seeded "Tea Shop" first and then the added shops in order,
        // still 20 to a page.
        assertEquals("Tea Shop", row(list, 0));
        assertEquals("Shop 0", row(list, 1));
        assertTrue(!list.isLastPage);
        // Selecting the last loaded row makes the list fetch the next page: 20 + 11 gives all 31
        // matches, after which isLastPage is set.
        list.setSelection(19);
        settle(() -> list.getAdapter().getCount() == 31 && !WeShopShopHomeView.getProgressDialog(home).isShowing());
        assertEquals("Shop 29", row(list, 30));
        assertTrue(list.isLastPage);
    }

    @Test
    public void blankSearchBoxCollapsesOnTouch() throws Exception {
        // Category 1 holds two shops.
        WeShopShopHomeView home = home(1);
        settle(() -> !WeShopShopHomeView.getProgressDialog(home).isShowing());
        assertEquals(2, WeShopShopHomeView.getListView(home).getAdapter().getCount());
        EditText box = WeShopShopHomeView.getSearchEdit(home);
        box.performClick();
        box.setText("  ");
        // A box holding only spaces counts as blank; the wait ends once the clicked box has grown
        // to MATCH_PARENT (-1).
        settle(() -> box.getLayoutParams().width == -1);
        // A touch on the list outside the box collapses a blank box back to WRAP_CONTENT (-2),
        // takes its focus away and hides the suggestions.
        WeShopShopHomeView.getListView(home).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(-2, box.getLayoutParams().width);
        assertTrue(!box.isFocusable());
        assertEquals(View.GONE, WeShopShopHomeView.getSuggestionView(home).getVisibility());
    }

    @Test
    public void failedSearchShowsTheServerMessage() throws Exception {
        // The server answers category 99 with an error; the page shows that message in a dialog
        // and never gives the list an adapter.
        WeShopShopHomeView home = home(99);
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No such category", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertNull(WeShopShopHomeView.getListView(home).getAdapter());
    }

    private static WeShopDetailPageView detail(String token) throws Exception {
        ApiUrlHelper.userToken = token;
        BaseActivity activity = open(201, "ItemID=1");
        WeShopDetailPageView view = (WeShopDetailPageView) activity.contentLayout.getChildAt(0);
        // Opens goods item 1 with type 201 and returns only after its detail data has arrived.
        settle(() -> WeShopDetailPageView.getDetail(view) != null);
        return view;
    }

    /** The person page (200009) loads before it opens. */
    private static ActionItem opened(View view) throws Exception {
        // Peeking leaves the started intent in the queue, so started() can still take it
        // afterwards.
        waitFor(() -> shadowOf(WeShopDetailPageView.getActivity((WeShopDetailPageView) view)).peekNextStartedActivity() != null);
        return started(view);
    }

    private static ActionItem started(View view) {
        // Removes the next started intent from the queue, so each call sees a different start;
        // returns null when nothing was started.
        Intent intent = shadowOf(WeShopDetailPageView.getActivity((WeShopDetailPageView) view)).getNextStartedActivity();
        return intent == null ? null : (ActionItem) intent.getSerializableExtra("ActionItem");
    }

    @Test
    public void goodsDetailShowsGalleryTabsAndBuys() throws Exception {
        WeShopDetailPageView view = detail("demo-token");
        // Item 1 has three gallery pictures; clicking the first opens AlbumActivity with all three
        // paths in "piclist".
        assertEquals(3, WeShopDetailPageView.getGallery(view).getAdapter().getCount());
        WeShopDetailPageView.getGallery(view).performItemClick(null, 0, 0);
        Intent album = shadowOf(WeShopDetailPageView.getActivity(view)).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(3, album.getStringArrayExtra("piclist").length);
        assertEquals("Red shoes", ((TextView) view.findViewById(R.id.detail_title)).getText().toString());
        // The second tab shows the buyers grid and hides the comment page.
        view.findViewById(R.id.detail_tab2).performClick();
        GridView buyers = view.findViewById(R.id.detail_buyers);
        assertEquals(View.VISIBLE, buyers.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.detail_comment_page).getVisibility());
        // The buyer at position 1 opens the person page of user 7.
        buyers.getAdapter().getView(1, null, buyers).performClick();
        assertEquals("&hpUid=7", opened(view).actionParam);
        // With the clock running, the gallery moves on to its second picture by itself.
        settle(() -> WeShopDetailPageView.getGallery(view).getSelectedItemPosition() == 1);

        // The first buy press only opens the expanded panel and starts nothing; the second, after
        // the count is set to 2, starts the order page (230) with SKU 11 and a buy count of 2.
        view.findViewById(R.id.detail_buy).performClick();
        assertEquals(View.VISIBLE, WeShopDetailPageView.getExpandView(view).getVisibility());
        settle(() -> !WeShopDetailPageView.isCollapsed(view));
        assertNull(started(view));
        WeShopDetailPageView.getBuyCountView(view).setValue(2);
        view.findViewById(R.id.detail_buy).performClick();
        ActionItem buy = opened(view);
        assertEquals(230, buy.actionType);
        assertEquals("ItemID=1&SkuID=11&BuyCount=2", buy.actionParam);

        // The arrow collapses the panel, which ends INVISIBLE rather than GONE.
        view.findViewById(R.id.detail_arrow).performClick();
        settle(() -> WeShopDetailPageView.isCollapsed(view));
        assertEquals(View.INVISIBLE, WeShopDetailPageView.getExpandView(view).getVisibility());
    }

    @Test
    public void anInterruptedGalleryScrollerStops() throws Exception {
        // The scroller runs on its own thread; an interrupt has to end it within one second, or
        // the thread is still alive and the test fails.
        Thread scroller = new Thread(new AutoScrollRunnable(detail("demo-token")));
        scroller.start();
        scroller.interrupt();
        scroller.join(1000);
        assertFalse(scroller.isAlive());
    }

    @Test
    public void buyWithoutLoginDoesNothing() throws Exception {
        // Without a token the panel still opens on the first press, but the second press starts no
        // order page.
        WeShopDetailPageView view = detail("");
        view.findViewById(R.id.detail_buy).performClick();
        settle(() -> !WeShopDetailPageView.isCollapsed(view));
        view.findViewById(R.id.detail_buy).performClick();
        assertNull(started(view));
    }

    private static ListView comments(WeShopDetailPageView view) throws Exception {
        // Shows the comment tab and waits until both seeded comments are laid out as children, so
        // callers can use getChildAt(0) and getChildAt(1).
        view.findViewById(R.id.detail_tab1).performClick();
        ListView list = WeShopDetailPageView.getCommentList(view);
        settle(() -> list.getChildCount() == 2);
        return list;
    }

    @Test
    public void commentsReplyAndOpenTheirAuthor() throws Exception {
        WeShopDetailPageView view = detail("demo-token");
        ListView list = comments(view);
        // The first comment belongs to the logged-in user "demo" and shows a delete button; the
        // second, by another user, shows neither a delete button nor an avatar.
        assertEquals("demo", ((TextView) list.getChildAt(0).findViewById(R.id.comment_user)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.comment_delete).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.comment_delete).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.comment_avatar).getVisibility());
        // Replying to the second comment fills the box with "@ann:"; only the text after it is
        // sent, along with ann's user id 7 and the comment id 2.
        list.getChildAt(1).findViewById(R.id.comment_action).performClick();
        assertEquals("@ann:", WeShopDetailPageView.getCommentEdit(view).getText().toString());
        WeShopDetailPageView.getCommentEdit(view).append("thanks");
        view.findViewById(R.id.detail_comment_send).performClick();
        settle(() -> list.getAdapter().getCount() == 3);
        // The new comment is stored as the third record of the server's comment array.
        JSONObject sent = server.data.getJSONArray("comments").getJSONObject(2);
        assertEquals("thanks", sent.getString("content"));
        assertEquals(7, sent.getLong("replyUserId"));
        assertEquals(2, sent.getLong("replyCommentId"));

        // After the reply the list holds three rows; the avatar of the row now at position 1 opens
        // the person page (200009) of user 1.
        list.getChildAt(1).findViewById(R.id.comment_avatar).performClick();
        ActionItem person = opened(view);
        assertEquals(200009, person.actionType);
        assertEquals("&hpUid=1", person.actionParam);
    }

    @Test
    public void deletingOwnCommentsLeavesTheEmptyState() throws Exception {
        // Gives the second seeded comment to user 1, so both comments belong to the logged-in user
        // and both can be deleted.
        server.data.getJSONArray("comments").getJSONObject(1).put("userId", 1);
        WeShopDetailPageView view = detail("demo-token");
        ListView list = comments(view);
        // Each delete also removes the record on the server; after the last one the list is hidden
        // and the empty text shows.
        list.getChildAt(0).findViewById(R.id.comment_delete).performClick();
        settle(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, server.data.getJSONArray("comments").length());
        list.getChildAt(0).findViewById(R.id.comment_delete).performClick();
        settle(() -> list.getAdapter().getCount() == 0);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(view.getContext().getString(R.string.detail_comment_empty), WeShopDetailPageView.getEmptyText(view).getText().toString());
    }

    @Test
    public void deletingACommentScrolledOffScreenRemovesIt() throws Exception {
        for (int i = 0; i < 20; i++) {
            // Adds 20 comments by ann, 22 in all, enough that the first row can scroll off screen.
            server.data.getJSONArray("comments").put(new JSONObject().put("commentId", 100 + i).put("itemId", 1).put("userId", 7).put("userName", "ann").put("content", "More " + i));
        }
        WeShopDetailPageView view = detail("demo-token");
        view.findViewById(R.id.detail_tab1).performClick();
        ListView list = WeShopDetailPageView.getCommentList(view);
        // Keeps a row for position 0 built before scrolling; its delete is pressed only after the
        // list has moved past that row, so the delete cannot depend on the row still being
        // visible.
        View first = list.getAdapter().getView(0, null, list);
        list.setSelection(21);
        settle(() -> list.getFirstVisiblePosition() > 0);
        first.findViewById(R.id.comment_delete).performClick();
        // 22 comments less the deleted one leaves 21.
        settle(() -> list.getAdapter().getCount() == 21);
    }

    @Test
    public void deleteRefusedShowsTheServerMessage() throws Exception {
        WeShopDetailPageView view = detail("demo-token");
        // Changes the owner on the server after the detail has loaded; pressing the first row's
        // delete then gets the server's refusal in a dialog, and the list keeps both rows.
        server.data.getJSONArray("comments").getJSONObject(0).put("userId", 7);
        ListView list = comments(view);
        list.getChildAt(0).findViewById(R.id.comment_delete).performClick();
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("You can only delete your own comments", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void cartBadgeShowsTheCountOfTheCart() throws Exception {
        WeShopDetailPageView view = detail("demo-token");
        // Once loaded, the badge shows the cart's count of 3, and the same count is stored in
        // MyApplication.badgeCount.
        TextView badge = WeShopDetailPageView.getCartCountView(view);
        settle(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        assertEquals(3, MyApplication.badgeCount);
    }

    private static long poolThreads() {
        // Counts live threads whose names start with "pool-", the prefix that the default thread
        // factory of Executors gives.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
    }

    @Test
    public void reopenedDetailsShareTheirTasksThreads() throws Exception {
        // The first open creates the task threads; three more opens may add at most one pool
        // thread, so reopened pages have to reuse those threads rather than start their own.
        detail("demo-token");
        long before = poolThreads();
        for (int i = 0; i < 3; i++) {
            detail("demo-token");
        }
        assertTrue(poolThreads() - before <= 1);
    }

    @Test
    public void cartOpensWithItsLinesInEachMode() throws Exception {
        ApiUrlHelper.userToken = "demo-token";
        BaseActivity home = open(0, "");
        ActionItem cart = new ActionItem();
        cart.actionType = 202;
        // Dispatching type 202 from a type 0 page starts the cart as its own screen, for a result;
        // the test builds that screen from the captured intent.
        unnamed.ActionDispatcher.dispatch(home, cart, null);
        settle(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        ListView lines = screen.contentLayout.getChildAt(0).findViewById(R.id.cart_list);
        // The seeded cart holds two lines; the first is "Red shoes" with a count of 2.
        assertEquals(2, lines.getAdapter().getCount());
        View line = lines.getAdapter().getView(0, null, lines);
        assertEquals("Red shoes", ((TextView) line.findViewById(R.id.cart_item_title)).getText().toString());
        assertEquals("× 2", ((TextView) line.findViewById(R.id.cart_item_count)).getText().toString());

        unnamed.ActionDispatcher.open(home, cart, 1, null, null, null);
        settle(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        // Opening the cart through ActionDispatcher.open with these arguments uses request code
        // 60234.
        assertEquals(60234, shadowOf(home).getNextStartedActivityForResult().requestCode);

        // With cart "1" removed from the server data the cart is empty; opened directly with type
        // 202, the cart view sits inline in contentLayout and shows its empty text.
        server.data.getJSONObject("carts").remove("1");
        BaseActivity inline = open(202, "");
        settle(() -> inline.contentLayout.getChildCount() == 1);
        assertEquals("Your cart is empty", ((TextView) inline.contentLayout.getChildAt(0).findViewById(R.id.cart_empty)).getText().toString());
        assertTrue(inline.contentLayout.getChildAt(0) instanceof WeShopCartView);
    }

    @Test
    public void cartWithoutLoginShowsTheServerMessage() throws Exception {
        // With an empty token the server refuses the cart, and the page shows that refusal in a
        // dialog.
        ApiUrlHelper.userToken = "";
        open(202, "");
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please log in first", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }
}
