package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.WeShopLoginView;

public final class LoginClickListener implements View.OnClickListener
{
   final WeShopLoginView view;
   
   public LoginClickListener(WeShopLoginView view)
   {
      this.view = view;
   }
   
   @Override
   public final void onClick(View view)
   {
      // The keyboard closes before the login request starts. Phone and code are not checked here.
      WeShopLoginView.getInputMethodManager(this.view).hideSoftInputFromWindow(WeShopLoginView.getCodeEdit(this.view).getWindowToken(), 0);
      new Thread(new LoginRunnable(this)).start();
   }
}
