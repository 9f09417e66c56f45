/*
 * Shows the detail view's progress dialog and runs AddressDetailSaveTask on a new thread. That
 * task saves this address as the default and dismisses the dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.WeShopReceiverAddressDetailView;

public final class AddressDetailSaveClickListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressDetailView view;

  public AddressDetailSaveClickListener(WeShopReceiverAddressDetailView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View v)
  {
    WeShopReceiverAddressDetailView.accessProgressDialog(this.view).show();
    AddressDetailSaveTask task = new AddressDetailSaveTask(this);
    new Thread(task).start();
  }
}
