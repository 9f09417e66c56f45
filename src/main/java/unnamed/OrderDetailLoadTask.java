/*
 * Loads one order's details off the UI thread and presents them as a new screen or an inline page.
 * The constructor shows a loading dialog before the task runs. doInBackground stores ApiClient's
 * reply for actionParam in orderDetail. onPostExecute then launches BaseActivity with it, adds a
 * WeShopOrderDetailPage to the container, or shows an error, and dismisses the dialog afterwards
 * on every path.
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
import cn.ralrotra.client3699582.view.WeShopOrderDetailPage;

public final class OrderDetailLoadTask extends AsyncTask<Object, Void, OrderDetailResult> {
   private RelativeLayout.LayoutParams layoutParams;
   /**
    * Filled on the background thread and returned as the result, so onPostExecute's argument and
    * this field refer to the same object.
    */
   private OrderDetailResult orderDetail;
   private LoadingDialog progressDialog;
   private Context context;
   private ActionItem actionItem;
   /**
    * 0 means start BaseActivity, 1 means start it for result code 60234, and below 0 means add the
    * page to the container. Any other non-negative value prepares the intent without starting it.
    */
   private int displayMode;
   private InnerItem innerItem;
   private LayoutRelative container;
   private Intent intent;

   public OrderDetailLoadTask(Context context, ActionItem actionItem, int displayMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
      this.context = context;
      this.actionItem = actionItem;
      this.displayMode = displayMode;
      this.innerItem = innerItem;
      this.container = container;
      this.layoutParams = layoutParams;
      this.progressDialog = LoadingDialog.create(context);
      this.progressDialog.show();
   }

   protected final OrderDetailResult doInBackground(Object[] params) {
      return this.fetchOrderDetail();
   }

   protected final void onPostExecute(OrderDetailResult result) {
      // A null result comes from an exception in the fetch and is reported with the generic string
      // resource.
      if(result != null) {
         if(result.status.success) {
            // A non-negative display mode opens a new activity, otherwise the page is added to the container
            if(this.displayMode >= 0) {
               this.intent = new Intent(this.context, BaseActivity.class);
               this.intent.putExtra("OrderDetailInfo", this.orderDetail);
               this.intent.putExtra("ActionItem", this.actionItem);
               this.intent.putExtra("ZID", this.actionItem.zid);
               this.intent.putExtra("ActionID", this.actionItem.actionId);
               this.intent.putExtra("SourceID", this.actionItem.sourceId);
               this.intent.putExtra("ActionParam", this.actionItem.actionParam);
               this.intent.putExtra("InnerItem", this.innerItem);
               if(!this.actionItem.keepHistory) {
                  // With FLAG_ACTIVITY_NO_HISTORY the opened screen leaves no
                  // entry in the back stack.
                  this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
               }

               if(this.displayMode == 0) {
                  this.context.startActivity(this.intent);
               } else if(this.displayMode == 1) {
                  ((Activity)this.context).startActivityForResult(this.intent, 60234);
               }
            } else {
               WeShopOrderDetailPage view = new WeShopOrderDetailPage(this.context);
               view.setLayoutParams(this.layoutParams);
               // setData needs the hosting BaseActivity, so the context must be one in inline
               // mode.
               view.setData((BaseActivity)this.context, this.orderDetail);
               this.container.addView(view);
            }
         } else {
            // An unsuccessful status shows its own message; this cast also requires a BaseActivity
            // context.
            ActionDispatcher.showError((BaseActivity)this.context, result.status.message, result.status);
         }
      } else {
         ActionDispatcher.showError((Activity)this.context, this.context.getString(R.string.error_SystemMessage), null);
      }

      // The dismissal sits after the whole branch, so the loading dialog closes whether the page
      // opened, was added, or an error was shown.
      this.progressDialog.dismiss();
      super.onPostExecute(result);
   }

   private OrderDetailResult fetchOrderDetail() {
      try {
         // A thrown exception is printed and leaves orderDetail null.
         this.orderDetail = ApiClient.getOrderDetail(this.context, this.actionItem.actionParam);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return this.orderDetail;
   }
}
