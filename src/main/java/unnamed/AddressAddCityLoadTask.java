/*
 * Fetches the city list in the background and picks one of three outcomes. A failed result posts
 * the server message, a non-empty list opens the picker screen for a result, and an empty list
 * posts the no-city notice.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.view.WeShopReceiverAddressAddView;

final class AddressAddCityLoadTask
  implements Runnable
{
  final AddressAddCityClickListener listener;

  AddressAddCityLoadTask(AddressAddCityClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    try
    {
      // This runs off the main thread, so the failure and empty branches reach the UI through
      // View.post. The picker is started with request code 60234, the code
      // AddressAddCityResultListener checks.
      CityListInfo cityList = ApiClient.loadCityList(WeShopReceiverAddressAddView.accessActivity(this.listener.view), 1);
      if (!cityList.result.success)
      {
        WeShopReceiverAddressAddView.accessRootView(this.listener.view).post(new AddressAddCityResultRunnable(this, cityList));
      }
      else if (cityList.hasCityList)
      {
        Intent intent = new Intent(WeShopReceiverAddressAddView.accessActivity(this.listener.view), BaseActivity.class);
        Bundle bundle = new Bundle();
        // The picker receives the whole CityListInfo as a serializable extra, together with level
        // 0 and an ActionItem of type 200005.
        bundle.putSerializable("cityListInfo", cityList);
        bundle.putInt("level", 0);
        intent.putExtras(bundle);
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200005;
        intent.putExtra("ActionItem", actionItem);
        WeShopReceiverAddressAddView.accessActivity(this.listener.view).startActivityForResult(intent, 60234);
      }
      else
      {
        WeShopReceiverAddressAddView.accessRootView(this.listener.view).post(new AddressAddCityEmptyRunnable(this));
      }
      // The progress dialog is dismissed after each branch and again in the catch, so it closes
      // whether the load succeeds, fails or throws.
      this.listener.view.progressDialog.dismiss();
    }
    catch (Exception e)
    {
      this.listener.view.progressDialog.dismiss();
      e.printStackTrace();
    }
  }
}
