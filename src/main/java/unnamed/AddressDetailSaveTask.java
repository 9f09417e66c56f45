/*
 * Marks the shown address as default and sends it through ApiClient.updateReceiver on a background
 * thread. On success the activity returns result 10003 with an empty intent and finishes. On
 * failure AddressDetailSaveFailRunnable is posted to the root view with the ApiResult.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3699582.view.WeShopReceiverAddressDetailView;

final class AddressDetailSaveTask
  implements Runnable
{
  final AddressDetailSaveClickListener listener;

  AddressDetailSaveTask(AddressDetailSaveClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    // This is set before the request and not reverted, so the in-memory ReceiverInfo stays flagged
    // default even when the update fails or throws.
    WeShopReceiverAddressDetailView.accessReceiverInfo(this.listener.view).isDefault = true;
    try
    {
      ApiResult result = ApiClient.updateReceiver(WeShopReceiverAddressDetailView.accessActivity(this.listener.view), WeShopReceiverAddressDetailView.accessReceiverInfo(this.listener.view));
      if (!result.success)
      {
        WeShopReceiverAddressDetailView.accessRootView(this.listener.view).post(new AddressDetailSaveFailRunnable(this, result));
      }
      else
      {
        Intent intent = new Intent();
        WeShopReceiverAddressDetailView.accessActivity(this.listener.view).setResult(10003, intent);
        WeShopReceiverAddressDetailView.accessActivity(this.listener.view).finish();
      }
      // The dialog is dismissed after either branch and again in the catch, so it closes on every
      // outcome.
      WeShopReceiverAddressDetailView.accessProgressDialog(this.listener.view).dismiss();
    }
    catch (Exception e)
    {
      WeShopReceiverAddressDetailView.accessProgressDialog(this.listener.view).dismiss();
      e.printStackTrace();
    }
  }
}
