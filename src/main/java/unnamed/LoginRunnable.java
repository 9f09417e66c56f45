/*
 * Logs in with the phone number and code typed into the login view. It builds the phone-login URL
 * with both values encoded and wraps the HTTP response in a LoginResponse. On success it stores
 * the returned user in MyApplication.currentUser and posts LoginSuccessRunnable to the view's
 * handler; a failed status posts LoginFailRunnable instead.
 */
package unnamed;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.MyApplication;
import cn.ralrotra.client3699582.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRunnable
      implements Runnable
{
   /**
    * Package-visible so the posted success and fail runnables can reach the login view through it.
    */
   final LoginClickListener listener;
   
   LoginRunnable(LoginClickListener listener)
   {
      this.listener = listener;
   }
   
   @Override
   public final void run()
   {
      try
      {
         BaseActivity context = WeShopLoginView.getActivity(this.listener.view);
         String phoneText = WeShopLoginView.getPhoneEdit(listener.view).getText().toString();
         // URLEncoder encodes a space as "+", so a code typed as "12 34" is sent as "12+34".
         String codeText = WeShopLoginView.getCodeEdit(listener.view).getText().toString();
         
         // Phone and code go into the query string encoded.
         String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/login/WsUserLoginByPhone." + ApiUrlHelper.extension
               + "?phone=" + URLEncoder.encode(phoneText) + "&code=" + URLEncoder.encode(codeText) + ApiUrlHelper.getCommonParams(context);
         
         LoginResponse loginResponse = new LoginResponse(HttpClient.request(context, url, 0, true, false));
         
         if (loginResponse.status.success)
         {
            // The user is stored before the success runnable is posted, so it is already set when
            // that runnable finishes the activity.
            MyApplication.currentUser = loginResponse.user;
            
            WeShopLoginView.getHandler(this.listener.view).post(new LoginSuccessRunnable(this, loginResponse));
         }
         else
         {
            WeShopLoginView.getHandler(this.listener.view).post(new LoginFailRunnable(this, loginResponse));
         }
      }
      catch (Exception e)
      {
         // An exception is only logged: no toast is posted and the screen stays as it was.
         e.printStackTrace();
      }
   }
}
