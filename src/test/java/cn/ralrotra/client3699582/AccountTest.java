/*
 * Drives the account screens under Robolectric against the stub server set up in AppTest. The
 * screens covered are password and phone login, the login page's links, password and username
 * changes, the account menu, user info and the personal centre. Each test sets the token or stored
 * login it needs, clicks the real views, and uses waitFor to let background loads finish. It then
 * checks toasts, alerts, started activities, the "login" preferences and the stub's data.
 */
package cn.ralrotra.client3699582;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiUrlHelper;

public class AccountTest extends AppTest {

    /**
     * Builds an action with only its type set. In these tests 400 opens the phone login, 401 user
     * info and 200009 the personal centre.
     */
    private static ActionItem item(int type) {
        ActionItem item = new ActionItem();
        item.actionType = type;
        return item;
    }

    /**
     * setup runs the activity through to resumed, so its content exists before a test looks up
     * views.
     */
    private static ActivityController<BaseActivity> screen(Intent intent) {
        return Robolectric.buildActivity(BaseActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), BaseActivity.class)).setup();
    }

    /**
     * Mode 0 is private; the login screens keep token, username and password here.
     */
    private static SharedPreferences loginPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
    }

    /**
     * String.valueOf turns "no toast yet" into "null", so a comparison fails instead of throwing.
     */
    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginStoresTheLoginAndFinishes() throws Exception {
        // Cleared first, so the last check proves that the login set the token.
        ApiUrlHelper.userToken = "";
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.contentLayout;
        View submit = activity.findViewById(R.id.login_submit_textview);
        type(root, R.id.login_username_edittext, " demo ");
        // This click has no password and shows no toast. The single toast counted below is the
        // server's rejection; the successful login adds none.
        submit.performClick();
        type(root, R.id.login_password_edittext, "wrong");
        submit.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong username or password", toast());
        type(root, R.id.login_password_edittext, "123456");
        submit.performClick();
        waitFor(activity::isFinishing);
        assertEquals(1, ShadowToast.shownToastCount());
        // The padded " demo " is stored trimmed, and the token ends up both in the preferences and
        // in ApiUrlHelper.userToken.
        assertEquals("demo-token", loginPrefs().getString("loginstr", ""));
        assertEquals("demo", loginPrefs().getString("username", ""));
        assertEquals("demo-token", ApiUrlHelper.userToken);
    }

    @Test
    public void passwordLoginSendsThePasswordInTheBody() throws Exception {
        String[] body = new String[1];
        // Replaces the stub's login route to capture the raw body and reject, so no real account
        // is needed.
        server.on("/passport/UserLogin", request -> {
            body[0] = new String(request.body, "UTF-8");
            return StubServer.status(false, "Wrong username or password");
        });
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity.contentLayout, R.id.login_username_edittext, "demo");
        type(activity.contentLayout, R.id.login_password_edittext, "12 3&4");
        activity.findViewById(R.id.login_submit_textview).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // Form encoding turns "12 3&4" into 12+3%264 (space to '+', '&' to %26), and the body
        // holds only the p field.
        assertEquals("p=12+3%264", body[0]);
    }

    @Test
    public void sendCodeChecksThePhoneAsksTheServerAndCountsDown() throws Exception {
        BaseActivity activity = screen(new Intent().putExtra("ActionItem", item(400))).get();
        TextView send = activity.findViewById(R.id.weshop_login_sendcode);
        send.performClick();
        // No waitFor here: the empty-phone and ten-digit cases toast at once, before any request.
        assertEquals(activity.getString(R.string.prompt_Phone), toast());
        type(activity.contentLayout, R.id.weshop_login_phone, "1380000000");
        send.performClick();
        assertEquals(activity.getString(R.string.prompt_PhoneWrong), toast());
        // Eleven digits pass the local check and reach the server, whose refusal comes back as an
        // alert.
        type(activity.contentLayout, R.id.weshop_login_phone, "13900000000");
        send.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("This phone number is not registered", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The button stays disabled and counts down even though the server refused the number.
        assertFalse(send.isEnabled());
        waitFor(() -> send.getText().toString().startsWith("Resend ("));
        // The countdown doesn't hold up the app's other loads.
        ApiUrlHelper.userToken = "demo-token";
        BaseActivity info = screen(new Intent().putExtra("ActionItem", item(401))).get();
        waitFor(() -> info.contentLayout.getChildCount() > 0);
    }

    @Test
    public void phoneLoginChecksTheCode() throws Exception {
        BaseActivity activity = screen(new Intent().putExtra("ActionItem", item(400))).get();
        type(activity.contentLayout, R.id.weshop_login_phone, "13800000000");
        activity.findViewById(R.id.weshop_login_sendcode).performClick();
        // Waiting for the stub to store the code ensures the send finished before the code is read
        // back below.
        waitFor(() -> server.data.getJSONObject("phoneCodes").has("13800000000"));
        type(activity.contentLayout, R.id.weshop_login_code, "x");
        activity.findViewById(R.id.weshop_login_submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // A wrong code toasts and keeps the screen open; only the stored code finishes it and sets
        // MyApplication.currentUser.
        assertEquals("Wrong code", toast());
        assertFalse(activity.isFinishing());
        type(activity.contentLayout, R.id.weshop_login_code, server.data.getJSONObject("phoneCodes").getString("13800000000"));
        activity.findViewById(R.id.weshop_login_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("Logged in", toast());
        assertEquals("demo", MyApplication.currentUser.username);
    }

    @Test
    public void loginLinksOpenTheirArticleOrToast() throws Exception {
        login("demo-token");
        main home = Robolectric.buildActivity(main.class).setup().get();
        // The home screen's model has to be loaded before the login screen opens for the link
        // checks below.
        waitFor(() -> main.getModel(home) != null);
        BaseActivity activity = screen(new Intent().putExtra("ActionItem", item(400))).get();
        activity.findViewById(R.id.weshop_login_primary_link).performClick();
        // The primary link starts an article action: type 10, id 20, source "a2". The secondary
        // link starts nothing and toasts instead.
        ActionItem article = (ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
        assertEquals(10, article.actionType);
        assertEquals(20, article.actionId);
        assertEquals("a2", article.sourceId);
        activity.findViewById(R.id.weshop_login_secondary_link).performClick();
        assertEquals(activity.getString(R.string.login_link_unavailable), toast());
    }

    @Test
    public void changePasswordChecksTheOldOneAndClearsTheStoredOne() throws Exception {
        ApiUrlHelper.userToken = "demo-token";
        loginPrefs().edit().putString("password", "123456").commit();
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(activity.contentLayout, R.id.change_password_old_edittext, "bad");
        type(activity.contentLayout, R.id.change_password_new_edittext, "654321");
        activity.findViewById(R.id.change_password_submit_textview).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The old password is wrong", toast());
        type(activity.contentLayout, R.id.change_password_old_edittext, "123456");
        activity.findViewById(R.id.change_password_submit_textview).performClick();
        waitFor(activity::isFinishing);
        // The success toast is waited for on its own rather than read right after the finish.
        waitFor(() -> toast().equals("Password changed"));
        assertEquals("654321", server.findUser("demo-token").getString("password"));
        // A default of null tells a stored password cleared to "" apart from a removed key.
        assertEquals("", loginPrefs().getString("password", null));
    }

    @Test
    public void changeUsernameRenamesTheUser() throws Exception {
        ApiUrlHelper.userToken = "demo-token";
        ChangeUsernameActivity activity = Robolectric.buildActivity(ChangeUsernameActivity.class).setup().get();
        type(activity.contentLayout, R.id.change_username_username_edittext, "other");
        type(activity.contentLayout, R.id.change_username_newusername_edittext, "alice");
        activity.findViewById(R.id.change_username_submit_textview).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // A wrong current username is refused. The right one renames the user both on the stub and
        // in the preferences.
        assertEquals("The current username is wrong", toast());
        type(activity.contentLayout, R.id.change_username_username_edittext, "demo");
        activity.findViewById(R.id.change_username_submit_textview).performClick();
        waitFor(activity::isFinishing);
        waitFor(() -> toast().equals("Username changed"));
        assertEquals("alice", server.findUser("demo-token").getString("username"));
        assertEquals("alice", loginPrefs().getString("username", ""));
    }

    @Test
    public void manageAccountRowsOpenTheirScreens() throws Exception {
        ManageAccountActivity activity = Robolectric.buildActivity(ManageAccountActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.account_listview);
        Class[] screens = {ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Rows 0 to 3 open the screens in the array's order, each with isExtends set to true.
            list.performItemClick(null, i, i);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertTrue(started.getBooleanExtra("isExtends", false));
        }
    }

    @Test
    public void userInfoShowsTheLoggedInUserOrTheServerMessage() throws Exception {
        ApiUrlHelper.userToken = "demo-token";
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> activity.contentLayout.getChildCount() > 0);
        TextView name = (TextView) ((android.view.ViewGroup) activity.contentLayout.getChildAt(0)).getChildAt(0);
        // The header's first text is the pwd_username label followed by ": demo".
        assertEquals(activity.getString(R.string.pwd_username) + ": demo", name.getText().toString());

        ActionDispatcher.dispatch(activity, item(401), null);
        // The dispatch loads before starting a screen, so it is awaited with peek, which leaves
        // the intent for getNextStartedActivity to take.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        BaseActivity loaded = screen(shadowOf(activity).getNextStartedActivity()).get();
        assertEquals(1, loaded.contentLayout.getChildCount());

        ApiUrlHelper.userToken = "";
        // Without a token the same action ends in the server's "Please log in" alert instead of a
        // screen.
        ActionDispatcher.dispatch(activity, item(401), null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please log in", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void personalCentreShowsHeaderAndRowsAndReloadsAfterARowOpened() throws Exception {
        ApiUrlHelper.userToken = "demo-token";
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionItem page = item(200009);
        // The personal centre action carries its user through actionParam, appended as "&hpUid=1".
        page.actionParam = "&hpUid=1";
        ActionDispatcher.dispatch(host, page, null);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        ActivityController<BaseActivity> controller = screen(shadowOf(host).getNextStartedActivity());
        BaseActivity activity = controller.get();
        assertEquals("demo", ((TextView) activity.findViewById(R.id.personal_center_name)).getText().toString());
        assertEquals("Corner Shop", ((TextView) activity.findViewById(R.id.personal_center_row_name)).getText().toString());
        // The stub's first row is "Corner Shop" with a count of 2.
        assertEquals("2", ((TextView) activity.findViewById(R.id.personal_center_row_count)).getText().toString());

        activity.findViewById(R.id.personal_center_row_photo).performClick();
        assertEquals("Corner Shop", ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
        // The count is set to 0 on the stub after the row was opened, so only a reload can show
        // it.
        server.data.getJSONArray("personalCenter").getJSONObject(0).put("count", 0);
        // Pausing, losing focus, resuming and regaining focus triggers the reload. The view is
        // rebuilt, so the wait also checks that it exists again.
        controller.pause().windowFocusChanged(false).resume().windowFocusChanged(true);
        waitFor(() -> activity.findViewById(R.id.personal_center_row_count) != null
                && ((TextView) activity.findViewById(R.id.personal_center_row_count)).getText().toString().equals("0"));
        // With a count of 0 the row's badge is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.personal_center_row_badge).getVisibility());
    }
}
