/*
 * Dialog button listener that does nothing when clicked. Its constructor takes the add view but
 * does not keep it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.WeShopReceiverAddressAddView;

public final class EmptyDialogClickListener
  implements DialogInterface.OnClickListener
{
  public EmptyDialogClickListener(WeShopReceiverAddressAddView view)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
