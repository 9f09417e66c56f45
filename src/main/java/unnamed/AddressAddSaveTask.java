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
      boolean bool1 = WeShopReceiverAddressAddView.accessIsModify(this.listener.view);
      if (!bool1)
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
          ReceiverInfo localReceiverInfo2 = WeShopReceiverAddressAddView.accessReceiverInfo(this.listener.view);
          localIntent.putExtra("ReceiverInfo", localReceiverInfo2);
          BaseActivity localBaseActivity2 = WeShopReceiverAddressAddView.accessActivity(this.listener.view);
          // Result code 10003 marks an added address and 10001 an updated one. Both return the
          // receiver under "ReceiverInfo".
          localBaseActivity2.setResult(10003, localIntent);
          BaseActivity localBaseActivity3 = WeShopReceiverAddressAddView.accessActivity(this.listener.view);
          localBaseActivity3.finish();
        }
        else
        {
          // Failure messages are posted to the root view so they are shown on the UI thread.
          AddressAddSaveFailRunnable localAddressAddSaveFailRunnable = new AddressAddSaveFailRunnable(this, localAddressSaveResult1);
          WeShopReceiverAddressAddView.accessRootView(this.listener.view).post(localAddressAddSaveFailRunnable);
        }
      }
      else
      {
        BaseActivity localBaseActivity4 = WeShopReceiverAddressAddView.accessActivity(this.listener.view);
        ReceiverInfo localReceiverInfo1 = WeShopReceiverAddressAddView.accessReceiverInfo(this.listener.view);
        ApiResult localApiResult1 = ApiClient.updateReceiver(localBaseActivity4, localReceiverInfo1);
        if (localApiResult1.success)
        {
          Intent localIntent1 = new Intent();
          ReceiverInfo localReceiverInfo3 = WeShopReceiverAddressAddView.accessReceiverInfo(this.listener.view);
          localIntent1.putExtra("ReceiverInfo", localReceiverInfo3);
          BaseActivity localBaseActivity5 = WeShopReceiverAddressAddView.accessActivity(this.listener.view);
          localBaseActivity5.setResult(10001, localIntent1);
          BaseActivity localBaseActivity6 = WeShopReceiverAddressAddView.accessActivity(this.listener.view);
          localBaseActivity6.finish();
        }
        else
        {
          AddressAddSaveCheckRunnable localAddressAddSaveCheckRunnable = new AddressAddSaveCheckRunnable(this, localApiResult1);
          WeShopReceiverAddressAddView.accessRootView(this.listener.view).post(localAddressAddSaveCheckRunnable);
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
