package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.view.WeShopReceiverAddressAddView;

/**
 * Loads the city list off the UI thread. The progress dialog is dismissed on every path, including
 * exceptions.
 */
final class AddressAddCityLoadTask
  implements Runnable
{
  final AddressAddCityClickListener listener;

  AddressAddCityLoadTask(AddressAddCityClickListener paramAddressAddCityClickListener)
  {
    this.listener = paramAddressAddCityClickListener;
  }

  @Override
  public final void run()
  {
    try
    {
      CityListInfo localCityListInfo = ApiClient.loadCityList(WeShopReceiverAddressAddView.accessActivity(this.listener.view), 1);
      // On a failed result, the server message is posted to the root view so it is shown on the UI
      // thread.
      if (!localCityListInfo.result.success)
      {
        WeShopReceiverAddressAddView.accessRootView(this.listener.view).post(new AddressAddCityResultRunnable(this, localCityListInfo));
      }
      else if (localCityListInfo.hasCityList)
      {
        Intent localIntent = new Intent(WeShopReceiverAddressAddView.accessActivity(this.listener.view), BaseActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putSerializable("cityListInfo", localCityListInfo);
        // The picker opens at level 0 with request code 60234, which AddressAddCityResultListener
        // matches.
        localBundle.putInt("level", 0);
        localIntent.putExtras(localBundle);
        ActionItem localActionItem = new ActionItem();
        localActionItem.actionType = 200005;
        localIntent.putExtra("ActionItem", localActionItem);
        WeShopReceiverAddressAddView.accessActivity(this.listener.view).startActivityForResult(localIntent, 60234);
      }
      else
      {
        // A successful result without a city list shows a notice instead of opening the picker.
        WeShopReceiverAddressAddView.accessRootView(this.listener.view).post(new AddressAddCityEmptyRunnable(this));
      }
      this.listener.view.progressDialog.dismiss();
    }
    catch (Exception localException)
    {
      this.listener.view.progressDialog.dismiss();
      localException.printStackTrace();
    }
  }
}
