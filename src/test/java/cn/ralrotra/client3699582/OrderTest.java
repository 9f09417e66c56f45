/*
 * Robolectric tests for the order flow: confirming and placing an order, the order list and
 * detail, logistics, and paying through Alipay and UnionPay. Each screen is a BaseActivity built
 * with an ActionItem extra. The action type picks the view, and actionParam carries query-style
 * arguments such as OrderID=2. The field screen holds the activity whose started intents started()
 * reads. Payment outcomes follow the static AlipayPayer.paid and CH.paid flags, and results are
 * checked both on screen and in the test server's orders array.
 */
package cn.ralrotra.client3699582;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.ralrotra.client3699582.view.WeShopLogisticView;
import cn.ralrotra.client3699582.view.WeShopOrderSubmitView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AlipayPayer;
import unnamed.ApiUrlHelper;
import unnamed.CH;
import unnamed.OrderDetailResult;

public class OrderTest extends AppTest {

    /**
     * The activity under test; open and show replace it, and a test may reassign it so that
     * started() inspects a different activity.
     */
    private BaseActivity screen;

    @Before
    public void logIn() {
        // A token is set before each test so every screen sees a logged-in user.
        ApiUrlHelper.userToken = "demo-token";
    }

    @After
    public void unpay() {
        // Static state outlives a test, so the token and both paid flags are reset here to keep a
        // paid outcome from leaking into the next test.
        ApiUrlHelper.userToken = "";
        AlipayPayer.paid = false;
        CH.paid = false;
    }

    /**
     * Unlike the MapTest helper, arguments go into actionParam as a query-style string.
     */
    private static ActionItem item(int type, String param) {
        ActionItem item = new ActionItem();
        item.actionType = type;
        item.actionParam = param;
        return item;
    }

    /** Opens an item in a screen, as the app model's items open, and returns its view once loaded. */
    private View open(int type, String param) throws Exception {
        show(type, param);
        // The view is added asynchronously, so the helper waits until contentLayout has a child.
        waitFor(() -> screen.contentLayout.getChildCount() > 0);
        return screen.contentLayout.getChildAt(0);
    }

