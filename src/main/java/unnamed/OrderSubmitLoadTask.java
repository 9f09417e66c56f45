/*
 * Requests the order confirmation data off the UI thread and shows it as a new screen or an inline
 * view. Unlike the ApiClient-based loaders, it builds the request URL itself from ApiUrlHelper
 * parts and parses the raw response into an OrderSubmitResult. onPostExecute launches BaseActivity
 * with it, adds a WeShopOrderSubmitView to the container, or shows an error, and then dismisses
 * the loading dialog opened by the constructor.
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
import cn.ralrotra.client3699582.view.WeShopOrderSubmitView;

public final class OrderSubmitLoadTask extends AsyncTask<Object, Void, OrderSubmitResult> {
   private RelativeLayout.LayoutParams layoutParams;
   /**
    * Holds the parsed confirmation reply. It stays null if building the URL, the request or the
    * parsing throws.
    */
   private OrderSubmitResult submitInfo;
   private LoadingDialog progressDialog;
   private Context context;
   private ActionItem actionItem;
   /**
    * 0 starts the confirmation screen, 1 starts it for a result with request code 60234, negative
    * values add the view inline, and other values start nothing.
    */
   private int displayMode;
   private InnerItem innerItem;
   private LayoutRelative container;
   private Intent intent;

   public OrderSubmitLoadTask(Context context, ActionItem actionItem, int displayMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
      this.context = context;
      this.actionItem = actionItem;
      this.displayMode = displayMode;
      this.innerItem = innerItem;
      this.container = container;
      this.layoutParams = layoutParams;
      this.progressDialog = LoadingDialog.create(context);
      this.progressDialog.show();
   }

   protected final OrderSubmitResult doInBackground(Object[] params) {
      return this.fetchOrderSubmit();
   }

   protected final void onPostExecute(OrderSubmitResult result) {
      // Null means the fetch threw, and the generic system message is shown instead of a server
      // message.
      if(result != null) {
         if(result.status.success) {
            // A non-negative display mode opens a new activity, otherwise the view is added to the container
            if(this.displayMode >= 0) {
               this.intent = new Intent(this.context, BaseActivity.class);
               this.intent.putExtra("WsOrderInfo", this.submitInfo);
               this.intent.putExtra("ActionItem", this.actionItem);
               this.intent.putExtra("ZID", this.actionItem.zid);
               this.intent.putExtra("ActionID", this.actionItem.actionId);
               this.intent.putExtra("SourceID", this.actionItem.sourceId);
               this.intent.putExtra("ActionParam", this.actionItem.actionParam);
               this.intent.putExtra("InnerItem", this.innerItem);
               if(!this.actionItem.keepHistory) {
                  // With Intent.FLAG_ACTIVITY_NO_HISTORY the screen is not kept in
                  // the back stack.
                  this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
               }

               if(this.displayMode == 0) {
                  this.context.startActivity(this.intent);
               } else if(this.displayMode == 1) {
                  ((Activity)this.context).startActivityForResult(this.intent, 60234);
               }
            } else {
               WeShopOrderSubmitView view = new WeShopOrderSubmitView(this.context);
               view.setLayoutParams(this.layoutParams);
               // The view gets the hosting BaseActivity and the parsed reply, so the context must
               // be a BaseActivity in inline mode.
               view.setData((BaseActivity)this.context, this.submitInfo);
               this.container.addView(view);
            }
         } else {
            // A reply with an unsuccessful status shows the server's message and status.
            ActionDispatcher.showError((Activity)this.context, result.status.message, result.status);
         }
      } else {
         ActionDispatcher.showError((Activity)this.context, this.context.getString(R.string.error_SystemMessage), null);
      }

      // The loading dialog closes after whichever branch ran.
      this.progressDialog.dismiss();
      super.onPostExecute(result);
   }

   private OrderSubmitResult fetchOrderSubmit() {
      try {
         Context ctx = this.context;
         // actionParam is used verbatim as the query string, with no encoding applied here.
         String query = this.actionItem.actionParam;
         // With actionParam "a=1", the URL becomes the base URL, then
         // "/weshop/order/WsOrderConfirm.", the extension, "?a=1", and the common params. No
         // separator is added before the common params, so any "&" has to come from that string or
         // from actionParam.
         String url = ApiUrlHelper.getBaseUrl(ctx, "") + "/weshop/order/WsOrderConfirm." + ApiUrlHelper.extension + "?" + query + ApiUrlHelper.getCommonParams(ctx);
         String response = HttpClient.request(ctx, url, 0, true, false);
         // Parsing happens inside the try, so a malformed response is caught like a network
         // failure and leaves submitInfo null.
         this.submitInfo = new OrderSubmitResult(response);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return this.submitInfo;
   }
}
