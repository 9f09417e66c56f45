package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
            case 400: // phone login (WeShopLoginView)
                if (mode < 0) {
                    WeShopLoginView v = new WeShopLoginView((BaseActivity) context);
                    v.setLayoutParams(params);
                    container.addView(v);
                } else {
                    startScreen(context, BaseActivity.class, item, mode, innerItem);
                }
                break;
            case 401: // user info (WeShopUserInfoView)
                new UserInfoLoadTask(context, item, item.actionParam, mode, innerItem, container, params).execute();
                return;
            case 200009: // person's home page, personal centre (WeShopPersonalCenterView)
                new LoadHomePageTask(context, item, mode, innerItem, container, params).execute();
                return;
            case 500: // simple list of goods with a home button (CListView)
                if (mode < 0) { CListView v = new CListView((BaseActivity) context, item); v.setLayoutParams(params); container.addView(v); } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 501: // category grid with the category list (CListGridView)
                if (mode < 0) { CListGridView v = new CListGridView((BaseActivity) context, item); v.setLayoutParams(params); container.addView(v); } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 502: // full-screen paged list (CListFullView)
                if (mode < 0) { CListFullView v = new CListFullView((BaseActivity) context, item); v.setLayoutParams(params); container.addView(v); } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 503: // image-and-text grid (CListGridImgTxtView)
                if (mode < 0) { CListGridImgTxtView v = new CListGridImgTxtView((BaseActivity) context, item); v.setLayoutParams(params); container.addView(v); } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 504: // embedded list of goods (MListView)
                if (mode < 0) { MListView v = new MListView(context); v.setLayoutParams(params); container.addView(v); v.setData((BaseActivity) context, item); } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 505: // post with its comments and reposts (WeiboDetailPageView)
                if (mode < 0) { WeiboDetailPageView v = new WeiboDetailPageView((BaseActivity) context, item); v.setLayoutParams(params); container.addView(v); } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 506: // person's page (PersonDetailPageView)
                if (mode < 0) { PersonDetailPageView v = new PersonDetailPageView((BaseActivity) context, item); v.setLayoutParams(params); container.addView(v); } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 10: // article page
                if (mode < 0) {
                    ContentShowView view = new ContentShowView((BaseActivity) context, item);
                    view.setLayoutParams(params);
                    container.addView(view);
                } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 11: // module page
                new ModulePageLoadTask(context, item, "", mode, innerItem, container, params).execute();
                return;
            case 12: // action form
                if (mode < 0) {
                    ActionView view = new ActionView((Activity) context, item);
                    view.setLayoutParams(params);
                    container.addView(view);
                } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 13: // shake
                if (mode < 0) {
                    CShakeView view = new CShakeView((Activity) context, item);
                    view.setLayoutParams(params);
                    container.addView(view);
                } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 300: // html mode: the item's web page (webModeInfo) in its own screen, after its advert
                if (mode >= 0) {
                    startScreen(context, HtmlModeActivity.class, item, mode, innerItem);
                }
                break;
            case 301: // web page (actionParam) in the inner web view
                if (mode < 0) {
                    InnerWebView v = new InnerWebView((Activity) context, item.actionParam);
                    v.setLayoutParams(params);
                    container.addView(v);
                } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 302: // media player: plays the media at actionParam
                if (mode >= 0) {
                    startScreen(context, MediaPlayerActivity.class, item, mode, innerItem);
                }
                break;
            case 303: // file list: the folder at actionParam (else the device's storage)
                if (mode >= 0) {
                    startScreen(context, FileListActivity.class, item, mode, innerItem);
                }
                break;
            case 200: // shop home with search
                if (mode < 0) {
                    WeShopShopHomeView home = new WeShopShopHomeView(context, item);
                    home.setLayoutParams(params);
                    container.addView(home);
                } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 201: // goods detail with its comments
                if (mode < 0) {
                    WeShopDetailPageView detail = new WeShopDetailPageView(context, item);
                    detail.setLayoutParams(params);
                    container.addView(detail);
                } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 202: // cart
                new ShopCartLoadTask(context, item, mode, innerItem, container, params).execute();
                return;
            case 213: // receiver address form (WeShopReceiverAddressAddView)
                if (mode < 0) { WeShopReceiverAddressAddView v = new WeShopReceiverAddressAddView((BaseActivity) context); v.setLayoutParams(params); container.addView(v); } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 200005: // city picker of the address form (WeShopCityPickerView)
                if (mode < 0) { WeShopCityPickerView v = new WeShopCityPickerView((BaseActivity) context); v.setLayoutParams(params); container.addView(v); } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 760: // receiver address detail (WeShopReceiverAddressDetailView)
                if (mode < 0) { WeShopReceiverAddressDetailView v = new WeShopReceiverAddressDetailView((BaseActivity) context, item); v.setLayoutParams(params); container.addView(v); } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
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
                break;
            case 255: // places the confirmed order (the confirmation's submit action), then opens it
                new OrderPlaceTask(context, item).execute();
                return;
            case 700: // my coupons (MyCouponActivity)
                if (mode >= 0) {
                    startScreen(context, MyCouponActivity.class, item, mode, innerItem);
                }
                break;
            case 701: // the user's coupons that actionParam ("&ft=state") filters, as a list (MListView)
                new CouponLoadTask(context, item, mode, innerItem, container, params).execute();
                return;
            case 730: // write an evaluation with pictures: a comment, or finishing an order (WeShopEvaluationView)
                if (mode < 0) { WeShopEvaluationView v = new WeShopEvaluationView((BaseActivity) context, item); v.setLayoutParams(params); container.addView(v); } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 731: // comment list of the item's url, with sending and replying (WeShopCommentListView)
                if (mode < 0) { WeShopCommentListView v = new WeShopCommentListView((BaseActivity) context, item); v.setLayoutParams(params); container.addView(v); } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 732: // friend dynamics (WeShopFriendDynamicView)
                new FriendDynamicLoadTask(context, item, mode, innerItem, container, params).execute();
                return;
            case 200007: // picture picker of an album (WeShopAlbumView)
                if (mode < 0) { WeShopAlbumView v = new WeShopAlbumView((BaseActivity) context); v.setLayoutParams(params); container.addView(v); } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 281: // nearby shop's location detail (WeShopAroundDetailView), locId in sourceId
                new AroundShopDetailTask(context, item, mode, Integer.parseInt(item.sourceId), innerItem, container, params).execute();
                return;
            case 600: // Baidu map of a list's shops (CListMapView)
                if (mode < 0) {
                    CListMapView v = new CListMapView((BaseActivity) context, item);
                    v.setLayoutParams(params);
                    container.addView(v);
                } else startScreen(context, BaseActivity.class, item, mode, innerItem);
                break;
            case 602: // nearby shops (WeShopAroundView)
                new ShopListTask(context, item, mode, new ArrayList(), 1, innerItem, container, params).execute();
                return;
            case 601: // Google map screen
                if (mode >= 0) {
                    startScreen(context, CListGMapView.class, item, mode, innerItem);
                }
                break;
            default:
                if (mode >= 0) {
                    startScreen(context, BaseActivity.class, item, mode, innerItem);
                }
                break;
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
