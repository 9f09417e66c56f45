/*
 * Shows the server's status message from a failed login as a short toast. LoginRunnable posts this
 * to the login view's handler instead of making the toast itself.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3699582.view.WeShopLoginView;

final class LoginFailRunnable implements Runnable
{
   private LoginRunnable runnable;
   private LoginResponse response;
   
   LoginFailRunnable(LoginRunnable runnable, LoginResponse response)
   {
      this.runnable = runnable;
      this.response = response;
   }
   
   @Override
   public final void run()
   {
      Toast.makeText(WeShopLoginView.getActivity(this.runnable.listener.view), this.response.status.message, Toast.LENGTH_SHORT).show();
   }
}
