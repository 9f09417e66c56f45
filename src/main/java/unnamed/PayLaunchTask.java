/*
 * Parses a TID or toUID id out of the action parameter and launches WeShopPayActivity for a result
 * with the ids and payTypeList as extras. The loading dialog shown by the constructor stays up
 * until onPostExecute. Both the parsing and the activity launch take place in doInBackground.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.WeShopPayActivity;

public final class PayLaunchTask extends AsyncTask<Object, Void, Void> {
   private LoadingDialog progressDialog;
   private Context context;
   private ActionItem actionItem;

   public PayLaunchTask(Context context, ActionItem actionItem) {
      this.context = context;
      this.actionItem = actionItem;
      this.progressDialog = LoadingDialog.create(context);
      this.progressDialog.show();
   }

   protected final Void doInBackground(Object[] params) {
      long tid = 0L;
      long toUid = 0L;
      // Only the first TID or toUID entry of the "&"-separated parameter is read
      String[] pairs;
      // For "TID=12&toUID=34" the loop stops at the first pair, so tid becomes 12 and toUid stays
      // 0. A matching pair with no "=" part, or a non-numeric value, throws.
      int count = (pairs = this.actionItem.actionParam.split("&")).length;

      for(int i = 0; i < count; ++i) {
         String item = pairs[i];
         if(item.indexOf("TID") >= 0) {
            String[] keyValue = item.split("=");
            tid = Long.parseLong(keyValue[1]);
            break;
         }

         // Each pair is checked for TID before toUID, so a single pair containing both substrings
         // is read as TID.
         if(item.indexOf("toUID") >= 0) {
            String[] keyValue = item.split("=");
            toUid = Long.parseLong(keyValue[1]);
            break;
         }
      }

      // Both ids stay 0 when no pair names them.
      Intent intent = new Intent(this.context, WeShopPayActivity.class);
      intent.putExtra("TID", tid);
      intent.putExtra("toUID", toUid);
      intent.putExtra("PayTypeList", this.actionItem.payTypeList);
      // The extra ResultCode 60235 is sent along with request code 60234; both values are passed
      // as given.
      intent.putExtra("ResultCode", 60235);
      ((BaseActivity)this.context).startActivityForResult(intent, 60234);
      return null;
   }

   protected final void onPostExecute(Void result) {
      this.progressDialog.dismiss();
      super.onPostExecute(result);
   }
}
