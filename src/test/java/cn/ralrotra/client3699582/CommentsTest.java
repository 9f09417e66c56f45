/*
 * Covers the comment list (action type 731), the evaluation form (730), the album picker the form
 * opens, and friend dynamics (732). Each screen opens as a BaseActivity from an ActionItem and is
 * driven against the test server's comments data. Views are reached through static accessors on
 * the view classes or by child position, and server replies are awaited with waitFor. album()
 * registers a media-store provider so the picker has photos, and results between screens are
 * handed over by hand with receiveResult. Tests reach empty and refused replies by editing
 * server.data or by replacing a handler with server.on.
 */
package cn.ralrotra.client3699582;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Set;

import cn.ralrotra.client3699582.view.WeShopAlbumView;
import cn.ralrotra.client3699582.view.WeShopCommentListView;
import cn.ralrotra.client3699582.view.WeShopEvaluationView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiUrlHelper;

import stubserver.StubServer;

public class CommentsTest extends AppTest {

    /**
     * The comment list's URL for goods item 1 in shop 1, set as the ActionItem's url.
     */
    private static final String LIST = "/weshop/comment/WsCommentList.json?Type=goods&ItemID=1&ShopID=1";

    /**
     * The list, the sends and the dynamics all need a token;
     * friendDynamicsShowPicturesOrTextOpenedOrEmbedded empties it to reach the "Please log in"
     * reply.
     */
    @Before
    public void signIn() {
        ApiUrlHelper.userToken = "demo-token";
    }

    /**
     * commentOnly goes into the ActionItem unchanged; the evaluation tests set it to compare the
     * plain-comment path with the order path.
     */
    private static BaseActivity open(int type, String url, String param, boolean commentOnly) {
        ActionItem item = new ActionItem();
        item.actionType = type;
        item.url = url;
        item.actionParam = param;
        item.commentOnly = commentOnly;
        return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup().get();
    }

    private static String content(WeShopCommentListView view, int index) {
        return WeShopCommentListView.getComments(view).get(index).content;
    }

    /**
     * Unlike a resetting helper, this one leaves the latest dialog recorded, so a second call in
     * the same test would return the first dialog at once; each test here reads one message.
     */
    private static String dialogMessage() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** The device's pictures: count files, all in album "b1" (Camera), as the media store lists them. */
    private static void album(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            // Each file is real and 1 byte larger than the one before, so every path names an
            // existing, distinct picture.
            File file = File.createTempFile("pic", ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            out.write(new byte[20000 + i]);
            out.close();
            paths.add(file.getAbsolutePath());
        }
        // Every query returns one row per file, whatever its selection or order. The three values
        // fill the projection in order, so a query whose projection does not have three columns
        // would fail in addRow.
        ContentProvider provider = new ContentProvider() {
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                for (String path : paths) {
                    cursor.addRow(new Object[] {path, "b1", "Camera"});
                }
                return cursor;
            }

            public Bundle call(String method, String arg, Bundle extras) {
                return new Bundle();
            }

            public boolean onCreate() { return true; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        provider.attachInfo(RuntimeEnvironment.getApplication(), info);
        // Registers the provider under MediaStore's authority, so the app's media queries through
        // the content resolver reach it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
    }

    /** Opens the picker the way the evaluation's "add pictures" started it. */
    private static WeShopAlbumView picker(Intent started) {
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, started).setup().get();
        return (WeShopAlbumView) screen.contentLayout.getChildAt(0);
    }

    /**
     * Builds a cell with no parent. Position 0 is the camera cell and positions 1 onward are the
     * album's photos, as the tests' clicks show.
     */
    private static View pickerCell(WeShopAlbumView album, int position) {
        return WeShopAlbumView.getPickerAdapter(album).getView(position, null, null);
    }

