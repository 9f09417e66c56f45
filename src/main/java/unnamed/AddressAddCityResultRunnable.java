/*
 * Runs on the add view's thread after a failed city-list load. It shows the result message from
 * the CityListInfo through the view's showMessage, using the view's activity.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopReceiverAddressAddView;

final class AddressAddCityResultRunnable
  implements Runnable
{
  private AddressAddCityLoadTask task;
  private CityListInfo cityListInfo;

  AddressAddCityResultRunnable(AddressAddCityLoadTask task, CityListInfo cityListInfo)
  {
    this.task = task;
    this.cityListInfo = cityListInfo;
  }

  @Override
  public final void run()
  {
    WeShopReceiverAddressAddView.showMessage(this.task.listener.view, WeShopReceiverAddressAddView.accessActivity(this.task.listener.view), this.cityListInfo.result.message);
  }
}
