/*
 * Opens the app's web, picture, media, file, album and share screens under Robolectric and checks
 * how each one answers clicks, touches, keys, activity results and load errors. Screens that
 * belong to a menu item are reached the way the app reaches them: openMenuItem logs in, starts
 * main, waits for its model and dispatches the matching menu item, and the test then builds the
 * screen from the intent that main started. Other screens get an intent built directly with the
 * extras they read. Tests advance the main looper with idle or idleFor where a screen posts or
 * delays work, and use waitFor where results depend on loads.
 */
package cn.ralrotra.client3699582;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ralrotra.client3699582.view.BaseMenuBar;
import cn.ralrotra.client3699582.view.InnerWebView;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.InnerItem;

/** The web, picture and media screens, opened as the app opens them. */
public class WebMediaTest extends AppTest {

    /** Starts the app with the seed model and opens its menu item of the type; returns that screen's intent. */
    private Intent openMenuItem(int type) throws Exception {
        login("demo-token");
        // The menu items come from the model main loads, so the dispatch has to wait until that
        // model exists.
        main home = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> main.getModel(home) != null);
        // Dispatches each menu item of the type and returns the next queued start, or null when no
        // item has that type.
        for (ActionItem item : MyApplication.instance.model.menuItems) {
            if (item.actionType == type) {
                ActionDispatcher.dispatch(home, item, null);
            }
        }
        return shadowOf(home).getNextStartedActivity();
    }

    private HtmlModeActivity startHtmlMode() throws Exception {
        // Type 300 is the html-mode item; the wait covers both the web view's creation and the
        // activity's own loading, and the dialog reset makes later dialog counts start from zero.
        HtmlModeActivity activity = Robolectric.buildActivity(HtmlModeActivity.class, openMenuItem(300)).setup().get();
        waitFor(() -> activity.webView != null && HtmlModeActivity.isFinished(activity));
        ShadowDialog.reset();
        return activity;
    }

    private InnerWebView openInnerWebView() throws Exception {
        // Type 301 puts an InnerWebView into contentLayout.
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, openMenuItem(301)).setup().get();
        return (InnerWebView) screen.contentLayout.getChildAt(0);
    }

    private static void touch(View view, int action) {
        // A touch at (10, 10) in the view's own coordinates, with zero times and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String startedTitle(android.app.Activity activity) throws Exception {
        // Waits for a start, removes it from the queue and returns the title of its ActionItem.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).title;
    }

    @Test
    public void htmlModeShowsItsAdvertThenItsPage() throws Exception {
        HtmlModeActivity activity = startHtmlMode();
        // The reader page loads from the server with Name=reader, and a JavaScript interface is
        // registered as "zhuievent".
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().equals(server.url() + "/web/Page.html?Name=reader"));
        assertNotNull(shadowOf(activity.webView).getJavascriptInterface("zhuievent"));
        // The root layout is the advert overlay; tapping its image hides it and opens the advert's
        // target, titled "Offer".
        View advert = HtmlModeActivity.getRootLayout(activity);
        assertEquals(View.VISIBLE, advert.getVisibility());
        ((ImageView) HtmlModeActivity.getRootLayout(activity).getChildAt(0)).performClick();
        assertEquals(View.GONE, advert.getVisibility());
        assertEquals("Offer", startedTitle(activity));
    }

    @Test
    public void htmlModeAdvertFadesAndTheBarWorks() throws Exception {
        HtmlModeActivity activity = startHtmlMode();
        WebView web = activity.webView;
        // Three seconds of clock are enough for the advert to go away without a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, HtmlModeActivity.getRootLayout(activity).getVisibility());
        HtmlModeActivity.getRefreshButton(activity).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // Marks the history as able to go back before back is pressed.
        shadowOf(web).setCanGoBack(true);
        HtmlModeActivity.getBackButton(activity).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // The floating menu: a touch on the page trades the bar for the floating buttons, a tap on one brings it back.
        touch(web, MotionEvent.ACTION_DOWN);
        assertEquals(View.GONE, HtmlModeActivity.getBottomBar(activity).getVisibility());
        assertEquals(View.VISIBLE, HtmlModeActivity.getShareButton(activity).getVisibility());
        touch(HtmlModeActivity.getShareButton(activity), MotionEvent.ACTION_DOWN);
        touch(HtmlModeActivity.getShareButton(activity), MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, HtmlModeActivity.getBottomBar(activity).getVisibility());
        assertEquals(View.GONE, HtmlModeActivity.getCloseButton(activity).getVisibility());
    }

    @Test
    public void htmlModeCloseButtonDragsOverThePage() throws Exception {
        HtmlModeActivity activity = startHtmlMode();
        ImageView close = HtmlModeActivity.getCloseButton(activity);
        int top = close.getTop();
        // Dragging from y 200 to y 140 moves the close button up by 60 px, and the share button
        // with it.
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 140, 0));
        assertEquals(top - 60, close.getTop());
        assertEquals(top - 60, HtmlModeActivity.getShareButton(activity).getTop());
        // A drag far below the screen still leaves the button inside its parent.
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 1000, 0));
        assertTrue(close.getBottom() <= ((View) close.getParent()).getHeight());
    }

    @Test
    public void htmlModeBackKeyAndResultCodes() throws Exception {
        HtmlModeActivity activity = startHtmlMode();
        // With request 60234, result 2 reloads the page, 7 restarts the home with CLEAR_TOP and
        // SINGLE_TOP, and 8 starts a screen with RELOAD set.
        activity.onActivityResult(60234, 2, null);
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        activity.onActivityResult(60234, 7, null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        activity.onActivityResult(60234, 8, null);
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("RELOAD", false));
        // The back key starts main from the application context and finishes this activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // After the back key, result 6 sets this activity's own result code to 2.
        activity.onActivityResult(60234, 6, null);
        assertEquals(2, shadowOf(activity).getResultCode());
    }

    @Test
    public void closeAsksOnceAndLeavesTheAppOnlyWhenConfirmed() throws Exception {
        HtmlModeActivity activity = startHtmlMode();
        ImageView close = HtmlModeActivity.getCloseButton(activity);
        // A tap on the close button, down then up, shows exactly one exit dialog; its negative
        // button closes it and the activity stays open.
        touch(close, MotionEvent.ACTION_DOWN);
        touch(close, MotionEvent.ACTION_UP);
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        // A click shows the exit dialog again.
        close.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        SecurityManager before = System.getSecurityManager();
        // This manager allows every permission but turns System.exit into a SecurityException, so
        // the test sees an exit with status 0 without the JVM stopping; finally puts the earlier
        // manager back.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The activity is also finishing once the exit has been confirmed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void innerWebViewLoadsItsPageAndRoutesLinks() throws Exception {
        InnerWebView web = openInnerWebView();
        // The help page loads with Name=help; the client lets server pages load in the view but
        // handles "action:" and "actiongroup:" links itself.
        assertEquals(server.url() + "/web/Page.html?Name=help", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, server.url() + "/web/Page.html?Name=offer"));
        assertTrue(client.shouldOverrideUrlLoading(web, "action:0"));
        // action:0 starts a screen titled "About", and actiongroup:2 starts one whose InnerItem
        // group holds three items.
        assertEquals("About", startedTitle(web.context));
        client.shouldOverrideUrlLoading(web, "actiongroup:2");
        assertEquals(3, ((InnerItem) shadowOf(web.context).getNextStartedActivity().getSerializableExtra("InnerItem")).group.items.size());
        client.doUpdateVisitedHistory(web, server.url() + "/web/Page.html?Name=offer", false);
        client.doUpdateVisitedHistory(web, server.url() + "/Jump.aspx?to=1", false);
        client.doUpdateVisitedHistory(web, "http://example.com/Jump.aspx?to=1", false);
        // The three visited URLs leave two entries in historyback.
        assertEquals(2, web.historyback.size());
        client.onPageFinished(web, server.url() + "/web/Page.html?Name=offer");
        // Once a page has finished, network images are no longer blocked.
        assertFalse(web.getSettings().getBlockNetworkImage());
        // A load error shows the error's description in a toast.
        client.onReceivedError(web, -2, "host not found", "http://example.com/");
        idle();
        assertEquals("Failed to open: host not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void innerWebViewAsksForDownloadsAndAnswersAlertsAndFileChoosing() throws Exception {
        InnerWebView web = openInnerWebView();
        // A download asks first; confirming starts an activity whose data is the file's URL.
        shadowOf(web).getDownloadListener().onDownloadStart("http://example.com/a.pdf", "", "", "application/pdf", 10);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("http://example.com/a.pdf", shadowOf(web.context).getNextStartedActivity().getDataString());
        JsResult alert = Shadow.newInstanceOf(JsResult.class);
        // The page's alert shows its message in a dialog, and the JsResult is cancelled.
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "Hello", alert);
        assertEquals("Hello", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertTrue(shadowOf(alert).wasCancelled());
        // The array keeps what the chooser callback receives; the chooser starts with request code
        // 1, and a result for request 1 passes the picked Uri back through that callback.
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> picked[0] = uris;
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        assertEquals(1, shadowOf(web.context).getNextStartedActivityForResult().requestCode);
        ((BaseActivity) web.context).onActivityResult(1, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
        assertEquals("file:///sdcard/a.png", picked[0][0].toString());
    }

    @Test
    public void imagePopupShowsThePictureAndOpensTheViewer() throws Exception {
        ImageViewDialogActivity popup = Robolectric.buildActivity(ImageViewDialogActivity.class, new Intent().putExtra("SourceID", "1")).setup().get();
        ImageView image = popup.findViewById(R.id.imageView);
        // The picture is scaled to four fifths of the display width, for example 500 * 4 / 5 = 400
        // px; waitFor covers the image load.
        int width = popup.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width);
        // A touch anywhere on the popup finishes it; the close button then starts
        // ImageViewerActivity with the same SourceID.
        popup.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(popup.isFinishing());
        popup.findViewById(R.id.closeButton).performClick();
        Intent viewer = shadowOf(popup).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("1", viewer.getStringExtra("SourceID"));
    }

    @Test
    public void viewerShowsTheSourcePicturesAndItsMenu() throws Exception {
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, new Intent().putExtra("SourceID", "1")).setup().get();
        // The viewer loads an HTML page built from the pictures of source 1 through
        // loadDataWithBaseURL, and the page holds each picture's URL.
        waitFor(() -> shadowOf(viewer.webView).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(viewer.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains(server.url() + "/images/news1_320x240.png") && page.contains("news2_320x240.png"));
        viewer.findViewById(R.id.viewerAction).performClick();
        assertTrue(BaseMenuBar.isOpen(viewer.menu));
        GridView menu = viewer.menu.findViewById(R.id.menuGrid);
        // After source 1's pictures change on the server, menu item 1 reloads the page with the
        // new picture, and item 0 starts main.
        server.data.getJSONObject("sourceImages").put("1", new JSONArray().put("/images/news3_320x240.png"));
        menu.getAdapter().getView(1, null, menu).performClick();
        waitFor(() -> shadowOf(viewer.webView).getLastLoadDataWithBaseURL().data.contains("news3_320x240.png"));
        menu.getAdapter().getView(0, null, menu).performClick();
        assertEquals(main.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        viewer.findViewById(R.id.viewerClose).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewerToastsALoadError() throws Exception {
        Robolectric.buildActivity(ImageViewerActivity.class, new Intent().putExtra("SourceID", "9")).setup();
        // Source 9 has no pictures, so the server's error text appears in a toast after "Failed to
        // open: ".
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed to open: This source has no pictures", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mediaPlayerPlaysPausesSeeksAndCloses() throws Exception {
        Intent intent = openMenuItem(302);
        // Registers a 3000 ms medium at the film's URL, so that the player can prepare and play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/web/Media.wav?Name=film"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        idle();
        MediaPlayer media = MediaPlayerActivity.getPlayer(player);
        assertTrue(media.isPlaying());
        assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(player).getVisibility());
        // After 1.5 s of clock the time text reads 0:01 of 0:03 and the seek bar 50, that is 1500
        // of 3000 ms on a scale of 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TextView time = MediaPlayerActivity.getTimeText(player);
        waitFor(() -> time.getText().toString().equals("0:01 / 0:03"));
        assertEquals(50, MediaPlayerActivity.getSeekBar(player).getProgress());
        // The play button pauses a medium that is playing.
        MediaPlayerActivity.getPlayButton(player).performClick();
        assertFalse(media.isPlaying());
        SeekBar seekBar = MediaPlayerActivity.getSeekBar(player);
        // A user change to 20 seeks to 20% of 3000 ms, which is 600 ms.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 20, true);
        idle();
        assertEquals(600, media.getCurrentPosition());
        player.findViewById(R.id.mediaClose).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void fileListShowsAFolderAndOpensItsFolders() throws Exception {
        // A temporary folder with one subfolder, docs, and one file, a.txt; dispatching type 303
        // with its path starts FileListActivity.
        File folder = Files.createTempDirectory("files").toFile();
        new File(folder, "docs").mkdir();
        new File(folder, "a.txt").createNewFile();
        ActionItem item = new ActionItem();
        item.actionType = 303;
        item.actionParam = folder.getPath();
        ActionDispatcher.dispatch(RuntimeEnvironment.getApplication(), item, null);
        FileListActivity files = Robolectric.buildActivity(FileListActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListView list = files.listView;
        assertEquals(folder.getPath(), files.titleText.getText().toString());
        // The folder lists three rows, and row 2 is the subfolder, shown with a trailing slash.
        assertEquals("docs/", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());
        // Clicking the subfolder moves into docs, which lists one row; clicking that row brings
        // back the first folder's three rows.
        list.performItemClick(null, 2, 2);
        assertEquals(new File(folder, "docs").getPath(), files.titleText.getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void albumNumbersItsPicturesAndClosesOnASwipeFromTheFirst() throws Exception {
        String[] pictures = {"/images/p1_300x200.png", "/images/p2_300x200.png", "/images/p3_300x200.png"};
        // The album opens with three pictures, and its title shows the selected index plus one
        // over the count.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, new Intent().putExtra("isExtends", true).putExtra("piclist", pictures)).setup().get();
        Gallery gallery = AlbumActivity.getGallery(album);
        assertEquals(3, gallery.getAdapter().getCount());
        assertEquals("1/3", AlbumActivity.getTitleView(album).getText().toString());
        View cell = gallery.getAdapter().getView(0, null, gallery);
        // Each cell's image is exactly album.imageWidth wide.
        assertEquals(album.imageWidth, cell.findViewById(R.id.album_item_image).getLayoutParams().width);
        // Selecting index 2 shows "3/3"; a swipe right closes the album only while the first
        // picture is selected.
        gallery.getOnItemSelectedListener().onItemSelected(gallery, null, 2, 2);
        assertEquals("3/3", AlbumActivity.getTitleView(album).getText().toString());
        swipeRight(album);
        assertFalse(album.isFinishing());
        gallery.getOnItemSelectedListener().onItemSelected(gallery, null, 0, 0);
        swipeRight(album);
        assertTrue(album.isFinishing());
    }

    @Test
    public void albumShowsAnEmptyPathAsAnEmptyPicture() throws Exception {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, new Intent().putExtra("isExtends", true).putExtra("piclist", new String[] {"", "/images/p2_300x200.png"})).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The empty path still becomes a gallery child, so both entries are laid out.
        assertEquals(2, AlbumActivity.getGallery(album).getChildCount());
    }

    private static void swipeRight(AlbumActivity album) {
        // A swipe right across nearly the whole screen: down at x 10, up at screenWidth - 10, with
        // 10 px of vertical drift.
        album.contentLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        album.contentLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, album.screenWidth - 10, 110, 0));
    }

    @Test
    public void shareSendsTheTitleAndLinkThroughTheSystem() throws Exception {
        ActionItem item = new ActionItem();
        item.sourceId = "5";
        // Sharing starts the system chooser right away and then finishes; the text sent is the
        // title, a space and the share link for the item's source id 5.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("ActionItem", item).putExtra("Title", "About us")).setup().get();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("About us " + server.url() + "/web/Share.json?SourceID=5", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.isFinishing());
    }
}
