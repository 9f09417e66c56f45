/*
 * Requests a code for the phone number in the login view. It builds the send-code URL with the
 * number encoded, fetches JSON and wraps the StatusInfo object in an ApiResult. Only a failed
 * status gives feedback, through SendCodeResultRunnable posted to the view's handler; a success
 * shows nothing here.
 */
package unnamed;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendCodeRunnable
      implements Runnable
{
   final SendCodeClickListener listener;
   
   SendCodeRunnable(SendCodeClickListener listener)
   {
      this.listener = listener;
   }
   
   @Override
   public final void run()
   {
      try
      {
         BaseActivity context = WeShopLoginView.getActivity(listener.view);
         String phoneText = WeShopLoginView.getPhoneEdit(listener.view).getText().toString();
         
         // The phone number is appended to the query encoded.
         String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/login/WsUserLoginSendPhoneCode." + ApiUrlHelper.extension
               + "?phone=" + URLEncoder.encode(phoneText) + ApiUrlHelper.getCommonParams(context);
         
         // optJSONObject returns null when StatusInfo is missing, and that null is what ApiResult
         // then receives.
         ApiResult apiResult = new ApiResult(HttpClient.fetch(context, url, 0, true, false).optJSONObject("StatusInfo"));
         
         if (!apiResult.success)
         {
            WeShopLoginView.getHandler(listener.view).post(new SendCodeResultRunnable(this, apiResult));
         }
      }
      catch (Exception e)
      {
         // An exception is only logged; the countdown started alongside this request keeps running
         // regardless.
         e.printStackTrace();
      }
   }
}
