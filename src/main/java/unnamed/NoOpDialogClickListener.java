/*
 * Gives a dialog button a listener that does nothing. An AlertDialog still dismisses itself when
 * the button is pressed. Both constructors ignore their argument.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.view.WeShopLoginView;

/**
 * Dialog click listener that does nothing.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
  public NoOpDialogClickListener(final BaseActivity activity) {
    // Do nothing
  }

   public NoOpDialogClickListener(WeShopLoginView view)
   {
      
   }

  @Override public final void onClick(final DialogInterface dialog, final int which) {}
}
