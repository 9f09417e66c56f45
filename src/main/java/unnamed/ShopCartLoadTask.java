/*
 * Fetches the full shopping cart off the UI thread and presents it as a new screen or an inline
 * view. The constructor shows a loading dialog. doInBackground stores ApiClient's cart reply in
 * shopCart. onPostExecute opens BaseActivity with the cart and the action's fields, adds a
 * WeShopCartView to the container, or shows an error, and dismisses the dialog afterwards. The
 * fetch uses only the context; actionParam is passed on as an extra but is not part of the
 * request.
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
import cn.ralrotra.client3699582.view.WeShopCartView;

public final class ShopCartLoadTask extends AsyncTask<Object, Void, ShopCartResult> {
   private RelativeLayout.LayoutParams layoutParams;
   /**
    * Set on the background thread and returned from doInBackground, so it is the same object that
    * onPostExecute checks.
    */
   private ShopCartResult shopCart;
   private LoadingDialog progressDialog;
   private Context context;
   private ActionItem actionItem;
   /**
    * 0 opens the cart screen, 1 opens it for a result with request code 60234, negative values
    * embed the view, and other non-negative values open nothing.
    */
   private int displayMode;
   private InnerItem innerItem;
   private LayoutRelative container;
   private Intent intent;

   public ShopCartLoadTask(Context context, ActionItem actionItem, int displayMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
      this.context = context;
      this.actionItem = actionItem;
      this.displayMode = displayMode;
      this.innerItem = innerItem;
      this.container = container;
      this.layoutParams = layoutParams;
      this.progressDialog = LoadingDialog.create(context);
      this.progressDialog.show();
   }

   protected final ShopCartResult doInBackground(Object[] params) {
      return this.fetchShopCart();
   }

   protected final void onPostExecute(ShopCartResult result) {
      // Null here means getShopCart threw, and the generic system message resource is shown.
      if(result != null) {
         if(result.status.success) {
            // A non-negative display mode opens a new activity, otherwise the view is added to the container
            if(this.displayMode >= 0) {
               this.intent = new Intent(this.context, BaseActivity.class);
               this.intent.putExtra("ShopCartListInfo", this.shopCart);
               this.intent.putExtra("ActionItem", this.actionItem);
               this.intent.putExtra("ZID", this.actionItem.zid);
               this.intent.putExtra("ActionID", this.actionItem.actionId);
               this.intent.putExtra("SourceID", this.actionItem.sourceId);
               this.intent.putExtra("ActionParam", this.actionItem.actionParam);
               this.intent.putExtra("InnerItem", this.innerItem);
               if(!this.actionItem.keepHistory) {
                  // With Intent.FLAG_ACTIVITY_NO_HISTORY the cart screen leaves no
                  // back-stack entry.
                  this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
               }

               if(this.displayMode == 0) {
                  this.context.startActivity(this.intent);
               } else if(this.displayMode == 1) {
                  ((Activity)this.context).startActivityForResult(this.intent, 60234);
               }
            } else {
               WeShopCartView view = new WeShopCartView(this.context);
               view.setLayoutParams(this.layoutParams);
               // The inline view requires the context to be a BaseActivity.
               view.setData((BaseActivity)this.context, this.shopCart);
               this.container.addView(view);
            }
         } else {
            // A reply with an unsuccessful status shows the server's message and status.
            ActionDispatcher.showError((Activity)this.context, result.status.message, result.status);
         }
      } else {
         ActionDispatcher.showError((Activity)this.context, this.context.getString(R.string.error_SystemMessage), null);
      }

      // Closing the dialog after the whole branch keeps it from staying open on error paths.
      this.progressDialog.dismiss();
      super.onPostExecute(result);
   }

   private ShopCartResult fetchShopCart() {
      try {
         // Any exception is printed and swallowed, so shopCart stays null.
         this.shopCart = ApiClient.getShopCart(this.context);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return this.shopCart;
   }
}
