package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import cn.ralrotra.client3699582.BaseActivity;
import org.json.JSONObject;

import cn.ralrotra.client3699582.MyApplication;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.CListGridView;
import cn.ralrotra.client3699582.view.PersonDetailPageView;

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
        String url = requestUrl(context, "/utility/AppModel", "NotifyLastID=" + Uri.encode(lastNoticeId));
        return new AppModel(HttpClient.fetch(context, url, 0, false, true));
    }

    /** The logged-in user's info. */
    public static UserInfoResult getUserInfo(Context context) throws Exception {
        String url = requestUrl(context, "/passport/UserInfo", "");
        return new UserInfoResult(HttpClient.fetch(context, url, 0, false, true));
    }

    /** A person's home page, a page of its rows; param ("&hpUid=...") names the person, else it is the user's own. */
    public static HomePageData getHomePage(Context context, String param, int page, int size) throws Exception {
        String url = requestUrl(context, "/weshop/user/WsUserHomePage", "Page=" + page + "&PageSize=" + size + param);
        return new HomePageData(HttpClient.fetch(context, url, 0, false, true));
    }

    /** An article for the article page: by its url, or else by the item's source id. */
    public static ContentShowInfo getContentShow(Context context, int id, String title, String url, String param, int page, int noOptimize, String navId, String refresh, int screenWidth, ActionItem item, boolean reload) throws Exception {
        String address = requestUrl(context, "/content/ContentShow", "ActionID=" + id + "&SourceID=" + Uri.encode(item.sourceId)
                + "&Title=" + Uri.encode(title) + "&Url=" + Uri.encode(url) + "&Param=" + Uri.encode(param) + "&Page=" + page + "&NoOptimize=" + noOptimize
                + "&NavID=" + Uri.encode(navId) + "&Refresh=" + refresh + "&ScreenWidth=" + screenWidth);
        return new ContentShowInfo(HttpClient.fetch(context, address, 0, false, true));
    }

    /** Runs one step of an action form; params are the form's values as "&name=value". */
    public static ActionFlow execute(Context context, String url, int type, String params, String extra, ActionItem item, boolean flag) throws Exception {
        String address = requestUrl(context, "/content/Action", "Url=" + Uri.encode(url) + "&Type=" + type
                + "&Extra=" + Uri.encode(extra) + "&ActionID=" + item.actionId + params);
        return new ActionFlow(HttpClient.fetch(context, address, 0, false, true));
    }

    /** A module page by its name; param is a query string of its own. */
    public static ModulePage fetchModulePage(Context context, String apiName, String param) throws Exception {
        String address = requestUrl(context, "/content/ModulePage", "ApiName=" + Uri.encode(apiName) + "&" + param);
        return new ModulePage(HttpClient.fetch(context, address, 0, false, true));
    }

    /** What a shake brings: a message and the actions it offers. */
    public static ApiResult shake(Context context, ActionItem item) throws Exception {
        String address = requestUrl(context, "/content/Shake", "ActionID=" + item.actionId + "&SourceID=" + Uri.encode(item.sourceId));
        return new ApiResult(HttpClient.fetch(context, address, 0, false, true).optJSONObject("StatusInfo"));
    }

    /** A goods with its comments; param names it, e.g. "ItemID=1". */
    public static GoodsDetail getGoodsDetail(Context context, String param) throws Exception {
        String url = requestUrl(context, "/weshop/shop/WsItemDetail", param);
        return new GoodsDetail(HttpClient.fetch(context, url, 0, false, false));
    }

    /** Deletes one of the caller's comments. */
    public static ApiResult deleteComment(Context context, long commentId) throws Exception {
        String url = requestUrl(context, "/weshop/shop/WsCommentDelete", "CommentID=" + commentId);
        return new ApiResult(HttpClient.fetch(context, url, 0, false, false).optJSONObject("StatusInfo"));
    }

    /** Adds the caller's comment to the goods param names; a reply also names the comment and its author. */
    public static JSONObject addComment(Context context, String param, String content, long replyUserId, long replyCommentId) throws Exception {
        String url = requestUrl(context, "/weshop/shop/WsCommentAdd", param + "&Content=" + Uri.encode(content) + "&ReplyUserID=" + replyUserId + "&ReplyCommentID=" + replyCommentId);
        return HttpClient.fetch(context, url, 0, false, false);
    }

    /** The caller's cart. */
    public static ShopCartResult getShopCart(Context context) throws Exception {
        String url = requestUrl(context, "/weshop/order/WsShopCartList", "");
        return new ShopCartResult(HttpClient.fetch(context, url, 0, false, false));
    }

    /** A page of the nearby shops of a category (0: all) whose name holds the keyword. */
    public static ShopListResult fetchAroundShops(Context context, int categoryId, String keyword, int page, int pageSize) throws Exception {
        String url = requestUrl(context, "/weshop/shoploc/WsAroundShops", "CategoryID=" + categoryId + "&Keyword=" + Uri.encode(keyword) + "&CurrentPage=" + page + "&PageSize=" + pageSize);
        return new ShopListResult(HttpClient.fetch(context, url, 0, false, false));
    }

    public static void showAlert(Activity activity, String title, String message, int icon) {
        new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message).setPositiveButton(R.string.dialog_btn_ok, null).show();
    }

    public static ProgressDialog showProgressDialog(Activity activity, String title, String message, boolean cancelable) {
        return ProgressDialog.show(activity, title, message, true, cancelable);
    }

    /** The address of a request: path and query on the app's server, with the common parameters. */
    private static String requestUrl(Context context, String path, String query) {
        return ApiUrlHelper.getBaseUrl(context, "") + path + "." + ApiUrlHelper.extension + "?" + query + ApiUrlHelper.getCommonParams(context);
    }

    /** A page of the category grid of the request's category (its key; "" is the top). */
    public static GridResult fetchItems(BaseActivity activity, CListGridView.Request request, String keyword, int page, int size, int listType) throws Exception {
        return new GridResult(HttpClient.fetch(activity, requestUrl(activity, "/list/GridItems", "Key=" + Uri.encode(request.requestKey) + "&Keyword=" + Uri.encode(keyword) + "&Page=" + page + "&Size=" + size + "&Type=" + listType), 0, false, true));
    }

    /** A page of the full-screen list named by token (its key) and sign (its source). */
    public static FullListResult fetchShops(Context context, String token, String keyword, int page, int size, String sign) throws Exception {
        return new FullListResult(HttpClient.fetch(context, requestUrl(context, "/list/FullList", "Key=" + Uri.encode(token) + "&Keyword=" + Uri.encode(keyword) + "&Page=" + page + "&Size=" + size + "&Sign=" + Uri.encode(sign)), 0, false, true));
    }

    /** A page of size goods of the list that an action's parameter names. */
    public static ListPageResult getListPage(Context context, String param, int page, int size) throws Exception {
        return new ListPageResult(HttpClient.fetch(context, requestUrl(context, "/list/ListPage", "Param=" + Uri.encode(param) + "&Page=" + page + "&Size=" + size), 0, false, true));
    }

    /** The post id with a page of one of its lists; listKey is the query part that names the list and page. */
    public static WeiboDetail loadDetail(Context context, String id, String listKey, boolean flag) throws Exception {
        return new WeiboDetail(HttpClient.fetch(context, requestUrl(context, "/list/PostDetail", "ID=" + Uri.encode(id) + listKey), 0, false, flag));
    }

    /** A page of the comments of the list at url (its path and query on the app's server). */
    public static CommentPage fetchComments(BaseActivity activity, String url, int page, int size) throws Exception {
        return new CommentPage(HttpClient.fetch(activity, ApiUrlHelper.getBaseUrl(activity, "") + url + "&CurrentPage=" + page + "&PageSize=" + size + ApiUrlHelper.getCommonParams(activity), 0, false, false));
    }

    /**
     * A new comment on objectId (else on what orderParams names), of shopId unless orderParams names
     * the shop, a reply when replyCommentId is set, with the uploaded pictures picIds ("id,id,").
     */
    public static CommentSubmitResult submitComment(BaseActivity activity, long objectId, String content, long replyCommentId, long replyUserId, long shopId, String picIds, String orderParams) throws Exception {
        return new CommentSubmitResult(HttpClient.fetch(activity, requestUrl(activity, "/weshop/comment/WsCommentAdd", orderParams + "&ObjectID=" + objectId + "&Content=" + Uri.encode(content)
                + "&ReplyCommentID=" + replyCommentId + "&ReplyUserID=" + replyUserId + (("&" + orderParams).contains("&ShopID=") ? "" : "&ShopID=" + shopId) + "&PicIds=" + Uri.encode(picIds)), 0, false, false));
    }

    /** A page of the posts of the user's friends. */
    public static FriendDynamicList getFriendDynamicList(Context context, int page, int size) throws Exception {
        return new FriendDynamicList(HttpClient.fetch(context, requestUrl(context, "/weshop/user/WsFriendDynamic", "CurrentPage=" + page + "&PageSize=" + size), 0, false, false));
    }

    /** A person's page; params is the query part the person's action carries. */
    public static PersonDetail loadPersonDetail(BaseActivity activity, String module, String id, String title, String params, int page, int noOptimize, String navId, String refresh, int width, PersonDetailPageView.Params item, boolean flag) throws Exception {
        return new PersonDetail(HttpClient.fetch(activity, requestUrl(activity, "/list/PersonDetail", "Module=" + Uri.encode(module) + "&ID=" + Uri.encode(id) + "&Page=" + page + "&Width=" + width + params), 0, false, flag));
    }

    /** The regions under the region with this id (1: the provinces). */
    public static CityListInfo loadCityList(BaseActivity activity, int parentId) throws Exception {
        return new CityListInfo(HttpClient.fetch(activity, requestUrl(activity, "/weshop/user/WsCityList", "ParentID=" + parentId), 0, false, true));
    }

    /** Saves a receiver address of the user's (its receiverId) as info holds it. */
    public static ApiResult updateReceiver(BaseActivity activity, ReceiverInfo info) throws Exception {
        String query = "ReceiverID=" + info.receiverId + "&Province=" + info.province + "&City=" + info.city + "&District=" + info.district + "&postCode=" + Uri.encode(info.postCode)
                + "&address=" + Uri.encode(info.address) + "&receiverName=" + Uri.encode(info.receiverName) + "&mobileNumber=" + Uri.encode(info.mobileNumber)
                + "&areaCode=" + Uri.encode(info.areaCode) + "&phoneNumber=" + Uri.encode(info.phoneNumber) + "&phoneExt=" + Uri.encode(info.phoneExt) + "&IsDefault=" + info.isDefault;
        return new ApiResult(HttpClient.fetch(activity, requestUrl(activity, "/weshop/user/WsReceiverUpdate", query), 0, false, true).optJSONObject("StatusInfo"));
    }

    /** A receiver address of the user's: the one param ("&ReceiverID=N") names, else the default one. */
    public static ReceiverResult getReceiver(BaseActivity activity, String param) throws Exception {
        return new ReceiverResult(HttpClient.fetch(activity, requestUrl(activity, "/weshop/user/WsReceiverDetail", param), 0, false, true));
    }

    /** Places the order a confirmation's submit action names; its status offers the new order. */
    public static ApiResult placeOrder(Context context, String param) throws Exception {
        return new ApiResult(HttpClient.fetch(context, requestUrl(context, "/weshop/order/WsOrderSubmit", param), 0, false, false).optJSONObject("StatusInfo"));
    }

    /** A page of size of the user's orders; param ("Status=N") picks their state, 0 for all. */
    public static MyOrderResult getMyOrders(Context context, String param, int size, int page) throws Exception {
        return new MyOrderResult(HttpClient.fetch(context, requestUrl(context, "/weshop/order/WsOrderList", param + "&PageSize=" + size + "&CurrentPage=" + page), 0, false, false));
    }

    /** An order's detail; param names it ("OrderID=N"). */
    public static OrderDetailResult getOrderDetail(Context context, String param) throws Exception {
        return new OrderDetailResult(HttpClient.fetch(context, requestUrl(context, "/weshop/order/WsOrderDetail", param), 0, false, false));
    }

    /** An order's logistics; param names the order and, optionally, the company ("&CompanyID=N"). */
    public static LogisticResult getLogistic(Context context, String param) throws Exception {
        return new LogisticResult(HttpClient.fetch(context, requestUrl(context, "/weshop/order/WsLogistic", param), 0, false, false));
    }

    /** A page of the user's coupons; param ("&ft=state") filters them. */
    public static CouponListResult getCouponList(Context context, String param, int page, int size) throws Exception {
        return new CouponListResult(HttpClient.fetch(context, requestUrl(context, "/weshop/coupon/wsusercouponlist", "CurrentPage=" + page + "&PageSize=" + size + param), 0, false, true));
    }
}
