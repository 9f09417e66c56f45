/*
 * Posted to the add view when saving a new address fails. It shows the message held in the
 * AddressSaveResult's result through showMessage on the view's thread.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopReceiverAddressAddView;

final class AddressAddSaveFailRunnable
  implements Runnable
{
  private AddressAddSaveTask task;
  private AddressSaveResult saveResult;

  AddressAddSaveFailRunnable(AddressAddSaveTask task, AddressSaveResult saveResult)
  {
    this.task = task;
    this.saveResult = saveResult;
  }

  @Override
  public final void run()
  {
    WeShopReceiverAddressAddView.showMessage(this.task.listener.view, WeShopReceiverAddressAddView.accessActivity(this.task.listener.view), this.saveResult.result.message);
  }
}
