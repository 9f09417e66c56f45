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
      BaseActivity localBaseActivity1 = WeShopReceiverAddressAddView.accessActivity(this.listener.view);
      CityListInfo localCityListInfo = ApiClient.loadCityList(localBaseActivity1, 1);
      // On a failed result, the server message is posted to the root view so it is shown on the UI
      // thread.
      if (!localCityListInfo.result.success)
      {
        WeShopReceiverAddressAddView.accessRootView(this.listener.view).post(new AddressAddCityResultRunnable(this, localCityListInfo));
      }
      else if (localCityListInfo.hasCityList)
      {
        BaseActivity localBaseActivity2 = WeShopReceiverAddressAddView.accessActivity(this.listener.view);
        Intent localIntent = new Intent(localBaseActivity2, BaseActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putSerializable("cityListInfo", localCityListInfo);
        // The picker opens at level 0 with request code 60234, which AddressAddCityResultListener
        // matches.
        localBundle.putInt("level", 0);
        localIntent.putExtras(localBundle);
        ActionItem localActionItem = new ActionItem();
        localActionItem.actionType = 200005;
        localIntent.putExtra("ActionItem", localActionItem);
        BaseActivity localBaseActivity3 = WeShopReceiverAddressAddView.accessActivity(this.listener.view);
        localBaseActivity3.startActivityForResult(localIntent, 60234);
      }
      else
      {
        // A successful result without a city list shows a notice instead of opening the picker.
        AddressAddCityEmptyRunnable localAddressAddCityEmptyRunnable = new AddressAddCityEmptyRunnable(this);
        WeShopReceiverAddressAddView.accessRootView(this.listener.view).post(localAddressAddCityEmptyRunnable);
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
