/*
 * Loads a page of nearby shops in the background, then either opens the shop list screen with the
 * result or embeds a results view into a given container. The constructor creates and shows a
 * loading dialog straight away. loadShops runs in doInBackground, and onPostExecute chooses a path
 * from success and mode. Failures are reported with the server's message, or with a generic system
 * message when the result is null, and the loading dialog is dismissed on every path through
 * onPostExecute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.component.LayoutRelative;
import cn.ralrotra.client3699582.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListTask extends AsyncTask {
    private ActionItem actionItem;
    private InnerItem innerItem;
    /**
     * The constructor replaces this empty list with the caller's list; only its first element is
     * read when fetching.
     */
    private ArrayList districtList = new ArrayList();
    private LayoutRelative container;
    private int mode;
    private RelativeLayout.LayoutParams layoutParams;
    private Context context;
    /**
     * Passed unchanged to the fetch as the page to load, with a page size of 10.
     */
    private int pageIndex;
    private LoadingDialog loadingDialog;
    private Intent intent;
    /**
     * Stays null when the network is unavailable or the fetch throws, and that null is what
     * onPostExecute receives.
     */
    private ShopListResult result;

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadShops();
    }

    @Override
    protected final void onPostExecute(Object o) {
        ShopListResult shopListResult = (ShopListResult) o;
        // A null result means no network or an exception, so the generic system message is shown.
        if (shopListResult != null)
            if (shopListResult.status.success)
                // mode 0 starts the shop list screen, 1 starts it for a result, a negative mode embeds it here
                if (this.mode >= 0) {
                    // The extras carry the whole result, the district list, the action item along
                    // with several of its fields, and the inner item.
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("ShopList", shopListResult);
                    this.intent.putExtra("DistrictList", this.districtList);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zid);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    if (this.mode == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.mode == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    // Embedding casts the context to BaseActivity, so this path needs a context of
                    // that type. The new view uses the layout params and container given to the
                    // constructor.
                    WeShopAroundView weShopAroundView = new WeShopAroundView(this.context);
                    weShopAroundView.setLayoutParams(this.layoutParams);
                    weShopAroundView.showResult((BaseActivity) this.context, this.districtList, this.actionItem, shopListResult);
                    this.container.addView(weShopAroundView);
                }
            else
                ActionDispatcher.showError((Activity) this.context, shopListResult.status.message, shopListResult.status);
        else
            ActionDispatcher.showError((Activity) this.context, this.context.getString(R.string.error_SystemMessage), null);
        // The dialog may already be dismissed by the catch in loadShops; it is dismissed again
        // here on every path.
        this.loadingDialog.dismiss();
        super.onPostExecute(shopListResult);
    }

    public ShopListTask(Context context, ActionItem actionItem, int mode, ArrayList districtList, int pageIndex, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.actionItem = actionItem;
        this.innerItem = innerItem;
        this.context = context;
        this.mode = mode;
        this.container = container;
        this.layoutParams = layoutParams;
        this.districtList = districtList;
        this.pageIndex = pageIndex;

        // The dialog shows at construction time, before the task is executed.
        this.loadingDialog = LoadingDialog.create(this.context);
        this.loadingDialog.show();
    }

    private ShopListResult loadShops() {
        try {

            // Without a network, the error is shown through runOnUiThread because this runs in the
            // background. The result stays null, so onPostExecute then also shows the generic
            // system message.
            if (HashUtil.isNetworkAvailable(this.context)) {

                if (this.districtList.size() > 0) {

                    // The first district's id picks the area; for a list whose first entry has id
                    // 7, shops are fetched for 7 at pageIndex with 10 per page.
                    this.result = ApiClient.fetchAroundShops(context, ((ShopCategory) this.districtList.get(0)).id, "", this.pageIndex, 10);

                } else {

                    // With no districts, 0 is passed as the id.
                    this.result = ApiClient.fetchAroundShops(context, 0, "", this.pageIndex, 10);

                }
            } else {
                ((Activity) this.context).runOnUiThread(() -> ActionDispatcher.showError((Activity) this.context, this.context.getString(R.string.network_unavailable), null));

            }

        } catch (Exception e) {
            e.printStackTrace();
            // If fetchAroundShops throws, result is never assigned, so null is returned and
            // onPostExecute reports the generic message.
            this.loadingDialog.dismiss();
        }
        return result;
    }
}
