/*
 * Loads one shop location's detail in the background, then either opens it as a screen or embeds
 * it in a given layout. The constructor shows a loading dialog at once, doInBackground calls
 * loadShopDetail, and onPostExecute chooses the outcome from mode and closes the dialog. A null
 * result, or one without a detail, shows the system error message instead. The context must be an
 * Activity for the error paths and mode 1, and a BaseActivity for embedding.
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
import cn.ralrotra.client3699582.view.WeShopAroundDetailView;

public final class AroundShopDetailTask extends AsyncTask
{
  private Intent intent;
  /**
   * Holds the loaded result and is returned as is. It stays null when offline or when the request
   * throws before assignment.
   */
  private ShopDetailResult shopDetail;
  private ActionItem ac;
  private Context context;
  private LoadingDialog progress;
  private InnerItem innerItem;
  /**
   * Mode 0 starts the activity and mode 1 starts it for result 60234. Other non-negative values
   * build the intent but launch nothing, and a negative value embeds the detail view.
   */
  private int mode;
  /**
   * The params and layout are used only when mode is negative.
   */
  private RelativeLayout.LayoutParams params;
  private LayoutRelative layout;
  private int locId;

  public AroundShopDetailTask(Context context, ActionItem item, int mode, int locId, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams params)
  {
    this.ac = item;
    this.context = context;
    this.mode = mode;
    this.innerItem = innerItem;
    this.layout = layout;
    this.params = params;
    this.locId = locId;
    // The dialog appears as soon as the task is built, before execute. onPostExecute dismisses it,
    // and so does the catch in loadShopDetail.
    this.progress = LoadingDialog.create(context);
    this.progress.show();
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return loadShopDetail();
  }

  @Override
  protected final void onPostExecute(Object o)
  {
    ShopDetailResult result = (ShopDetailResult)o;
    if ((result != null) && (result.detail != null))
    {
      if (this.mode >= 0)
      {
        ApiClient.log("ZhuiDebug", "ActionHandle  shopDetail...." + this.ac.actionType);
        ApiClient.log("ZhuiDebug", "ActionHandle  shopDetail...." + result);
        this.intent = new Intent(this.context, BaseActivity.class);
        this.intent.putExtra("AroundShopDetail", result.detail);
        this.intent.putExtra("ActionItem", this.ac);
        // Besides the whole ActionItem, its zid, actionId, sourceId and actionParam travel as
        // separate extras, along with the InnerItem.
        this.intent.putExtra("ZID", this.ac.zid);
        this.intent.putExtra("ActionID", this.ac.actionId);
        this.intent.putExtra("SourceID", this.ac.sourceId);
        this.intent.putExtra("ActionParam", this.ac.actionParam);
        this.intent.putExtra("InnerItem", this.innerItem);
        // With FLAG_ACTIVITY_NO_HISTORY the opened screen stays out of the back stack
        // unless the action keeps history.
        if (!this.ac.keepHistory)
          this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // An intent built with mode 2 or higher is left unused.
        if (this.mode == 0)
          this.context.startActivity(this.intent);
        else if (this.mode == 1)
          ((Activity)this.context).startActivityForResult(this.intent, 60234);
      }
      else
      {
        // a negative mode shows the detail inside the given layout
        WeShopAroundDetailView detailView = new WeShopAroundDetailView(this.context);
        detailView.setLayoutParams(this.params);
        // The context is cast to BaseActivity here, so embedding needs a BaseActivity context.
        detailView.setShopDetail((BaseActivity)this.context, result.detail);
        this.layout.addView(detailView);
      }
    }
    else
    {
      // Offline, this follows the network message already shown by loadShopDetail, because the
      // returned result is still null.
      ActionDispatcher.showError((Activity)this.context, this.context.getString(R.string.error_SystemMessage), null);
    }
    this.progress.dismiss();
    super.onPostExecute(result);
  }

  private ShopDetailResult loadShopDetail()
  {
    try
    {
      // This runs on the background thread, so the no-network error is handed to the UI thread
      // with runOnUiThread.
      if (HashUtil.isNetworkAvailable(this.context))
      {
        // The URL is the base URL, the shop location details path with the configured extension,
        // the locId and the common parameters.
        String url = ApiUrlHelper.getBaseUrl(this.context, "") + "/weshop/shoploc/wslocdetails." + ApiUrlHelper.extension + "?locId=" + this.locId + ApiUrlHelper.getCommonParams(this.context);
        this.shopDetail = new ShopDetailResult(HttpClient.request(this.context, url, 0, true, false));
      }
      else
      {
        ((Activity)this.context).runOnUiThread(() -> ActionDispatcher.showError((Activity)this.context, this.context.getString(R.string.network_unavailable), null));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // On an exception the dialog is closed here, then again in onPostExecute.
      this.progress.dismiss();
    }
    return this.shopDetail;
  }
}
