/*
 * Fetches the user's order list off the UI thread and shows it with a hint string picked from the
 * action parameter. The constructor chooses that hint, then shows a loading dialog. doInBackground
 * stores the ApiClient reply in myOrder. onPostExecute opens BaseActivity with the orders and hint
 * as extras, adds a WeShopMyOrderView to the container, or shows an error, and then dismisses the
 * dialog. A BaseActivity context is needed for the inline view and for failed statuses.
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
import cn.ralrotra.client3699582.view.WeShopMyOrderView;

public final class MyOrderLoadTask extends AsyncTask<Object, Void, MyOrderResult> {
   /**
    * Stays null when actionParam is null or empty, so both the "hintStr" extra and the view's hint
    * are null in that case.
    */
   private String hintText = null;
   private RelativeLayout.LayoutParams layoutParams;
   private MyOrderResult myOrder;
   private LoadingDialog progressDialog;
   private Context context;
   private ActionItem actionItem;
   private int displayMode;
   private InnerItem innerItem;
   private LayoutRelative container;
   private Intent intent;

   public MyOrderLoadTask(Context context, ActionItem actionItem, int displayMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
      this.context = context;
      this.actionItem = actionItem;
      this.displayMode = displayMode;
      this.innerItem = innerItem;
      this.container = container;
      this.layoutParams = layoutParams;
      // The emptiness check comes before substring, so an empty parameter never reaches length() -
      // 1, which would be -1.
      if(actionItem.actionParam != null && !actionItem.actionParam.equals("")) {
         // The hint text is chosen by the last digit of the action parameter
         String hintStr;
         // The parameter must end in a digit, or Integer.parseInt throws inside the constructor.
         // For example, "type=5" gives digit 5 and string myorder_hint_5. Digits 7, 0, 1, 2 and 9
         // all share myorder_hint_all.
         switch(Integer.parseInt(actionItem.actionParam.substring(actionItem.actionParam.length() - 1))) {
         case 3:
            hintStr = context.getResources().getString(R.string.myorder_hint_3);
            break;
         case 4:
            hintStr = context.getResources().getString(R.string.myorder_hint_4);
            break;
         case 5:
            hintStr = context.getResources().getString(R.string.myorder_hint_5);
            break;
         case 6:
            hintStr = context.getResources().getString(R.string.myorder_hint_6);
            break;
         case 7:
         default:
            hintStr = context.getResources().getString(R.string.myorder_hint_all);
            break;
         // Digit 8 has its own string. As the last case it needs no break, and nothing falls
         // through from it.
         case 8:
            hintStr = context.getResources().getString(R.string.myorder_hint_8);
         }

         // The hint is fixed at construction, so it reflects actionParam as it was when the task
         // was created.
         this.hintText = hintStr;
      }

      this.progressDialog = LoadingDialog.create(context);
      this.progressDialog.show();
   }

   protected final MyOrderResult doInBackground(Object[] params) {
      return this.fetchMyOrders();
   }

   protected final void onPostExecute(MyOrderResult result) {
      if(result != null) {
         if(result.status.success) {
            // A non-negative display mode opens a new activity, otherwise the view is added to the container
            if(this.displayMode >= 0) {
               this.intent = new Intent(this.context, BaseActivity.class);
               this.intent.putExtra("Order", this.myOrder);
               this.intent.putExtra("ActionItem", this.actionItem);
               this.intent.putExtra("ZID", this.actionItem.zid);
               this.intent.putExtra("ActionID", this.actionItem.actionId);
               this.intent.putExtra("SourceID", this.actionItem.sourceId);
               this.intent.putExtra("ActionParam", this.actionItem.actionParam);
               this.intent.putExtra("InnerItem", this.innerItem);
               this.intent.putExtra("hintStr", this.hintText);
               if(!this.actionItem.keepHistory) {
                  // With Intent.FLAG_ACTIVITY_NO_HISTORY the screen is dropped from
                  // the back stack.
                  this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
               }

               if(this.displayMode == 0) {
                  this.context.startActivity(this.intent);
               } else if(this.displayMode == 1) {
                  ((Activity)this.context).startActivityForResult(this.intent, 60234);
               }
            } else {
               WeShopMyOrderView view = new WeShopMyOrderView(this.context);
               view.setLayoutParams(this.layoutParams);
               // The view also receives the raw actionParam, along with the hint derived from its
               // last digit.
               view.setData((BaseActivity)this.context, this.myOrder, this.hintText, this.actionItem.actionParam);
               this.container.addView(view);
            }
         } else {
            // The message is read from the myOrder field; it holds the same object as result,
            // since doInBackground returns the field.
            ActionDispatcher.showError((BaseActivity)this.context, this.myOrder.status.message, this.myOrder.status);
         }
      } else {
         // A null result means the request failed or threw, so the generic system message resource
         // is shown.
         ActionDispatcher.showError((Activity)this.context, this.context.getString(R.string.error_SystemMessage), null);
      }

      this.progressDialog.dismiss();
      super.onPostExecute(result);
   }

   private MyOrderResult fetchMyOrders() {
      try {
         // Exceptions are only printed, which leaves myOrder null and routes onPostExecute to the
         // generic error.
         this.myOrder = ApiClient.getMyOrders(this.context, this.actionItem.actionParam, 20, 1);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return this.myOrder;
   }
}
