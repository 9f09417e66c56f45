/*
 * Fetches logistics data for the selected item's actionParam on its own thread. On success it
 * dismisses the loading dialog and posts LogisticUpdateRunnable with the result to the view's
 * handler. On an exception it dismisses the dialog and only logs the error.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3699582.view.WeShopLogisticView;

final class LogisticLoadRunnable implements Runnable
{
   final LogisticItemClickListener listener;
   
   LogisticLoadRunnable(LogisticItemClickListener listener)
   {
      this.listener = listener;
   }
   
   @Override
   public final void run()
   {
      try
      {
         LogisticResult logisticResult = ApiClient.getLogistic((Context) WeShopLogisticView.getActivity(this.listener.view), this.listener.item.actionParam);
         WeShopLogisticView.getLoadingDialog(this.listener.view).dismiss();
         WeShopLogisticView.getHandler(this.listener.view).post(new LogisticUpdateRunnable(this, logisticResult));
      }
      catch (Exception e)
      {
         // The dialog is closed in both paths, so it doesn't stay up after a failure.
         WeShopLogisticView.getLoadingDialog(this.listener.view).dismiss();
         e.printStackTrace();
      }
   }
}
