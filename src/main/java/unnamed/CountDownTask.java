/*
 * Disables the send-code link and shows a resend countdown on it, updated each second, then
 * re-enables it with the send-code label. The background step counts down from the first integer
 * parameter and publishes each value. AsyncTask runs the pre-execute, progress and post-execute
 * callbacks on the UI thread, so only they touch the link.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopLoginView;

public final class CountDownTask extends AsyncTask
{
   private WeShopLoginView view;
   
   CountDownTask(WeShopLoginView view)
   {
      super();
      this.view = view;
   }
   
   @Override
   protected final Object doInBackground(Object[] params)
   {
      // The cast needs the params array itself to be an Integer[], which execute with new
      // Integer[]{60} provides; any other array type throws ClassCastException.
      return countDown((Integer[]) params);
   }
   
   @Override
   protected final void onPostExecute(Object result)
   {
      WeShopLoginView.getSendCodeLink(this.view).setEnabled(true);
      WeShopLoginView.getSendCodeLink(this.view).setText(R.string.prompt_SendCode);
   }
   
   @Override
   protected final void onProgressUpdate(Object[] value)
   {
      Integer[] progress = (Integer[]) value;
      // The format string's "#" is replaced by the seconds left, so at 60 each "#" becomes "60".
      WeShopLoginView.getSendCodeLink(this.view).setText(WeShopLoginView.getActivity(this.view).getString(R.string.format_ResendCode).replace("#", String.valueOf(progress[0])));
   }
   
   @Override
   protected final void onPreExecute()
   {
      WeShopLoginView.getSendCodeLink(this.view).setEnabled(false);
   }
   
   // Publishes the remaining seconds once per second
   private Void countDown(Integer... values)
   {
      // The loop includes 0, so a start of 60 publishes 61 values and takes about 61 seconds
      // before onPostExecute restores the link.
      for (int i = values[0]; i >= 0; i--)
      {
         publishProgress(new Integer[]{i});
         try
         {
            Thread.sleep(1000);
         }
         catch (InterruptedException e)
         {
            e.printStackTrace();
         }
      }
      
      return null;
   }
}
