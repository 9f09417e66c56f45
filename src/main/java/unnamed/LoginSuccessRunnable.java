/*
 * Runs on the login view's handler after a successful login: it shows the server's status message
 * as a short toast and then finishes the login activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3699582.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable
{
   private LoginRunnable runnable;
   private LoginResponse response;
   
   LoginSuccessRunnable(LoginRunnable runnable, LoginResponse response)
   {
      this.runnable = runnable;
      this.response = response;
   }
   
   @Override
   public final void run()
   {
      Toast.makeText(WeShopLoginView.getActivity(this.runnable.listener.view), this.response.status.message, Toast.LENGTH_SHORT).show();
      WeShopLoginView.getActivity(this.runnable.listener.view).finish();
   }
}
