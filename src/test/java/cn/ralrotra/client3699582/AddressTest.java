/*
 * Drives the address screens with Robolectric against the test server: the address form (action
 * type 213), its region picker (200005) and the address detail (760). Each test builds a
 * BaseActivity from an Intent that carries an ActionItem and clicks its views. It then runs the
 * main looper through waitFor until a dialog, toast, started activity or finish appears. A
 * finished screen's result is handed back by hand: the test reads its result intent and gives it
 * to the screen that started it with receiveResult. Tests steer the server's replies by editing
 * server.data, and steer login through ApiUrlHelper.userToken.
 */
package cn.ralrotra.client3699582;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiUrlHelper;
import unnamed.CityListInfo;
import unnamed.ReceiverInfo;
import unnamed.ShopCategory;

public class AddressTest extends AppTest {

    /**
     * Runs before every test, so each one starts signed in, even though
     * saveUpdatesAnEditedAddressAndShowsFailures empties the token to reach the "Please log in"
     * reply.
     */
    @Before
    public void logIn() {
        ApiUrlHelper.userToken = "demo-token";
    }

    /**
     * Opens a BaseActivity for the given action type. An Intent that already has an ActionItem
     * keeps it, and the type argument then has no effect; this lets an Intent captured from
     * another screen open exactly as it was started. setClass changes the Intent in place, so it
     * targets BaseActivity both for a fresh new Intent() and for a captured one.
     */
    private static BaseActivity screen(Intent intent, int type) {
        ActionItem item = new ActionItem();
        item.actionType = type;
        if (!intent.hasExtra("ActionItem")) {
            intent.putExtra("ActionItem", item);
        }
        return Robolectric.buildActivity(BaseActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), BaseActivity.class)).setup().get();
    }

    private static String text(BaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(BaseActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits for an alert dialog, reads its message, then resets the shadow's record of the latest
     * dialog. Without the reset, a second call in the same test would return the old dialog at
     * once instead of waiting for the next one.
     */
    private static String dialogMessage() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String message = String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.reset();
        return message;
    }

    /**
     * Takes the next activity started for a result and fails unless its request code is 60234. The
     * region row, the picker levels and the detail's edit button are all checked against this
     * code. The peek in waitFor leaves the entry in place, so the get that follows still removes
     * it.
     */
    private static ShadowActivity.IntentForResult started(BaseActivity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(60234, started.requestCode);
        return started;
    }

    /**
     * Builds one entry of the picker's result list from a JSON object with only an id and a name.
     */
    private static ShopCategory region(int id, String name) throws Exception {
        return new ShopCategory(new JSONObject().put("id", id).put("name", name));
    }

    @Test
    public void pickRegionOpensThePickerWithTheProvinces() throws Exception {
        BaseActivity form = screen(new Intent(), 213);
        form.findViewById(R.id.address_form_region).performClick();
        // The picker starts at level 0 and carries the province list in its extras; the server's
        // default regions are expected to hold two provinces, with Jiangsu second.
        Intent picker = started(form).intent;
        assertEquals(200005, ((ActionItem) picker.getSerializableExtra("ActionItem")).actionType);
        assertEquals(0, picker.getIntExtra("level", -1));
        CityListInfo provinces = (CityListInfo) picker.getSerializableExtra("cityListInfo");
        assertEquals(2, provinces.cities.size());
        assertEquals("Jiangsu", provinces.cities.get(1).name);
    }

    @Test
    public void pickRegionTellsOfAnEmptyListAndOfAFailure() throws Exception {
        BaseActivity form = screen(new Intent(), 213);
        // An empty regions array gives the form's own no-city message. With the key removed, the
        // server's error text is shown instead; dialogMessage resets in between, so the second
        // assert waits for a fresh dialog.
        server.data.put("regions", new JSONArray());
        form.findViewById(R.id.address_form_region).performClick();
        assertEquals(form.getString(R.string.address_no_city), dialogMessage());
        server.data.remove("regions");
        form.findViewById(R.id.address_form_region).performClick();
        assertEquals("The region list is not available", dialogMessage());
        // Neither failure closes the form.
        assertFalse(form.isFinishing());
    }

    @Test
    public void cityPickerWalksProvinceCityDistrictAndFillsTheForm() throws Exception {
        BaseActivity form = screen(new Intent(), 213);
        form.findViewById(R.id.address_form_region).performClick();
        ShadowActivity.IntentForResult toPicker = started(form);
        BaseActivity[] levels = new BaseActivity[3];
        Intent next = toPicker.intent;
        // Row indexes tapped at province, city and district level: first province, first city,
        // second district. The asserts at the end expect these to be Zhejiang, Hangzhou and
        // Shangcheng.
        int[] taps = {0, 0, 1};
        for (int level = 0; level < 3; level++) {
            // Each level opens from the Intent the level before it started, so it keeps that
            // Intent's ActionItem and level extra.
            levels[level] = screen(next, 200005);
            ListView list = (ListView) levels[level].contentLayout.getChildAt(0);
            list.performItemClick(null, taps[level], taps[level]);
            // Only the province and city levels start a further level. The district level finishes
            // instead, and each level that starts one must raise the level extra by one.
            if (level < 2) {
                next = started(levels[level]).intent;
                assertEquals(level + 1, next.getIntExtra("level", -1));
            }
        }
        assertTrue(levels[2].isFinishing());
        Intent picked = shadowOf(levels[2]).getResultIntent();
        assertEquals(10000, shadowOf(levels[2]).getResultCode());
        // Walks the result back up from city to province level: each one is handed the district
        // level's result with code 10000 and must finish, passing 10000 on to its own caller.
        for (int level = 1; level >= 0; level--) {
            shadowOf(levels[level]).receiveResult(shadowOf(levels[level]).peekNextStartedActivity(), 10000, picked);
            assertTrue(levels[level].isFinishing());
            assertEquals(10000, shadowOf(levels[level]).getResultCode());
        }
        // The form gets the province level's result and fills its three region fields from it.
        shadowOf(form).receiveResult(toPicker.intent, 10000, shadowOf(levels[0]).getResultIntent());
        assertEquals("Zhejiang", text(form, R.id.address_form_province));
        assertEquals("Hangzhou", text(form, R.id.address_form_city));
        assertEquals("Shangcheng", text(form, R.id.address_form_district));
    }

    @Test
    public void saveChecksEachFieldInOrderThenAddsTheAddress() throws Exception {
        BaseActivity form = screen(new Intent(), 213);
        // Each click on save shows the prompt for the first field still empty, in this order. The
        // test then fills just that field, so the next click moves on to the next prompt.
        // fields[0] is never read, because the region is set through a result rather than by
        // typing.
        int[] prompts = {R.string.address_pick_region, R.string.address_enter_address, R.string.address_enter_name, R.string.address_enter_mobile, R.string.address_enter_postcode};
        int[] fields = {0, R.id.address_form_address, R.id.address_form_name, R.id.address_form_mobile, R.id.address_form_postcode};
        String[] values = {"", "5 River Lane", "Ann", "13900000000", "210000"};
        for (int i = 0; i < prompts.length; i++) {
            form.findViewById(R.id.address_form_save).performClick();
            assertEquals(form.getString(prompts[i]), String.valueOf(ShadowToast.getTextOfLatestToast()));
            if (i == 0) {
                ArrayList<ShopCategory> picked = new ArrayList<ShopCategory>();
                picked.add(region(12, "Jiangsu"));
                picked.add(region(1201, "Nanjing"));
                picked.add(region(120101, "Xuanwu"));
                // Sets the region without opening the picker: the form's first registered result
                // listener is called directly with request 60234, result 10000 and a preCity list
                // of province, city and district.
                form.resultListeners.get(0).onActivityResult(60234, 10000, new Intent().putParcelableArrayListExtra("preCity", picked));
            } else {
                type(form, fields[i], values[i]);
            }
        }
        // With every field filled, save adds the address and the form finishes with result code
        // 10003.
        form.findViewById(R.id.address_form_save).performClick();
        waitFor(form::isFinishing);
        assertEquals(10003, shadowOf(form).getResultCode());
        ReceiverInfo added = (ReceiverInfo) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo");
        // The new receiver gets id 2 and is stored at index 1, after the one receiver already on
        // the server. Its fullAddress joins the three region names and the street with single
        // spaces, and the stored record keeps the district's id, 120101.
        assertEquals(2, added.receiverId);
        assertEquals("Jiangsu Nanjing Xuanwu 5 River Lane", added.fullAddress);
        JSONObject stored = server.data.getJSONArray("receivers").getJSONObject(1);
        assertEquals(added.fullAddress, stored.getString("fullAddress"));
        assertEquals(120101, stored.getInt("district"));
    }

    @Test
    public void saveUpdatesAnEditedAddressAndShowsFailures() throws Exception {
        ReceiverInfo info = new ReceiverInfo(server.data.getJSONArray("receivers").getJSONObject(0));
        // With IsModify set, the form fills its fields from the given ReceiverInfo, here the
        // server's first receiver, whose district is Xihu.
        BaseActivity form = screen(new Intent().putExtra("IsModify", true).putExtra("ReceiverInfo", info), 213);
        assertEquals("Xihu", text(form, R.id.address_form_district));
        type(form, R.id.address_form_name, "Bob");
        form.findViewById(R.id.address_form_save).performClick();
        waitFor(form::isFinishing);
        // An update finishes with 10001 rather than the 10003 of an add, and the renamed receiver
        // is written back on the server.
        assertEquals(10001, shadowOf(form).getResultCode());
        assertEquals("Bob", server.data.getJSONArray("receivers").getJSONObject(0).getString("receiverName"));

        // Id 99 matches no stored receiver, so the update is refused with the server's message.
        info.receiverId = 99;
        BaseActivity failed = screen(new Intent().putExtra("IsModify", true).putExtra("ReceiverInfo", info), 213);
        failed.findViewById(R.id.address_form_save).performClick();
        assertEquals("No such address", dialogMessage());
        // The same info without IsModify goes down the add path. With the token emptied, the
        // server answers "Please log in".
        BaseActivity added = screen(new Intent().putExtra("ReceiverInfo", info), 213);
        ApiUrlHelper.userToken = "";
        added.findViewById(R.id.address_form_save).performClick();
        assertEquals("Please log in", dialogMessage());
        // A refused save leaves the form open on both paths.
        assertFalse(failed.isFinishing() || added.isFinishing());
    }

    @Test
    public void addressDetailEditsAndSetsTheDefault() throws Exception {
        JSONArray receivers = server.data.getJSONArray("receivers");
        // Adds a copy of the first receiver as id 2, named Ann and not the default, so that
        // setting the default has something to move.
        receivers.put(new JSONObject(receivers.getJSONObject(0).toString()).put("receiverId", 2).put("receiverName", "Ann").put("isDefault", false));
        BaseActivity host = screen(new Intent(), 0);
        ActionItem item = new ActionItem();
        item.actionType = 760;
        // The ReceiverID parameter selects which receiver the detail loads.
        item.actionParam = "&ReceiverID=2";
        ActionDispatcher.dispatch(host, item, null);
        // The started Intent already carries the dispatched item, so screen() keeps it and the 760
        // argument goes unused.
        BaseActivity detail = screen(shadowOf(host).getNextStartedActivity(), 760);
        // The detail loads in the background, so the test waits until the name appears.
        waitFor(() -> text(detail, R.id.address_detail_name).equals("Ann"));
        assertEquals("Zhejiang Hangzhou Xihu 8 Lake Road", text(detail, R.id.address_detail_address));

        detail.findViewById(R.id.address_detail_edit).performClick();
        // Edit opens the form (type 213) in modify mode and passes it the shown receiver.
        ShadowActivity.IntentForResult edit = started(detail);
        assertTrue(edit.intent.getBooleanExtra("IsModify", false));
        assertEquals(213, ((ActionItem) edit.intent.getSerializableExtra("ActionItem")).actionType);
        ReceiverInfo edited = (ReceiverInfo) edit.intent.getSerializableExtra("ReceiverInfo");
        edited.receiverName = "Ann Lee";
        // A 10001 result with the edited receiver updates the shown name.
        shadowOf(detail).receiveResult(edit.intent, 10001, new Intent().putExtra("ReceiverInfo", edited));
        assertEquals("Ann Lee", text(detail, R.id.address_detail_name));

        // Setting the default finishes the detail with 10003. The server moves isDefault from
        // receiver 0 to receiver 2.
        detail.findViewById(R.id.address_detail_set_default).performClick();
        waitFor(detail::isFinishing);
        assertEquals(10003, shadowOf(detail).getResultCode());
        assertTrue(receivers.getJSONObject(1).getBoolean("isDefault"));
        assertFalse(receivers.getJSONObject(0).getBoolean("isDefault"));
    }

    @Test
    public void addressDetailShowsTheServerMessages() throws Exception {
        // Opened without a ReceiverID parameter, the detail still loads and shows "Demo User".
        BaseActivity detail = screen(new Intent(), 760);
        waitFor(() -> text(detail, R.id.address_detail_name).equals("Demo User"));
        // Emptying the receivers after the load makes the set-default call find no address. The
        // detail shows the server's message and stays open, and a new detail then fails its own
        // load with the same message.
        server.data.put("receivers", new JSONArray());
        detail.findViewById(R.id.address_detail_set_default).performClick();
        assertEquals("No such address", dialogMessage());
        assertFalse(detail.isFinishing());
        screen(new Intent(), 760);
        assertEquals("No such address", dialogMessage());
    }
}
