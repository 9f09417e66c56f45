package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.FileListActivity;
import cn.ralrotra.client3699582.HtmlModeActivity;
import cn.ralrotra.client3699582.MediaPlayerActivity;
import cn.ralrotra.client3699582.MyCouponActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.component.LayoutRelative;
import cn.ralrotra.client3699582.view.WeShopLoginView;
import cn.ralrotra.client3699582.view.CListFullView;
import cn.ralrotra.client3699582.view.CListGridImgTxtView;
import cn.ralrotra.client3699582.view.CListGridView;
import cn.ralrotra.client3699582.view.CListView;
import cn.ralrotra.client3699582.view.MListView;
import cn.ralrotra.client3699582.view.PersonDetailPageView;
import cn.ralrotra.client3699582.view.WeiboDetailPageView;
import cn.ralrotra.client3699582.view.ActionView;
import cn.ralrotra.client3699582.view.CShakeView;
import cn.ralrotra.client3699582.view.WeShopCityPickerView;
import cn.ralrotra.client3699582.view.WeShopReceiverAddressAddView;
import cn.ralrotra.client3699582.view.WeShopReceiverAddressDetailView;
import cn.ralrotra.client3699582.view.ContentShowView;
import cn.ralrotra.client3699582.view.InnerWebView;
import cn.ralrotra.client3699582.view.WeShopDetailPageView;
import cn.ralrotra.client3699582.view.WeShopShopHomeView;
import cn.ralrotra.client3699582.view.WeShopAlbumView;
import cn.ralrotra.client3699582.view.WeShopCommentListView;
import cn.ralrotra.client3699582.view.WeShopEvaluationView;
import cn.ralrotra.client3699582.view.CListGMapView;
import cn.ralrotra.client3699582.view.CListMapView;

import java.util.ArrayList;

/**
 * Opens an ActionItem by its actionType: the screen, view or load task that shows it.
 */
public final class ActionDispatcher {

    public static void dispatch(Context context, ActionItem item, InnerItem innerItem) {
        open(context, item, 0, innerItem, null, null);
    }

    /**
     * Mode 0 starts the item's screen, mode 1 starts it for a result (60234), and a mode below 0
     * adds its view to the container.
     */
    public static void open(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params) {
        ApiClient.log("dispatch type " + item.actionType + " mode " + mode);
        switch (item.actionType) {
            case 11: // module page
                new ModulePageLoadTask(context, item, "", mode, innerItem, container, params).execute();
                return;
            case 202: // cart
                new ShopCartLoadTask(context, item, mode, innerItem, container, params).execute();
                return;
            case 230: // order confirmation (WeShopOrderSubmitView): actionParam + "&SkuID=..&BuyCount=.."
                new OrderSubmitLoadTask(context, item, mode, innerItem, container, params).execute();
                return;
            case 250: // my orders (WeShopMyOrderView): actionParam "Status=N" picks the orders' state and the hint
                new MyOrderLoadTask(context, item, mode, innerItem, container, params).execute();
                return;
            case 251: // order detail (WeShopOrderDetailPage): actionParam "OrderID=N"
                new OrderDetailLoadTask(context, item, mode, innerItem, container, params).execute();
                return;
            case 252: // logistics of an order (WeShopLogisticView): actionParam "OrderID=N"
                new LogisticLoadTask(context, item, mode, innerItem, container, params).execute();
                return;
            case 253: // pay launcher: pays the order "TID=N" in WeShopPayActivity with the item's payTypeList
                if (mode >= 0) {
                    new PayLaunchTask(context, item).execute();
                }
                return;
            case 255: // places the confirmed order (the confirmation's submit action), then opens it
                new OrderPlaceTask(context, item).execute();
                return;
            case 281: // nearby shop's location detail (WeShopAroundDetailView), locId in sourceId
                new AroundShopDetailTask(context, item, mode, Integer.parseInt(item.sourceId), innerItem, container, params).execute();
                return;
            case 401: // user info (WeShopUserInfoView)
                new UserInfoLoadTask(context, item, item.actionParam, mode, innerItem, container, params).execute();
                return;
            case 602: // nearby shops (WeShopAroundView)
                new ShopListTask(context, item, mode, new ArrayList(), 1, innerItem, container, params).execute();
                return;
            case 701: // the user's coupons that actionParam ("&ft=state") filters, as a list (MListView)
                new CouponLoadTask(context, item, mode, innerItem, container, params).execute();
                return;
            case 732: // friend dynamics (WeShopFriendDynamicView)
                new FriendDynamicLoadTask(context, item, mode, innerItem, container, params).execute();
                return;
            case 200009: // person's home page, personal centre (WeShopPersonalCenterView)
                new LoadHomePageTask(context, item, mode, innerItem, container, params).execute();
                return;
            case 300: // html mode: the item's web page (webModeInfo) in its own screen, after its advert
                startOwnScreen(context, HtmlModeActivity.class, item, mode, innerItem);
                return;
            case 302: // media player: plays the media at actionParam
                startOwnScreen(context, MediaPlayerActivity.class, item, mode, innerItem);
                return;
            case 303: // file list: the folder at actionParam (else the device's storage)
                startOwnScreen(context, FileListActivity.class, item, mode, innerItem);
                return;
            case 601: // Google map screen
                startOwnScreen(context, CListGMapView.class, item, mode, innerItem);
                return;
            case 700: // my coupons (MyCouponActivity)
                startOwnScreen(context, MyCouponActivity.class, item, mode, innerItem);
                return;
            default:
                break;
        }
        if (mode >= 0) {
            startScreen(context, BaseActivity.class, item, mode, innerItem);
            return;
        }
        View view = inlineView(context, item);
        if (view != null) {
            view.setLayoutParams(params);
            container.addView(view);
        }
    }

