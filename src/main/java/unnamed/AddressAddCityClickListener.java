package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.WeShopReceiverAddressAddView;

public final class AddressAddCityClickListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressAddView view;

  public AddressAddCityClickListener(WeShopReceiverAddressAddView paramWeShopReceiverAddressAddView)
  {
    this.view = paramWeShopReceiverAddressAddView;
  }

  /**
   * Shows the progress dialog, then loads the city list on a new thread. The load task dismisses
   * the dialog.
   */
  @Override
  public final void onClick(View paramView)
  {
    this.view.progressDialog.show();
    AddressAddCityLoadTask localAddressAddCityLoadTask = new AddressAddCityLoadTask(this);
    new Thread(localAddressAddCityLoadTask).start();
  }
}
