/*
 * Fetches a coupon list off the UI thread and then presents it according to the display mode. The
 * constructor shows a loading dialog at once. doInBackground fills the couponList field through
 * ApiClient. onPostExecute then opens BaseActivity with the list and the action's fields as
 * extras, adds an MListView to the container, or reports an error, and it dismisses the dialog
 * after each of these paths. The context is cast to Activity for launches and errors, and to
 * BaseActivity for the inline list.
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
import cn.ralrotra.client3699582.view.MListView;

public final class CouponLoadTask extends AsyncTask<Object, Void, CouponListResult> {
   /**
    * Written on the background thread and read in onPostExecute. It stays null when the request
    * throws, and onPostExecute reports that as a system error.
    */
   private CouponListResult couponList;
   private LoadingDialog progressDialog;
   private Context context;
   private ActionItem actionItem;
   /**
    * 0 starts BaseActivity. 1 starts it for a result with request code 60234. Other non-negative
    * values build the intent but start nothing, and negative values put the list inline into the
    * container.
    */
   private int displayMode;
   private InnerItem innerItem;
   private LayoutRelative container;
   private RelativeLayout.LayoutParams layoutParams;
   private Intent intent;

   public CouponLoadTask(Context context, ActionItem actionItem, int displayMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
      this.context = context;
      this.actionItem = actionItem;
      this.displayMode = displayMode;
      this.innerItem = innerItem;
      this.container = container;
      this.layoutParams = layoutParams;
      this.progressDialog = LoadingDialog.create(context);
      this.progressDialog.show();
   }

   protected final CouponListResult doInBackground(Object[] params) {
      return this.fetchCoupons();
   }

   protected final void onPostExecute(CouponListResult result) {
      // The field is tested here rather than the argument; both refer to the same object, because
      // doInBackground returns the field.
      if(this.couponList != null) {
         if(this.couponList.status.success) {
            // A non-negative display mode opens a new activity, otherwise the list is added to the container
            if(this.displayMode >= 0) {
               this.intent = new Intent(this.context, BaseActivity.class);
               this.intent.putExtra("useCouponList", this.couponList);
               this.intent.putExtra("ActionItem", this.actionItem);
               this.intent.putExtra("ZID", this.actionItem.zid);
               this.intent.putExtra("ActionID", this.actionItem.actionId);
               this.intent.putExtra("SourceID", this.actionItem.sourceId);
               this.intent.putExtra("ActionParam", this.actionItem.actionParam);
               this.intent.putExtra("InnerItem", this.innerItem);
               if(!this.actionItem.keepHistory) {
                  // With FLAG_ACTIVITY_NO_HISTORY the screen is not kept in
                  // the back stack.
                  this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
               }

               if(this.displayMode == 0) {
                  this.context.startActivity(this.intent);
               } else if(this.displayMode == 1) {
                  ((Activity)this.context).startActivityForResult(this.intent, 60234);
               }
            } else {
               MListView view = new MListView(this.context);
               view.setLayoutParams(this.layoutParams);
               // The context must be a BaseActivity here, and the ActionItem goes to the list
               // along with the coupons.
               view.setData((BaseActivity)this.context, this.actionItem, this.couponList);
               this.container.addView(view);
            }
         } else {
            // A reply whose status is not successful shows the server's own message together with
            // its status.
            ActionDispatcher.showError((Activity)this.context, this.couponList.status.message, this.couponList.status);
         }
      } else {
         // Reaching this branch means the fetch threw, so a generic string resource is shown with
         // no status.
         ActionDispatcher.showError((Activity)this.context, this.context.getString(R.string.error_SystemMessage), null);
      }

      this.progressDialog.dismiss();
      super.onPostExecute(result);
   }

   private CouponListResult fetchCoupons() {
      try {
         // Any exception from the request is caught and printed, which leaves couponList as it was
         // (null on the first run).
         this.couponList = ApiClient.getCouponList(this.context, this.actionItem.actionParam, 1, 20);
      } catch (Exception e) {
         e.printStackTrace();
         this.progressDialog.dismiss();
      }

      return this.couponList;
   }
}