    /** The view that shows the item inside a screen (BaseActivity's), or null when its type has none. */
    private static View inlineView(Context context, ActionItem item) {
        switch (item.actionType) {
            case 10: // article page
                return new ContentShowView((BaseActivity) context, item);
            case 12: // action form
                return new ActionView((Activity) context, item);
            case 13: // shake
                return new CShakeView((Activity) context, item);
            case 200: // shop home with search
                return new WeShopShopHomeView(context, item);
            case 201: // goods detail with its comments
                return new WeShopDetailPageView(context, item);
            case 213: // receiver address form (WeShopReceiverAddressAddView)
                return new WeShopReceiverAddressAddView((BaseActivity) context);
            case 301: // web page (actionParam) in the inner web view
                return new InnerWebView((Activity) context, item.actionParam);
            case 400: // phone login (WeShopLoginView)
                return new WeShopLoginView((BaseActivity) context);
            case 500: // simple list of goods with a home button (CListView)
                return new CListView((BaseActivity) context, item);
            case 501: // category grid with the category list (CListGridView)
                return new CListGridView((BaseActivity) context, item);
            case 502: // full-screen paged list (CListFullView)
                return new CListFullView((BaseActivity) context, item);
            case 503: // image-and-text grid (CListGridImgTxtView)
                return new CListGridImgTxtView((BaseActivity) context, item);
            case 504: // embedded list of goods (MListView)
                MListView list = new MListView(context);
                list.setData((BaseActivity) context, item);
                return list;
            case 505: // post with its comments and reposts (WeiboDetailPageView)
                return new WeiboDetailPageView((BaseActivity) context, item);
            case 506: // person's page (PersonDetailPageView)
                return new PersonDetailPageView((BaseActivity) context, item);
            case 600: // Baidu map of a list's shops (CListMapView)
                return new CListMapView((BaseActivity) context, item);
            case 730: // write an evaluation with pictures: a comment, or finishing an order (WeShopEvaluationView)
                return new WeShopEvaluationView((BaseActivity) context, item);
            case 731: // comment list of the item's url, with sending and replying (WeShopCommentListView)
                return new WeShopCommentListView((BaseActivity) context, item);
            case 760: // receiver address detail (WeShopReceiverAddressDetailView)
                return new WeShopReceiverAddressDetailView((BaseActivity) context, item);
            case 200005: // city picker of the address form (WeShopCityPickerView)
                return new WeShopCityPickerView((BaseActivity) context);
            case 200007: // picture picker of an album (WeShopAlbumView)
                return new WeShopAlbumView((BaseActivity) context);
            default:
                return null;
        }
    }

    /** An item with a screen of its own starts it; inside another screen it shows nothing. */
    private static void startOwnScreen(Context context, Class cls, ActionItem item, int mode, InnerItem innerItem) {
        if (mode >= 0) {
            startScreen(context, cls, item, mode, innerItem);
        }
    }

    /** Starts cls with the item and its ids as extras; an item that keeps no history leaves none. */
    public static void startScreen(Context context, Class cls, ActionItem item, int mode, InnerItem innerItem) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("ActionItem", item);
        intent.putExtra("ZID", item.zid);
        intent.putExtra("ActionID", item.actionId);
        intent.putExtra("SourceID", item.sourceId);
        intent.putExtra("ActionParam", item.actionParam);
        intent.putExtra("InnerItem", innerItem);
        intent.putExtra("WebModeInfo", item.webModeInfo);
        intent.putExtra("advInfo", item.advInfo);
        if (!item.keepHistory) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        if (mode == 1) {
            ((Activity) context).startActivityForResult(intent, 60234);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /** A group of several items opens its first item with the group's tabs; one item opens alone. */
    public static void openGroup(Context context, ActionGroup group) {
        if (group.items.size() > 1) {
            dispatch(context, group.items.get(0), new InnerItem(true, group, null));
        } else if (group.items.size() == 1) {
            dispatch(context, group.items.get(0), null);
        }
    }

    /** Tells the user what failed. */
    public static void showError(Activity activity, String message, ApiResult status) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(message).setPositiveButton(R.string.dialog_btn_ok, null).show();
    }
}
