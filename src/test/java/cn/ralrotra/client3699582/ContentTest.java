/*
 * Drives the article, module page, action form and shake screens of BaseActivity under Robolectric
 * against the stub server held in the inherited server field. Each test opens a screen through
 * open, which logs in and sets the API token before the activity is built. It then polls view
 * state with waitFor until the background loads have settled. Failure paths stop the server,
 * capture the error dialog with dialog(), call restartServer, and press a button to check either a
 * retry or a finished screen. Because dialog() resets the shadow after each capture, the next call
 * waits for a newly shown dialog.
 */
package cn.ralrotra.client3699582;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.view.ActionView;
import cn.ralrotra.client3699582.view.CShakeView;
import cn.ralrotra.client3699582.view.ContentShowView;
import cn.ralrotra.client3699582.view.ModulePageView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiUrlHelper;
import unnamed.AppModel;
import unnamed.InputItemLayout;
import unnamed.LabeledRowLayout;

/** The content pages: article, module page, action form and shake, against the server stand-in. */
public class ContentTest extends AppTest {

    /**
     * The token must be set before setup(), because the screen starts loading during setup; the
     * item is parsed from a lenient JSON literal and passed as the ActionItem extra.
     */
    private BaseActivity open(String item) throws Exception {
        login("demo-token");
        ApiUrlHelper.userToken = "demo-token";
        return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", new ActionItem(new JSONObject(item)))).setup().get();
    }