    @Test
    public void commentListShowsAllOrOwnCommentsAndToastsAnEmptyList() throws Exception {
        BaseActivity screen = open(731, LIST, "", false);
        WeShopCommentListView view = (WeShopCommentListView) screen.contentLayout.getChildAt(0);
        ListView list = (ListView) view.getChildAt(1);
        // The list loads in the background; two comments are expected, with the second one's
        // author shown as "demo".
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Nice colour.", content(view, 0));
        assertEquals("demo", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.weshop_comment_name)).getText().toString());
        // The switch icon filters to the user's own comments: one comment, and the icon changes to
        // comment_switch_mine.
        WeShopCommentListView.getSwitchIcon(view).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1 && !WeShopCommentListView.getProgressDialog(view).isShowing());
        assertEquals("Fits well.", content(view, 0));
        assertEquals(R.drawable.comment_switch_mine, shadowOf(WeShopCommentListView.getSwitchIcon(view).getDrawable()).getCreatedFromResId());

        // An empty reply while switching back shows a toast, closes the progress dialog and keeps
        // the last list of one comment.
        server.data.put("comments", new JSONArray());
        WeShopCommentListView.getSwitchIcon(view).performClick();
        waitFor(() -> "No comments found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!WeShopCommentListView.getProgressDialog(view).isShowing());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void refusedCommentLoadClosesTheDialogAndKeepsTheFilter() throws Exception {
        BaseActivity screen = open(731, LIST, "", false);
        WeShopCommentListView view = (WeShopCommentListView) screen.contentLayout.getChildAt(0);
        waitFor(() -> WeShopCommentListView.getComments(view).size() == 2 && !WeShopCommentListView.getProgressDialog(view).isShowing());
        // Every later list request is refused with "Busy".
        server.on("/weshop/comment/WsCommentList", request -> StubServer.status(false, "Busy"));
        WeShopCommentListView.getSwitchIcon(view).performClick();
        waitFor(() -> !WeShopCommentListView.getProgressDialog(view).isShowing());
        // The refused switch leaves the filter on all comments and keeps both loaded comments.
        assertTrue(!WeShopCommentListView.isSelfOnly(view));
        assertEquals(2, WeShopCommentListView.getComments(view).size());
    }

    @Test
    public void sendingAndReplyingPutTheCommentOnTopAndAWrittenEvaluationReloads() throws Exception {
        BaseActivity screen = open(731, LIST, "", false);
        WeShopCommentListView view = (WeShopCommentListView) screen.contentLayout.getChildAt(0);
        ListView list = (ListView) view.getChildAt(1);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The send button is the second child of the input bar, which is the list view's third
        // child.
        View send = ((ViewGroup) view.getChildAt(2)).getChildAt(1);
        WeShopCommentListView.getCommentInput(view).setText("Great");
        send.performClick();
        waitFor(() -> list.getAdapter().getCount() == 3);
        // A sent comment goes to the top of the list and the input is cleared.
        assertEquals("Great", content(view, 0));
        assertEquals("", WeShopCommentListView.getCommentInput(view).getText().toString());

        // Row 2 holds the original first comment. Its reply button fills the input with "@demo:",
        // and sending then stores replyCommentId 1.
        list.getAdapter().getView(2, null, list).findViewById(R.id.weshop_comment_reply).performClick();
        assertEquals("@demo:", WeShopCommentListView.getCommentInput(view).getText().toString());
        WeShopCommentListView.getCommentInput(view).append(" thanks");
        send.performClick();
        waitFor(() -> list.getAdapter().getCount() == 4);
        JSONArray stored = server.data.getJSONArray("comments");
        assertEquals(1, stored.getJSONObject(3).getLong("replyCommentId"));
        // The reply's name taken out of the text: a plain comment.
        list.getAdapter().getView(2, null, list).findViewById(R.id.weshop_comment_reply).performClick();
        // Replacing the text drops the "@demo:" prefix, so the comment is stored with
        // replyCommentId 0.
        WeShopCommentListView.getCommentInput(view).setText("plain");
        send.performClick();
        waitFor(() -> list.getAdapter().getCount() == 5);
        assertEquals(0, stored.getJSONObject(4).getLong("replyCommentId"));

        // Sending an empty input shows a dialog and stores nothing.
        send.performClick();
        assertEquals("Write something first", dialogMessage());

        ((ViewGroup) view.getChildAt(0)).getChildAt(1).performClick();
        // The header's second child starts the evaluation for a result, as comment only.
        ShadowActivity.IntentForResult write = shadowOf(screen).getNextStartedActivityForResult();
        assertTrue(((ActionItem) write.intent.getSerializableExtra("ActionItem")).commentOnly);
        // A comment added straight to the server must appear after the 222 result, which shows
        // that the list reloads rather than adding the returned comment itself.
        stored.put(new JSONObject(stored.getJSONObject(0).toString()).put("commentId", 9).put("content", "From elsewhere"));
        shadowOf(screen).receiveResult(write.intent, 222, null);
        waitFor(() -> list.getAdapter().getCount() == 6);
    }

    @Test
    public void evaluationCountsPicksUploadsAndSendsAComment() throws Exception {
        BaseActivity screen = open(730, "", "Type=goods&ItemID=1&ShopID=1", true);
        WeShopEvaluationView view = (WeShopEvaluationView) screen.contentLayout.getChildAt(0);
        WeShopEvaluationView.getInputView(view).setText("Soft");
        // "Soft" is 4 characters, and 136 are left, so the limit is 140.
        assertEquals("136 characters left", WeShopEvaluationView.getCountView(view).getText().toString());
        WeShopEvaluationView.getAddPicView(view).performClick();
        // With no provider registered yet, the add-pictures button shows a dialog instead of
        // opening the picker.
        assertEquals("There is no album to pick pictures from", dialogMessage());

        album(3);
        // Invoking the page callback again lets the view see the album registered after the screen
        // opened.
        screen.pageCallback.invoke();
        WeShopEvaluationView.getAddPicView(view).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        WeShopAlbumView album = picker(pick.intent);
        pickerCell(album, 1).performClick();
        pickerCell(album, 3).performClick();
        // Cells 1 and 3 pick two photos out of at most nine.
        assertEquals("2/9", WeShopAlbumView.getCountText(album).getText().toString());
        ((ViewGroup) album.getChildAt(2)).getChildAt(2).performClick();
        Intent picked = shadowOf(WeShopAlbumView.getActivity(album)).getResultIntent();
        // The picker finishes with 50000 and the picked photos in its result intent.
        assertEquals(50000, shadowOf(WeShopAlbumView.getActivity(album)).getResultCode());

        // Records the threads that exist before the uploads start, so the later check finds only
        // threads started by them.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        shadowOf(screen).receiveResult(pick.intent, 50000, picked);
        assertEquals(View.VISIBLE, WeShopEvaluationView.getPicGrid(view).getVisibility());
        view.findViewById(R.id.evaluation_submit).performClick();
        // Submitting before the uploads finish shows a toast and sends nothing.
        assertEquals("Write a review or add pictures, and wait until they are uploaded", ShadowToast.getTextOfLatestToast());
        waitFor(() -> WeShopEvaluationView.getPicAdapter(view).getPic(1).uploadProgress == 100 && WeShopEvaluationView.getPicAdapter(view).getPic(0).uploadProgress == 100);
        // The uploads leave no idle pool thread of their own behind.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> !before.contains(t) && t.getName().startsWith("pool-")));
        // With both uploads at 100, submit sends the comment and finishes with 222.
        view.findViewById(R.id.evaluation_submit).performClick();
        waitFor(() -> screen.isFinishing());
        assertEquals(222, shadowOf(screen).getResultCode());
        // The new comment is stored after the two seeded ones, with both images and shopId 1, read
        // from the ShopID in the action parameter.
        JSONObject comment = server.data.getJSONArray("comments").getJSONObject(2);
        assertEquals("Soft", comment.getString("content"));
        assertEquals(2, comment.getJSONArray("images").length());
        assertEquals(1, comment.getLong("shopId"));
    }

    @Test
    public void evaluationFinishesAnOrderOnce() throws Exception {
        // With OrderID in the parameter and commentOnly false, submit marks the order finished and
        // finishes with 60235, not 222.
        BaseActivity screen = open(730, "", "OrderID=1&ItemID=1", false);
        WeShopEvaluationView view = (WeShopEvaluationView) screen.contentLayout.getChildAt(0);
        WeShopEvaluationView.getInputView(view).setText("All good");
        view.findViewById(R.id.evaluation_submit).performClick();
        waitFor(() -> screen.isFinishing());
        assertEquals(60235, shadowOf(screen).getResultCode());
        assertEquals("1", server.data.getJSONArray("finishedOrders").getString(0));
        assertEquals("All good", server.data.getJSONArray("comments").getJSONObject(2).getString("content"));

        // A second evaluation of the same order is refused with the server's message.
        BaseActivity again = open(730, "", "OrderID=1&ItemID=1", false);
        WeShopEvaluationView second = (WeShopEvaluationView) again.contentLayout.getChildAt(0);
        WeShopEvaluationView.getInputView(second).setText("Again");
        second.findViewById(R.id.evaluation_submit).performClick();
        assertEquals("This order is already finished", dialogMessage());
    }

    @Test
    public void albumPickerKeepsNineRemovesAPhotoAndTakesOneWithTheCamera() throws Exception {
        album(10);
        BaseActivity screen = open(730, "", "ItemID=1", true);
        WeShopEvaluationView.getAddPicView((WeShopEvaluationView) screen.contentLayout.getChildAt(0)).performClick();
        WeShopAlbumView album = picker(shadowOf(screen).getNextStartedActivityForResult().intent);
        // Ten photo taps select only nine; the tenth changes nothing but starts the hint view's
        // animation.
        for (int i = 1; i <= 10; i++) {
            pickerCell(album, i).performClick();
        }
        assertEquals("9/9", WeShopAlbumView.getCountText(album).getText().toString());
        assertNotNull(WeShopAlbumView.getHintView(album).getAnimation());
        // The picker's second child lists only the selected photos; tapping one removes it and
        // clears its check mark in the album.
        GridView gallery = (GridView) album.getChildAt(1);
        assertEquals(9, gallery.getAdapter().getCount());
        gallery.getAdapter().getView(0, null, gallery).performClick();
        assertEquals("8/9", WeShopAlbumView.getCountText(album).getText().toString());
        assertTrue(!WeShopAlbumView.getSelection(album).checked.get(0));

        // With external storage removed, the camera cell shows a message ending in the storage
        // state's name.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        pickerCell(album, 0).performClick();
        assertEquals("No SD card found" + Environment.MEDIA_REMOVED, dialogMessage());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        pickerCell(album, 0).performClick();
        BaseActivity pickerScreen = WeShopAlbumView.getActivity(album);
        ShadowActivity.IntentForResult camera = shadowOf(pickerScreen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A RESULT_OK with no data still adds the camera's photo as the ninth selection, so its
        // path must point at the camera's file.
        shadowOf(pickerScreen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals("9/9", WeShopAlbumView.getCountText(album).getText().toString());
        assertTrue(WeShopAlbumView.getPhotos(album).get(8).source.contains("camera"));
    }

    @Test
    public void friendDynamicsShowPicturesOrTextOpenedOrEmbedded() throws Exception {
        BaseActivity home = open(731, LIST, "", false);
        ActionItem item = new ActionItem();
        item.actionType = 732;
        // Dispatching 732 from a running screen starts a separate screen.
        ActionDispatcher.dispatch(home, item, null);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = (ListView) screen.contentLayout.getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        View pictures = list.getAdapter().getView(0, null, list);
        // The first dynamic shows two images; the second shows its text in the extra field
        // instead.
        assertEquals(2, ((ViewGroup) pictures.findViewById(R.id.friend_dynamic_images)).getChildCount());
        assertEquals("Light and comfortable.", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.friend_dynamic_extra)).getText().toString());
        pictures.findViewById(R.id.friend_dynamic_action).performClick();
        // The first row's action button opens the comment list (type 731).
        assertEquals(731, ((ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);

        // Opened directly as type 732, the screen embeds its list once loading ends.
        BaseActivity embedded = open(732, "", "", false);
        waitFor(() -> embedded.contentLayout.getChildCount() == 1);
        // With the token emptied, the screen shows "Please log in".
        ApiUrlHelper.userToken = "";
        open(732, "", "", false);
        assertEquals("Please log in", dialogMessage());
    }
}
