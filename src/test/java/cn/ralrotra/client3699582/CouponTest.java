/*
 * Tests the coupon screens: My coupons, redeeming a code, answering offers, and the coupon list
 * action opened through ActionDispatcher. Before each test a logged-in host activity is built, and
 * dispatches are seen through the intents it records. addLogs writes coupon log records straight
 * into the server data, so a test controls how many rows each list has and which state they are
 * in. Lists load off the UI thread, so every check after a tap first polls with waitFor.
 */
package cn.ralrotra.client3699582;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3699582.view.MListView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiUrlHelper;
import unnamed.CouponItem;
import unnamed.CouponListResult;

public class CouponTest extends AppTest {

    private BaseActivity host;

    @Before
    public void logIn() {
        login("demo-token");
        ApiUrlHelper.userToken = "demo-token";
        // The token is set before the host is built, so every dispatch from it counts as logged
        // in.
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private ActionItem item(int type, String param) {
        ActionItem item = new ActionItem();
        item.actionType = type;
        item.actionParam = param;
        return item;
    }

    /**
     * Appends count records for coupon c2 in the given state. Ids continue from the array length,
     * so with three records stored the new ids are 103, 104 and so on.
     */
    private void addLogs(int count, int state) throws Exception {
        JSONArray logs = server.data.getJSONArray("couponLogs");
        for (int i = 0; i < count; i++) {
            logs.put(new JSONObject().put("logId", 100 + logs.length()).put("userId", 1).put("coupon", "c2").put("state", state));
        }
    }

    private JSONObject log(int index) throws Exception {
        return server.data.getJSONArray("couponLogs").getJSONObject(index);
    }

    /** Opens My coupons as the app model's item does and waits for its list. */
    private MyCouponActivity openMyCoupons() throws Exception {
        // Type 700 opens My coupons; the wait ends when the list has an adapter or when the empty
        // view is shown.
        ActionDispatcher.dispatch(host, item(700, ""), null);
        MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> MyCouponActivity.getListView(a).getAdapter() != null || MyCouponActivity.getEmptyView(a).getVisibility() == View.VISIBLE);
        return a;
    }

    private static void scrollToEnd(ListView list) {
        int total = list.getAdapter().getCount();
        // Reports the last row as visible to the list's scroll listener, which is what makes it
        // request its next page.
        shadowOf(list).getOnScrollListener().onScroll(list, 0, total, total);
    }

