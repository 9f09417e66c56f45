/*
 * Posted to the add view when updating an existing address fails. It shows the ApiResult message
 * through showMessage on the view's thread.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopReceiverAddressAddView;

final class AddressAddSaveCheckRunnable
  implements Runnable
{
  private AddressAddSaveTask task;
  private ApiResult result;

  AddressAddSaveCheckRunnable(AddressAddSaveTask task, ApiResult result)
  {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run()
  {
    WeShopReceiverAddressAddView.showMessage(this.task.listener.view, WeShopReceiverAddressAddView.accessActivity(this.task.listener.view), this.result.message);
  }
}
