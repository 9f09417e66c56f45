/*
 * Posted by AddressAddCityLoadTask when the loaded city list is empty. On the view's thread it
 * posts AddressAddCityToastRunnable, which shows the no-city message.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopReceiverAddressAddView;

final class AddressAddCityEmptyRunnable
  implements Runnable
{
  final AddressAddCityLoadTask task;

  AddressAddCityEmptyRunnable(AddressAddCityLoadTask task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    AddressAddCityToastRunnable runnable = new AddressAddCityToastRunnable(this);
    WeShopReceiverAddressAddView.accessRootView(this.task.listener.view).post(runnable);
  }
}