    private void show(int type, String param) {
        // Launches BaseActivity with the ActionItem extra, as a dispatched item would, without
        // waiting for content; tests call it directly when the screen answers only with an alert.
        screen = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item(type, param))).setup().get();
    }

    private Intent started() throws Exception {
        // peek leaves the intent queued, so getNextStartedActivity returns and removes that same
        // intent.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String alert() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private JSONObject order(int id) throws Exception {
        // Order ids start at 1 while the array starts at 0, so order 2 is index 1.
        return server.data.getJSONArray("orders").getJSONObject(id - 1);
    }

    /** The pay screen that the Pay button of order 2 (awaiting payment) launches. */
    private WeShopPayActivity payScreen() throws Exception {
        // Order 2 awaits payment, so its first action button is Pay.
        ListView page = (ListView) open(251, "OrderID=2");
        page.getAdapter().getView(0, null, page).findViewById(R.id.order_item_action_first).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult launched = shadowOf(screen).getNextStartedActivityForResult();
        // The pay screen is started for a result: request code 60234, order 2 as TID, 60235 as the
        // code the pay screen must return, and two pay types.
        assertEquals(60234, launched.requestCode);
        assertEquals(2, launched.intent.getLongExtra("TID", 0));
        assertEquals(60235, launched.intent.getIntExtra("ResultCode", 0));
        assertEquals(2, ((ArrayList) launched.intent.getSerializableExtra("PayTypeList")).size());
        // Built from the launched intent so it receives those extras.
        return Robolectric.buildActivity(WeShopPayActivity.class, launched.intent).setup().get();
    }

    @Test
    public void confirmationShowsTheOrderAndSubmitPlacesItWithThePickedQuantity() throws Exception {
        // Two of SKU 11 at 199.00 each give the total 2 × 199.00 = 398.00.
        WeShopOrderSubmitView view = (WeShopOrderSubmitView) open(230, "ItemID=1&SkuID=11&BuyCount=2");
        assertEquals("Red shoes  Size 40, red  199.00", text(view.getChildAt(1)));
        assertEquals("Demo User  13800000000\nZhejiang Hangzhou Xihu 8 Lake Road", text(view.getChildAt(3)));
        assertEquals("Total: 398.00", text(view.getChildAt(4)));
        TextView quantity = WeShopOrderSubmitView.accessQuantityText(view);
        // Tapping the quantity opens a picker dialog.
        quantity.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup picker = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        // After the third child of the picker's first row, which the assertion shows raises the
        // count from 2 to 3, the picker's second child confirms and closes the dialog.
        picker.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Quantity: 3", text(quantity));
        // Child 5 submits the order; the next screen receives the placed order, and the server's
        // third order record stores count 3.
        view.getChildAt(5).performClick();
        OrderDetailResult placed = (OrderDetailResult) started().getSerializableExtra("OrderDetailInfo");
        assertEquals(3, placed.items.get(0).count);
        assertEquals("Awaiting payment", placed.items.get(0).label);
        assertEquals(3, order(3).getInt("count"));
    }

    @Test
    public void myOrdersListTheUsersOrdersOfAStateOrItsHintAndARowOpensItsOrder() throws Exception {
        // Status=0 lists this user's two orders in that state.
        ListView list = (ListView) ((ViewGroup) open(250, "Status=0")).getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Blue cap", text(row.findViewById(R.id.order_item_name)));
        assertEquals("Awaiting payment", text(row.findViewById(R.id.order_item_label)));
        row.performClick();
        // A row opens its order through an ActionItem whose actionParam names the order.
        assertEquals("OrderID=2", ((ActionItem) started().getSerializableExtra("ActionItem")).actionParam);
        // Status=8 has no orders, so a hint text takes the list's place.
        ViewGroup none = (ViewGroup) open(250, "Status=8");
        assertEquals("No refund orders", text(none.getChildAt(0)));
    }

    @Test
    public void orderDetailShowsGoodsRowsWithTheirButtonsAndTheSummary() throws Exception {
        // Opened through ActionDispatcher as the app does, so screen is first the dispatching host
        // that started() reads.
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        screen = home;
        ActionDispatcher.dispatch(home, item(251, "OrderID=1"), null);
        BaseActivity detail = Robolectric.buildActivity(BaseActivity.class, started()).setup().get();
        ListView page = (ListView) detail.contentLayout.getChildAt(0);
        View goods = page.getAdapter().getView(0, null, page);
        assertEquals("Shipped", text(goods.findViewById(R.id.order_item_label)));
        assertEquals("199.00", text(goods.findViewById(R.id.order_item_price)));
        assertEquals("x1", text(goods.findViewById(R.id.order_item_count)));
        // A shipped order offers only Logistics, and the second action button is gone.
        assertEquals("Logistics", text(goods.findViewById(R.id.order_item_action_first)));
        assertEquals(View.GONE, goods.findViewById(R.id.order_item_action_second).getVisibility());
        View summary = page.getAdapter().getView(1, null, page);
        assertEquals("1 Market Street, Springfield", text(summary.findViewById(R.id.order_receiver_address)));
        assertEquals("Alipay", text(summary.findViewById(R.id.order_payment_method)));
        assertEquals("199.00", text(summary.findViewById(R.id.order_payment_total)));
        // Switches screen to the detail activity so started() reads what the Logistics button
        // launched.
        screen = detail;
        goods.findViewById(R.id.order_item_action_first).performClick();
        assertTrue(started().hasExtra("LogisticInfo"));
    }

    @Test
    public void logisticsShowTheSelectedCompanysTrackingAndATapLoadsAnother() throws Exception {
        WeShopLogisticView view = (WeShopLogisticView) open(252, "OrderID=1");
        // Two shipping companies are listed, with the first selected and its tracking shown.
        ViewGroup companies = WeShopLogisticView.getCompanyLayout(view);
        assertEquals(2, companies.getChildCount());
        assertTrue(companies.getChildAt(0).isSelected());
        assertEquals("Tracking number: FE1001", text(view.getChildAt(1)));
        assertEquals("2026-12-06 14:20 Arrived in Springfield", text(view.getChildAt(3)));
        // Tapping the second company loads its tracking asynchronously, so the wait keys on that
        // company's tracking number.
        companies.getChildAt(1).performClick();
        waitFor(() -> text(view.getChildAt(1)).endsWith("CP2002"));
        assertTrue(WeShopLogisticView.getCompanyLayout(view).getChildAt(1).isSelected());
        assertEquals("2026-12-07 08:00 Picked up", text(view.getChildAt(2)));
        // Order 2 has not shipped, so show is used instead of open, because this screen answers
        // with an alert.
        show(252, "OrderID=2");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("This order has not been shipped yet", alert());
    }

    @Test
    public void alipayAnswersUnpaidUntilATestPaysThenTheOrderIsPaid() throws Exception {
        WeShopPayActivity pay = payScreen();
        ListView types = (ListView) pay.contentLayout.getChildAt(0);
        // Position 0 is Alipay.
        types.performItemClick(null, 0, 0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // With AlipayPayer.paid false, the payment reports cancelled and order 2 stays at status
        // 3.
        assertEquals("You cancelled the payment.", alert());
        assertEquals(3, order(2).getInt("status"));
        // Once paid, the screen finishes with the 60235 code it was given, and the server marks
        // the order status 4.
        AlipayPayer.paid = true;
        types.performItemClick(null, 0, 0);
        waitFor(pay::isFinishing);
        assertEquals(60235, shadowOf(pay).getResultCode());
        assertEquals(4, order(2).getInt("status"));
    }

    /** Runs UnionPay's plugin screen that the pay screen started and hands its answer back. */
    private static void answerFromPlugin(WeShopPayActivity pay) throws Exception {
        // Robolectric does not deliver activity results by itself, so the started plugin activity
        // is built and allowed to finish, and its code and intent are passed back through
        // receiveResult.
        waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
        Activity plugin = Robolectric.buildActivity(CH.PluginActivity.class, started.intent).setup().get();
        waitFor(plugin::isFinishing);
        shadowOf(pay).receiveResult(started.intent, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
    }

    @Test
    public void unionPayCancelsUntilATestPaysThenTheOrderIsPaid() throws Exception {
        WeShopPayActivity pay = payScreen();
        ListView types = (ListView) pay.contentLayout.getChildAt(0);
        // Position 1 is UnionPay.
        types.performItemClick(null, 1, 1);
        answerFromPlugin(pay);
        assertEquals("Payment cancelled", alert());
        assertEquals(3, order(2).getInt("status"));
        CH.paid = true;
        types.performItemClick(null, 1, 1);
        answerFromPlugin(pay);
        assertEquals("Payment succeeded", alert());
        // Dismissing the success alert finishes the pay screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
        assertEquals(60235, shadowOf(pay).getResultCode());
        assertEquals(4, order(2).getInt("status"));
    }

    @Test
    public void aPaidOrderGetsNoPayOrderAndTheServerSaysWhy() throws Exception {
        // A single pay type with code 1, used for order 1, which is already paid.
        ArrayList<ActionItem> types = new ArrayList<ActionItem>();
        types.add(item(0, ""));
        types.get(0).code = 1;
        WeShopPayActivity pay = Robolectric.buildActivity(WeShopPayActivity.class, new Intent().putExtra("TID", 1L).putExtra("ResultCode", 60235).putExtra("PayTypeList", types)).setup().get();
        ((ListView) pay.contentLayout.getChildAt(0)).performItemClick(null, 0, 0);
        // The server refuses to create a pay order and its reason is shown, while the screen stays
        // open.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("This order has been paid", alert());
        assertFalse(pay.isFinishing());
    }
}
