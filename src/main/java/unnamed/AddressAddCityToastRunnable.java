/*
 * Second hop of the empty-city path. It reads the address_no_city string from the view's resources
 * and shows it through showMessage with the view's activity, on the view's thread.
 */
package unnamed;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopReceiverAddressAddView;

final class AddressAddCityToastRunnable
  implements Runnable
{
  private AddressAddCityEmptyRunnable runnable;

  AddressAddCityToastRunnable(AddressAddCityEmptyRunnable runnable)
  {
    this.runnable = runnable;
  }

  @Override
  public final void run()
  {
    String str = this.runnable.task.listener.view.getResources().getString(R.string.address_no_city);
    WeShopReceiverAddressAddView.showMessage(this.runnable.task.listener.view, WeShopReceiverAddressAddView.accessActivity(this.runnable.task.listener.view), str);
  }
}
