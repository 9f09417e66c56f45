/*
 * Shows a send-code message through the login view's showMessage. SendCodeRunnable posts this to
 * the view's handler only when the server reports a failure.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable
{
   private SendCodeRunnable runnable;
   private ApiResult result;
   
   SendCodeResultRunnable(SendCodeRunnable runnable, ApiResult result)
   {
      this.runnable = runnable;
      this.result = result;
   }
   
   @Override
   public final void run()
   {
      WeShopLoginView.showMessage(this.runnable.listener.view, WeShopLoginView.getActivity(this.runnable.listener.view), this.result.message);
   }
}
