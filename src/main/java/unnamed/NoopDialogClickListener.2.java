package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.WeShopLoginView;

/**
 * Click handler that does nothing. The constructor ignores its argument.
 */
public final class NoopDialogClickListener implements DialogInterface.OnClickListener
{
   public NoopDialogClickListener(WeShopLoginView view)
   {
      
   }
   
   @Override
   public final void onClick(DialogInterface dialog, int which)
   {
      
   }
}
