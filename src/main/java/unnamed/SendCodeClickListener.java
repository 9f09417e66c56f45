package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopLoginView;

public final class SendCodeClickListener
      implements View.OnClickListener
{
   final WeShopLoginView view;
   
   public SendCodeClickListener(WeShopLoginView view)
   {
      this.view = view;
   }
   
   @Override
   public final void onClick(View v)
   {
      if (WeShopLoginView.getPhoneEdit(this.view).getText().length() == 0)
      {
         Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.prompt_Phone, Toast.LENGTH_LONG).show();
      }
      else if (WeShopLoginView.getPhoneEdit(this.view).getText().length() != 11)
      {
         Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.prompt_PhoneWrong, Toast.LENGTH_LONG).show();
      }
      else
      {
         new Thread(new SendCodeRunnable(this)).start();
         // The 60-second countdown starts together with the request, whatever its result. It runs on
         // the pool, so the app's other tasks don't wait behind it.
         new CountDownTask(this.view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{60});
      }
   }
}
