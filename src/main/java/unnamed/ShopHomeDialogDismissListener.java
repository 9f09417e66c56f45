/*
 * Dialog button handler that dismisses the dialog whose button was clicked, whichever button it
 * was.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.WeShopShopHomeView;

public final class ShopHomeDialogDismissListener
  implements DialogInterface.OnClickListener
{
  public ShopHomeDialogDismissListener(WeShopShopHomeView view)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
