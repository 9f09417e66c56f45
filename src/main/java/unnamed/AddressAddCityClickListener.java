/*
 * Opens the city picker flow. A click shows the view's progress dialog, then loads the city list
 * on a new background thread through AddressAddCityLoadTask, which closes the dialog when it
 * finishes.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.WeShopReceiverAddressAddView;

public final class AddressAddCityClickListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressAddView view;

  public AddressAddCityClickListener(WeShopReceiverAddressAddView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View v)
  {
    this.view.progressDialog.show();
    AddressAddCityLoadTask task = new AddressAddCityLoadTask(this);
    new Thread(task).start();
  }
}
