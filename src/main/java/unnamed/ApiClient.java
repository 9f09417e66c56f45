package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

import cn.ralrotra.client3699582.MyApplication;
import cn.ralrotra.client3699582.R;

/**
 * The app's calls to its server, the reading of app links, logging and usage statistics.
 */
public final class ApiClient {

    public static void log(String message) {
        Log.d("ApiClient", message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** Usage statistics of the app's own (setting statistics "2"): a session starts. */
    public static void init(Context context) {
        log("statistics", "init " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        log("statistics", "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("statistics", "pause " + context.getClass().getSimpleName());
    }

    /**
     * Reads an app link: "action:N" is the model's action N, "actiongroup:N" the group with id N,
     * "actionitems:N" opens that group at once, and http(s) pages load in the web view.
     */
    public static UrlAction parseUrl(Context context, String url) {
        UrlAction action = new UrlAction();
        if (url.startsWith("action:")) {
            action.type = ActionType.ACTION;
            action.value = url.substring("action:".length());
        } else if (url.startsWith("actiongroup:")) {
            action.type = ActionType.ACTIONGROUP;
            action.value = url.substring("actiongroup:".length());
        } else if (url.startsWith("actionitems:")) {
            int groupId = Integer.parseInt(url.substring("actionitems:".length()));
            AppModel model = MyApplication.instance.model;
            for (int i = 0; model != null && i < model.groups.size(); i++) {
                if (model.groups.get(i).id == groupId) {
                    ActionDispatcher.openGroup(context, model.groups.get(i));
                }
            }
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            action.loadInWebView = true;
        }
        return action;
    }

    /**
     * The address of a picture: a full URL stays, a path is on the app's server, anything else is a
     * source id; a width and height above 0 ask the server for that size.
     */
    public static String getImageUrl(Context context, String source, int width, int height) {
        String url = source;
        if (!source.startsWith("http")) {
            url = ApiUrlHelper.getBaseUrl(context, "") + (source.startsWith("/") ? source : "/utility/Image." + ApiUrlHelper.extension + "?SourceID=" + Uri.encode(source));
        }
        if (width > 0 && height > 0) {
            url += (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
        }
        return url;
    }

    /** The app model; the server adds its notice when it is newer than lastNoticeId. */
    public static AppModel getAppModel(Context context, String lastNoticeId) throws Exception {
        String url = ApiUrlHelper.getBaseUrl(context, "") + "/utility/AppModel." + ApiUrlHelper.extension + "?NotifyLastID=" + Uri.encode(lastNoticeId) + ApiUrlHelper.getCommonParams(context);
        return new AppModel(HttpClient.fetch(context, url, 0, false, true));
    }

    /** A goods with its comments; param names it, e.g. "ItemID=1". */
    public static GoodsDetail getGoodsDetail(Context context, String param) throws Exception {
        String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/shop/WsItemDetail." + ApiUrlHelper.extension + "?" + param + ApiUrlHelper.getCommonParams(context);
        return new GoodsDetail(HttpClient.fetch(context, url, 0, false, false));
    }

    /** Deletes one of the caller's comments. */
    public static ApiResult deleteComment(Context context, long commentId) throws Exception {
        String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/shop/WsCommentDelete." + ApiUrlHelper.extension + "?CommentID=" + commentId + ApiUrlHelper.getCommonParams(context);
        return new ApiResult(HttpClient.fetch(context, url, 0, false, false).optJSONObject("StatusInfo"));
    }

    /** Adds the caller's comment to the goods param names; a reply also names the comment and its author. */
    public static JSONObject addComment(Context context, String param, String content, long replyUserId, long replyCommentId) throws Exception {
        String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/shop/WsCommentAdd." + ApiUrlHelper.extension + "?" + param + "&Content=" + Uri.encode(content) + "&ReplyUserID=" + replyUserId + "&ReplyCommentID=" + replyCommentId + ApiUrlHelper.getCommonParams(context);
        return HttpClient.fetch(context, url, 0, false, false);
    }

    /** The caller's cart. */
    public static ShopCartResult getShopCart(Context context) throws Exception {
        String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/order/WsShopCartList." + ApiUrlHelper.extension + "?" + ApiUrlHelper.getCommonParams(context);
        return new ShopCartResult(HttpClient.fetch(context, url, 0, false, false));
    }

    public static void showAlert(Activity activity, String title, String message, int icon) {
        new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message).setPositiveButton(R.string.dialog_btn_ok, null).show();
    }

    public static ProgressDialog showProgressDialog(Activity activity, String title, String message, boolean cancelable) {
        return ProgressDialog.show(activity, title, message, true, cancelable);
    }
}
