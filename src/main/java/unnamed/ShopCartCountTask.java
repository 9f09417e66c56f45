/*
 * Requests the simple cart list endpoint in the background and parses the reply into a
 * ShopCartCountResult. On the UI thread it then updates a badge TextView or an ItemAdapter,
 * depending on which the caller supplied. Failures go to ActionDispatcher.showError, which casts
 * the context to Activity, so the context must be one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3699582.MyApplication;
import cn.ralrotra.client3699582.R;

/**
 * Fetches the cart item count with no loading dialog, stores it in MyApplication.badgeCount, and
 * refreshes either the badge or the adapter.
 */
public final class ShopCartCountTask extends AsyncTask<Object, Void, ShopCartCountResult> {
   /**
    * Written on the background thread and returned as the result, so the null check on result also
    * covers this field.
    */
   private ShopCartCountResult cartResult;
   private Context context;
   private TextView badgeView;
   private ItemAdapter adapter;
   private boolean showBadge = false;

   public ShopCartCountTask(Context context, TextView badgeView, ItemAdapter adapter, boolean showBadge) {
      this.context = context;
      this.badgeView = badgeView;
      this.adapter = adapter;
      this.showBadge = showBadge;
   }

   protected final ShopCartCountResult doInBackground(Object[] params) {
      return this.fetchShopCartCount();
   }

   protected final void onPostExecute(ShopCartCountResult result) {
      if(result != null) {
         if(result.status.success) {
            // The count is stored globally before any view update, so it is refreshed even when
            // neither a badge nor an adapter was passed.
            MyApplication.badgeCount = this.cartResult.count;
            // The badge is only handled when no adapter is given. With both set, a count of 3
            // updates only the adapter.
            if(this.badgeView != null && this.adapter == null) {
               if(this.cartResult.count > 0) {
                  // The flag set hides the badge even when the cart is not empty
                  if(this.showBadge) {
                     this.badgeView.setVisibility(View.GONE);
                  } else {
                     this.badgeView.setVisibility(View.VISIBLE);
                  }

                  // The text is set even when the badge has just been hidden, so it is current if
                  // the badge is shown later.
                  this.badgeView.setText("" + this.cartResult.count);
               } else {
                  // View.GONE, so an empty cart removes the badge from layout.
                  this.badgeView.setVisibility(View.GONE);
               }
            }

            if(this.adapter != null) {
               this.adapter.notifyDataSetChanged();
            }
         } else {
            ActionDispatcher.showError((Activity)this.context, result.status.message, result.status);
         }
      } else {
         ActionDispatcher.showError((Activity)this.context, this.context.getString(R.string.error_SystemMessage), null);
      }

      super.onPostExecute(result);
   }

   private ShopCartCountResult fetchShopCartCount() {
      try {
         Context ctx = this.context;
         // The URL is the base URL, then "/weshop/order/WsShopCartListSimple.", the extension, "?"
         // and the common params directly after. The request takes no parameters of its own.
         String url = ApiUrlHelper.getBaseUrl(ctx, "") + "/weshop/order/WsShopCartListSimple." + ApiUrlHelper.extension + "?" + ApiUrlHelper.getCommonParams(ctx);
         String response = HttpClient.request(ctx, url, 0, true, false);
         // Exceptions in the request or the parsing are printed, which leaves cartResult null and
         // leads to the generic error message.
         this.cartResult = new ShopCartCountResult(response);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return this.cartResult;
   }
}