    @Test
    public void myCouponsShowsThePagesAndACouponOpensItsAction() throws Exception {
        addLogs(20, 1);
        MyCouponActivity a = openMyCoupons();
        ListView list = MyCouponActivity.getListView(a);
        // With 20 added logs the first page gives 21 adapter entries. Scrolling loads the rest, up
        // to 25, marks the last page, and the header reports 23 coupons taken.
        assertEquals(21, list.getAdapter().getCount());
        scrollToEnd(list);
        // The rows are added off the UI thread; the header is set when the page is shown.
        waitFor(() -> list.getAdapter().getCount() == 25 && ((TextView) ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list)).length() > 0);
        assertTrue(MyCouponActivity.getListView(a).isLastPage);
        assertEquals("Coupons taken: 23", ((TextView) ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list)).getText().toString());
        // The row at position 21 starts the action of an item titled Fruit.
        list.performItemClick(null, 21, 0);
        assertEquals("Fruit", ((ActionItem) shadowOf(a).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
    }

    @Test
    public void noCouponsShowTheEmptyTextWhoseTapLoadsAgain() throws Exception {
        // With no logs the list is hidden. After one log is added, tapping the empty view reloads
        // it, shows the list with two entries and hides the empty view.
        server.data.put("couponLogs", new JSONArray());
        MyCouponActivity a = openMyCoupons();
        assertEquals(View.GONE, MyCouponActivity.getListView(a).getVisibility());
        addLogs(1, 1);
        MyCouponActivity.getEmptyView(a).performClick();
        waitFor(() -> MyCouponActivity.getListView(a).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, MyCouponActivity.getEmptyView(a).getVisibility());
        assertEquals(2, MyCouponActivity.getListView(a).getAdapter().getCount());
    }

    private AlertDialog redeem(MyCouponActivity a, String code) {
        ((ViewGroup) a.contentLayout.getChildAt(0)).getChildAt(0).performClick();
        // Clicks the first child of the screen's first view to open the code dialog, then types
        // the code and confirms. Confirming must close the dialog even when the code is empty.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aCodeGivesItsCouponOnceAndAnEmptyCodeJustCloses() throws Exception {
        MyCouponActivity a = openMyCoupons();
        // A padded code still redeems. The wait compares against the code dialog itself, because
        // the result arrives as a new dialog.
        AlertDialog asked = redeem(a, " spring5 ");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != asked);
        AlertDialog drawn = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("5 off fruit\nOn fruit orders over 30", shadowOf(drawn).getMessage().toString());
        drawn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> MyCouponActivity.getListView(a).getAdapter().getCount() == 6);
        assertEquals("5 off fruit", ((CouponItem) MyCouponActivity.getListView(a).getAdapter().getItem(1)).title);

        // The empty code shows no toast, so across both calls the only toast is the one saying the
        // upper-case repeat was already used.
        redeem(a, "");
        redeem(a, "SPRING5");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This code has already been used", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void anOfferIsAcceptedOrRejectedOnTheServerAndTheListReloads() throws Exception {
        // One record in state 0 shows up as an offer with answer buttons. Reject sets log 4 to
        // state 2, accept on the next offer sets log 3 to state 1 and hides its buttons, and the
        // list reloads after each.
        addLogs(1, 0);
        MyCouponActivity a = openMyCoupons();
        ListView list = MyCouponActivity.getListView(a);
        View offer = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, offer.findViewById(R.id.coupon_answer).getVisibility());
        offer.findViewById(R.id.coupon_reject).performClick();
        waitFor(() -> list.getAdapter().getCount() == 5);
        assertEquals(2, log(4).getInt("state"));
        list.getAdapter().getView(1, null, list).findViewById(R.id.coupon_accept).performClick();
        waitFor(() -> ((CouponItem) list.getAdapter().getItem(1)).state == 1);
        assertEquals(1, log(3).getInt("state"));
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.coupon_answer).getVisibility());
    }

    private ShadowActivity.IntentForResult startedForResult() throws Exception {
        // Polled, because open may start the activity only after a background load.
        waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        return shadowOf(host).getNextStartedActivityForResult();
    }

    @Test
    public void theCouponListActionOpensInItsThreeModesAndPages() throws Exception {
        addLogs(20, 1);
        // Type 701 with &ft=1 in mode 0 starts for result and passes the first 20 coupons as
        // useCouponList; scrolling the opened list then brings it to 23.
        ActionItem taken = item(701, "&ft=1");
        ActionDispatcher.open(host, taken, 0, null, null, null);
        Intent started = startedForResult().intent;
        assertEquals(20, ((CouponListResult) started.getSerializableExtra("useCouponList")).coupons.size());
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, started).setup().get();
        ListView rows = MListView.getListView((MListView) screen.contentLayout.getChildAt(0));
        waitFor(() -> rows.getAdapter() != null);
        scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getCount() == 23);
        assertEquals("20 off", ((CouponItem) rows.getAdapter().getItem(20)).title);

        // Mode 1 uses request code 60234, and mode -1 with a parent embeds an MListView.
        ActionDispatcher.open(host, taken, 1, null, null, null);
        assertEquals(60234, startedForResult().requestCode);
        ActionDispatcher.open(host, taken, -1, null, host.contentLayout, new RelativeLayout.LayoutParams(-1, -1));
        waitFor(() -> host.contentLayout.getChildCount() == 1);
        assertTrue(host.contentLayout.getChildAt(0) instanceof MListView);

        // With the token cleared, open shows the log-in dialog instead of the list.
        ApiUrlHelper.userToken = "";
        ActionDispatcher.open(host, taken, 0, null, null, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please log in", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
