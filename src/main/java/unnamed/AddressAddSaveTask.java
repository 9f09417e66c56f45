/*
 * Saves the add-address form in the background, choosing between create and update by the view's
 * modify flag. A new address is sent as one request built from ReceiverInfo fields; an existing
 * one goes through ApiClient.updateReceiver. On success the activity's result is set with the
 * ReceiverInfo and the activity finishes. On failure a runnable posted to the root view shows the
 * server message.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressAddSaveTask
  implements Runnable
{
  final AddressAddSaveClickListener listener;

  AddressAddSaveTask(AddressAddSaveClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    try
    {
      if (!WeShopReceiverAddressAddView.accessIsModify(this.listener.view))
      {
        BaseActivity activity = WeShopReceiverAddressAddView.accessActivity(this.listener.view);
        ReceiverInfo receiver = WeShopReceiverAddressAddView.accessReceiverInfo(this.listener.view);
        // postCode, address, receiverName and mobileNumber pass through URLEncoder.encode. The
        // numeric ids, areaCode, phoneNumber, phoneExt and IsDefault are appended as they are,
        // followed by the common parameters.
        String url = ApiUrlHelper.getBaseUrl(activity, "") + "/weshop/user/WsReceiverAdd." + ApiUrlHelper.extension + "?Province=" + receiver.province + "&City="
            + receiver.city + "&District=" + receiver.district + "&postCode=" + URLEncoder.encode(receiver.postCode) + "&address=" + URLEncoder.encode(receiver.address)
            + "&receiverName=" + URLEncoder.encode(receiver.receiverName) + "&mobileNumber=" + URLEncoder.encode(receiver.mobileNumber) + "&areaCode=" + receiver.areaCode
            + "&phoneNumber=" + receiver.phoneNumber + "&phoneExt=" + receiver.phoneExt + "&IsDefault=" + receiver.isDefault + ApiUrlHelper.getCommonParams(activity);
        // The response is wrapped in AddressSaveResult, which carries both the result flag and the
        // new receiverId read below.
        AddressSaveResult saveResult = new AddressSaveResult(HttpClient.request(activity, url, 0, true, false));
        if (saveResult.result.success)
        {
          Intent intent = new Intent();
          // The server's id is stored before ReceiverInfo is put into the intent, so the caller
          // receives the saved record with its id. The create branch returns 10003 and the update
          // branch 10001, so the caller can tell the two apart.
          WeShopReceiverAddressAddView.accessReceiverInfo(this.listener.view).receiverId = saveResult.receiverId;
          intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.accessReceiverInfo(this.listener.view));
          WeShopReceiverAddressAddView.accessActivity(this.listener.view).setResult(10003, intent);
          WeShopReceiverAddressAddView.accessActivity(this.listener.view).finish();
        }
        else
        {
          WeShopReceiverAddressAddView.accessRootView(this.listener.view).post(new AddressAddSaveFailRunnable(this, saveResult));
        }
      }
      else
      {
        ApiResult result = ApiClient.updateReceiver(WeShopReceiverAddressAddView.accessActivity(this.listener.view), WeShopReceiverAddressAddView.accessReceiverInfo(this.listener.view));
        if (result.success)
        {
          Intent intent = new Intent();
          intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.accessReceiverInfo(this.listener.view));
          WeShopReceiverAddressAddView.accessActivity(this.listener.view).setResult(10001, intent);
          WeShopReceiverAddressAddView.accessActivity(this.listener.view).finish();
        }
        else
        {
          WeShopReceiverAddressAddView.accessRootView(this.listener.view).post(new AddressAddSaveCheckRunnable(this, result));
        }
      }
      // The dialog is dismissed after either branch and again in the catch, so it closes on
      // success, failure and exception alike.
      this.listener.view.progressDialog.dismiss();
    }
    catch (Exception e)
    {
      this.listener.view.progressDialog.dismiss();
      e.printStackTrace();
    }
  }
}