    private static String page(ContentShowView view) {
        // Returns an empty string before any load, so contains checks fail and polling continues
        // instead of throwing.
        return shadowOf(view.webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(view.webView).getLastLoadDataWithBaseURL().data;
    }

    private static void waitForPage(ContentShowView view, String text) throws Exception {
        // Requiring loading to be false as well keeps a test from acting on a page whose load is
        // still running.
        waitFor(() -> page(view).contains(text) && !view.loading);
    }

    /** The next dialog shown. */
    private static AlertDialog dialog() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clearing the latest dialog here makes the next dialog() call wait for a new one rather
        // than return this one again.
        ShadowAlertDialog.reset();
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs the work posted by the button's listener before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Points the app at a new stand-in, as after the server went down and came back. */
    private void restartServer() throws Exception {
        // A new server is started and its URL is stored as the ServerUrl setting; commit writes
        // synchronously, so the next request goes to the new server.
        server = stubserver.StubServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("ServerUrl", server.url()).commit();
    }

    @Test
    public void articleLoadsAndItsMenuTogglesReloadIt() throws Exception {
        // actionType 10 with sourceId a1 puts the article view as the first child of
        // contentLayout.
        BaseActivity screen = open("{actionType: 10, sourceId: 'a1'}");
        ContentShowView view = (ContentShowView) screen.contentLayout.getChildAt(0);
        waitForPage(view, "Our new spring range");
        assertEquals("Spring catalogue", screen.titleText.getText().toString());
        // The first render leaves out script tags and uses 14px text.
        assertTrue(!page(view).contains("<script>") && page(view).contains("font-size:14px"));
        RoboMenu menu = new RoboMenu(screen);
        screen.onPrepareOptionsMenu(menu);
        // Each click below is checked by its effect on the rendered HTML. Item 0 turns the
        // background black and renames itself to the day mode string, and entry 2 of item 1's list
        // gives 22px text. Item 2 adds data-src attributes, item 3 lets script tags through, and
        // item 4 starts an activity for the article's web address.
        assertEquals(6, menu.size());

        ((RoboMenuItem) menu.getItem(0)).click();
        waitForPage(view, "background:#000000");
        assertEquals(screen.getString(R.string.daymode), menu.getItem(0).getTitle());
        ((RoboMenuItem) menu.getItem(1)).click();
        shadowOf(dialog()).clickOnItem(2);
        assertTrue(page(view).contains("font-size:22px"));
        ((RoboMenuItem) menu.getItem(2)).click();
        waitForPage(view, "data-src=");
        ((RoboMenuItem) menu.getItem(3)).click();
        waitForPage(view, "<script>");
        ((RoboMenuItem) menu.getItem(4)).click();
        assertEquals("https://shop.example.com/news/spring", shadowOf(screen).getNextStartedActivity().getDataString());
        // onAction reloads the existing web view, so exactly one reload call is recorded.
        screen.onAction();
        assertEquals(1, shadowOf(view.webView).getReloadInvocations());
    }

    @Test
    public void articleFailuresOfferRetry() throws Exception {
        // Loading a3 first fails with a two-entry dialog; after the second stored article is
        // renamed to a3, entry 0 retries and the summer text loads.
        BaseActivity screen = open("{actionType: 10, sourceId: 'a3'}");
        ContentShowView view = (ContentShowView) screen.contentLayout.getChildAt(0);
        AlertDialog failed = dialog();
        assertEquals(2, shadowOf(failed).getItems().length);
        server.data.getJSONArray("articles").getJSONObject(1).put("sourceId", "a3");
        shadowOf(failed).clickOnItem(0);
        waitForPage(view, "Light fabrics");

        // While the server is down, a refresh shows an error dialog and leaves webcontent empty.
        // The restarted server begins with its own data, so the article is renamed to a3 again
        // before the positive button retries.
        server.stop();
        view.findViewById(R.id.contentRefresh).performClick();
        AlertDialog error = dialog();
        assertEquals(0, view.webcontent.length());
        restartServer();
        server.data.getJSONArray("articles").getJSONObject(1).put("sourceId", "a3");
        click(error, BUTTON_POSITIVE);
        waitFor(() -> view.webcontent.length() > 0 && !view.loading);
        // On a second failure the negative button finishes the screen instead of retrying.
        server.stop();
        view.findViewById(R.id.contentRefresh).performClick();
        click(dialog(), BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void articleLinksBackForwardAndToolBar() throws Exception {
        BaseActivity screen = open("{actionType: 10, sourceId: 'a1'}");
        ContentShowView view = (ContentShowView) screen.contentLayout.getChildAt(0);
        waitForPage(view, "spring range");
        // Returning true means the view loads the link itself, which puts the spring page on its
        // back history so Back and Forward can move between the two pages.
        assertTrue(shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, "https://shop.example.com/news/summer"));
        waitForPage(view, "Light fabrics");
        view.findViewById(R.id.contentBack).performClick();
        waitForPage(view, "spring range");
        view.findViewById(R.id.contentForward).performClick();
        waitForPage(view, "Light fabrics");

        // Dragging the tool bar by 3px leaves it in place, while a 100px upward drag moves it, and
        // the menu with it, by exactly 100.
        View tool = view.findViewById(R.id.contentTool);
        int top = tool.getTop();
        touch(tool, MotionEvent.ACTION_DOWN, 300);
        touch(tool, MotionEvent.ACTION_MOVE, 297);
        assertEquals(top, tool.getTop());
        touch(tool, MotionEvent.ACTION_MOVE, 200);
        assertEquals(top - 100, tool.getTop());
        assertEquals(tool.getTop(), view.menu.getTop());
        // The release ends the drag without navigating, so both history entries remain.
        touch(tool, MotionEvent.ACTION_UP, 200);
        assertEquals(2, view.historyback.size());
        // A press and release only 2px apart count as a tap, which takes the view back to the
        // spring page.
        touch(tool, MotionEvent.ACTION_DOWN, 200);
        touch(tool, MotionEvent.ACTION_UP, 202);
        waitForPage(view, "spring range");
        view.findViewById(R.id.contentShare).performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Back with nothing left in the history finishes the screen.
        view.findViewById(R.id.contentBack).performClick();
        assertTrue(screen.isFinishing());
    }

    private static void touch(View view, int action, float y) {
        // Builds an event at x 10 and the given y, and dispatches it straight to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    @Test
    public void modulePageOpensAsScreenInlineAndForResult() throws Exception {
        // The host screen has only a title; dispatching actionType 11 from it starts a new
        // activity instead of embedding the page.
        BaseActivity home = open("{title: 'Home'}");
        ActionDispatcher.dispatch(home, new ActionItem(new JSONObject("{actionType: 11, apiName: 'discover'}")), null);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup modules = ModulePageView.getContentLayout((ModulePageView) screen.contentLayout.getChildAt(0));
        // The module background turns into a bitmap once loaded, and the test uses that as the
        // sign that the page has been built.
        waitFor(() -> modules.getBackground() instanceof BitmapDrawable);
        assertEquals(4, modules.getChildCount());
        assertEquals("Feedback", ((LabeledRowLayout) modules.getChildAt(1)).label.getText().toString());

        // The first module starts an activity for result with code 60234. Delivering a result with
        // code 0 reloads the list, which had been cleared, back to four rows.
        modules.getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(60234, started.requestCode);
        modules.removeAllViews();
        shadowOf(screen).receiveResult(started.intent, 0, null);
        waitFor(() -> modules.getChildCount() == 4);

        // With -1 and a parent layout, open adds the page as a second child of contentLayout
        // instead of starting an activity.
        ActionDispatcher.open(screen, new ActionItem(new JSONObject("{actionType: 11, apiName: 'about'}")), -1, null, screen.contentLayout, new RelativeLayout.LayoutParams(-1, -1));
        waitFor(() -> screen.contentLayout.getChildCount() == 2);
        WebView web = ModulePageView.getWebView((ModulePageView) screen.contentLayout.getChildAt(1));
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("About us"));
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void modulePageLinksRouteAndDownloadsAskFirst() throws Exception {
        BaseActivity screen = open("{actionType: 11, apiName: 'about'}");
        // Installs the server's app model so the actiongroup:1 link below resolves to an item
        // titled News.
        MyApplication.instance.model = new AppModel(server.data.getJSONObject("appModel"));
        waitFor(() -> screen.contentLayout.getChildCount() == 1);
        WebView web = ModulePageView.getWebView((ModulePageView) screen.contentLayout.getChildAt(0));
        // A mailto link is consumed and handed to another activity, while a plain https link
        // returns false and stays in the web view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:shop@example.com"));
        assertEquals("mailto:shop@example.com", shadowOf(screen).getNextStartedActivity().getDataString());
        assertTrue(!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:1");
        assertEquals("News", ((ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem")).title);

        // The download listener starts nothing directly; only the positive button of its
        // confirmation dialog starts a view intent for the file URL.
        shadowOf(web).getDownloadListener().onDownloadStart("https://www.example.com/catalogue.pdf", "", "", "application/pdf", 10);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        click(dialog(), BUTTON_POSITIVE);
        assertEquals("https://www.example.com/catalogue.pdf", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void modulePageFailuresOfferRetry() throws Exception {
        BaseActivity screen = open("{actionType: 11, apiName: 'discover'}");
        waitFor(() -> screen.contentLayout.getChildCount() == 1);
        ViewGroup modules = ModulePageView.getContentLayout((ModulePageView) screen.contentLayout.getChildAt(0));
        waitFor(() -> modules.getChildCount() == 4);
        // Removing the discover page makes the reload fail with a not-available list dialog;
        // putting it back and choosing entry 0 retries the load.
        JSONObject discover = (JSONObject) server.data.getJSONObject("modulePages").remove("discover");
        modules.removeAllViews();
        screen.onAction();
        AlertDialog failed = dialog();
        assertEquals("This page is not available.", String.valueOf(shadowOf(failed).getTitle()));
        server.data.getJSONObject("modulePages").put("discover", discover);
        shadowOf(failed).clickOnItem(0);
        waitFor(() -> modules.getChildCount() == 4);

        // With the server down, a different error dialog appears, and its positive button retries
        // after the restart.
        server.stop();
        modules.removeAllViews();
        screen.onAction();
        AlertDialog error = dialog();
        restartServer();
        click(error, BUTTON_POSITIVE);
        waitFor(() -> modules.getChildCount() == 4);
    }

    @Test
    public void actionFormShowsRowsLimitsInputAndSends() throws Exception {
        BaseActivity screen = open("{actionType: 12, url: 'feedback'}");
        // actionType 12 with url feedback builds an ActionView whose first child holds the form
        // rows.
        ViewGroup rows = (ViewGroup) ((ActionView) screen.contentLayout.getChildAt(0)).getChildAt(0);
        waitFor(() -> rows.getChildCount() == 4);
        // The first row's icon opens the image popup and passes the icon path as SourceID.
        rows.getChildAt(0).findViewById(R.id.flowActionIcon).performClick();
        Intent popup = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageViewDialogActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("/images/feedback_48x48.png", popup.getStringExtra("SourceID"));
        InputItemLayout input = (InputItemLayout) rows.getChildAt(1);
        // A 145-character text is cut to 140 and the counter turns opaque red at the limit; a
        // 10-character text then shows 10/140.
        input.input.setText(new String(new char[145]).replace('\0', 'x'));
        assertEquals(140, input.input.getText().length());
        assertEquals(0xFFFF0000, input.counter.getCurrentTextColor());
        input.input.setText("Great shop");
        assertEquals("10/140", input.counter.getText().toString());
        // After the check box on row 2 is clicked and the form is sent, the rows collapse to a
        // single header containing no. 1. The server then stores the content with a null user.
        rows.getChildAt(2).findViewById(R.id.flowCheckBox).performClick();
        input.button.performClick();
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(((TextView) ((ViewGroup) rows.getChildAt(0).findViewById(R.id.flowActionHeader)).getChildAt(0)).getText().toString().contains("no. 1"));
        JSONObject sent = server.data.getJSONArray("feedback").getJSONObject(0);
        assertTrue(sent.getString("content").equals("Great shop") && sent.isNull("user"));
    }

    @Test
    public void actionFormFailuresShowTheirDialogs() throws Exception {
        BaseActivity screen = open("{actionType: 12, url: 'feedback'}");
        ViewGroup rows = (ViewGroup) ((ActionView) screen.contentLayout.getChildAt(0)).getChildAt(0);
        waitFor(() -> rows.getChildCount() == 4);
        InputItemLayout input = (InputItemLayout) rows.getChildAt(1);
        // Sending an empty field shows a two-entry result dialog, and entry 0 leads to a further
        // dialog kept as again.
        input.button.performClick();
        AlertDialog result = dialog();
        assertEquals("Please write your feedback first.", String.valueOf(shadowOf(result).getTitle()));
        assertEquals(2, shadowOf(result).getItems().length);
        shadowOf(result).clickOnItem(0);
        AlertDialog again = dialog();

        // With the server down the send shows an error, and its positive button resends after the
        // restart, collapsing the form to its result row.
        server.stop();
        input.input.setText("Fine");
        input.button.performClick();
        AlertDialog error = dialog();
        restartServer();
        click(error, BUTTON_POSITIVE);
        waitFor(() -> rows.getChildCount() == 1);
        // Entry 1 of the dialog kept earlier finishes the screen.
        shadowOf(again).clickOnItem(1);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shakeAsksTheServerAndOffersTheFirstAction() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer has to be registered before the screen opens, so that the shake view
        // finds a sensor when it starts listening.
        shadowOf(sensors).addSensor(accelerometer);
        BaseActivity screen = open("{actionType: 13}");
        CShakeView shake = (CShakeView) screen.contentLayout.getChildAt(0);
        // A reading of 12, 9, 9 triggers the shake request, and the message field shows the
        // server's answer.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {12, 9, 9}).build());
        waitFor(() -> shake.message.getText().length() > 0);
        assertEquals("You won a coupon: 10% off your next order.", shake.message.getText().toString());
        shake.button.performClick();
        // The button starts the first offered action, whose type is 10.
        assertEquals(10, ((ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);

        server.stop();
        // Once the server has stopped, a shake shows a dialog carrying the shake_error string.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {12, 9, 9}).build());
        assertEquals(screen.getString(R.string.shake_error), String.valueOf(shadowOf(dialog()).getMessage()));
    }
}
