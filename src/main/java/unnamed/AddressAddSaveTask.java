package unnamed;

import android.content.Intent;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

/**
 * Saves the receiver off the UI thread. A new address is sent as a query-string request, while an
 * existing one goes through updateReceiver.
 */
final class AddressAddSaveTask
  implements Runnable
{
  final AddressAddSaveClickListener listener;

  AddressAddSaveTask(AddressAddSaveClickListener paramAddressAddSaveClickListener)
  {
    this.listener = paramAddressAddSaveClickListener;
  }

  @Override
  public final void run()
  {
    try
    {
      if (!WeShopReceiverAddressAddView.accessIsModify(this.listener.view))
      {
        BaseActivity localBaseActivity1 = WeShopReceiverAddressAddView.accessActivity(this.listener.view);
        ReceiverInfo localReceiverInfo = WeShopReceiverAddressAddView.accessReceiverInfo(this.listener.view);
        // The four free-text fields are URL-encoded with the platform default charset. The ids,
        // areaCode, phone fields and default flag are concatenated directly.
        String str = ApiUrlHelper.getBaseUrl(localBaseActivity1, "") + "/weshop/user/WsReceiverAdd." + ApiUrlHelper.extension + "?Province=" + localReceiverInfo.province + "&City="
            + localReceiverInfo.city + "&District=" + localReceiverInfo.district + "&postCode=" + URLEncoder.encode(localReceiverInfo.postCode) + "&address=" + URLEncoder.encode(localReceiverInfo.address)
            + "&receiverName=" + URLEncoder.encode(localReceiverInfo.receiverName) + "&mobileNumber=" + URLEncoder.encode(localReceiverInfo.mobileNumber) + "&areaCode=" + localReceiverInfo.areaCode
            + "&phoneNumber=" + localReceiverInfo.phoneNumber + "&phoneExt=" + localReceiverInfo.phoneExt + "&IsDefault=" + localReceiverInfo.isDefault + ApiUrlHelper.getCommonParams(localBaseActivity1);
        AddressSaveResult localAddressSaveResult1 = new AddressSaveResult(HttpClient.request(localBaseActivity1, str, 0, true, false));
        if (localAddressSaveResult1.result.success)
        {
          Intent localIntent = new Intent();
          // The server's new id is stored before the receiver info is returned to the caller.
          WeShopReceiverAddressAddView.accessReceiverInfo(this.listener.view).receiverId = localAddressSaveResult1.receiverId;
          localIntent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.accessReceiverInfo(this.listener.view));
          // Result code 10003 marks an added address and 10001 an updated one. Both return the
          // receiver under "ReceiverInfo".
          WeShopReceiverAddressAddView.accessActivity(this.listener.view).setResult(10003, localIntent);
          WeShopReceiverAddressAddView.accessActivity(this.listener.view).finish();
        }
        else
        {
          // Failure messages are posted to the root view so they are shown on the UI thread.
          WeShopReceiverAddressAddView.accessRootView(this.listener.view).post(new AddressAddSaveFailRunnable(this, localAddressSaveResult1));
        }
      }
      else
      {
        ApiResult localApiResult1 = ApiClient.updateReceiver(WeShopReceiverAddressAddView.accessActivity(this.listener.view), WeShopReceiverAddressAddView.accessReceiverInfo(this.listener.view));
        if (localApiResult1.success)
        {
          Intent localIntent1 = new Intent();
          localIntent1.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.accessReceiverInfo(this.listener.view));
          WeShopReceiverAddressAddView.accessActivity(this.listener.view).setResult(10001, localIntent1);
          WeShopReceiverAddressAddView.accessActivity(this.listener.view).finish();
        }
        else
        {
          WeShopReceiverAddressAddView.accessRootView(this.listener.view).post(new AddressAddSaveCheckRunnable(this, localApiResult1));
        }
      }
      // Dismissed on every path, including after finish().
      this.listener.view.progressDialog.dismiss();
    }
    catch (Exception localException)
    {
      this.listener.view.progressDialog.dismiss();
      localException.printStackTrace();
    }
  }
}
