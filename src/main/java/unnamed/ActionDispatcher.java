package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.component.LayoutRelative;
import cn.ralrotra.client3699582.view.CListGMapView;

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
            case 281: // nearby shop's location detail (WeShopAroundDetailView), locId in sourceId
                new AroundShopDetailTask(context, item, mode, Integer.parseInt(item.sourceId), innerItem, container, params).execute();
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
