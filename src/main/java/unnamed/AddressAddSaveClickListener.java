/*
 * Validates the add-address form on click. If every check passes, it fills the view's ReceiverInfo
 * and starts AddressAddSaveTask on a background thread. The checks run in a fixed order: region,
 * address, name, mobile, post code. The first one that fails shows its own short toast and stops
 * the click. Each field is written into ReceiverInfo as soon as it passes, so a later failure
 * leaves the earlier fields already updated.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopReceiverAddressAddView;

public final class AddressAddSaveClickListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressAddView view;

  public AddressAddSaveClickListener(WeShopReceiverAddressAddView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View v)
  {
    // The region check passes only when province, city and district ids are all non-zero. A zero
    // at any level, for example when only two levels were picked, falls to the address_pick_region
    // toast.
    if ((WeShopReceiverAddressAddView.accessReceiverInfo(this.view).province != 0) && (WeShopReceiverAddressAddView.accessReceiverInfo(this.view).city != 0) && (WeShopReceiverAddressAddView.accessReceiverInfo(this.view).district != 0))
    {
      // Only emptiness is tested here and in the checks below. A field holding just spaces has a
      // non-zero length, so it passes and is saved as typed.
      if (WeShopReceiverAddressAddView.accessAddressEdit(this.view).getText().length() == 0)
      {
        Toast.makeText(WeShopReceiverAddressAddView.accessActivity(this.view), R.string.address_enter_address, Toast.LENGTH_SHORT).show();
      }
      else
      {
        WeShopReceiverAddressAddView.accessReceiverInfo(this.view).address = WeShopReceiverAddressAddView.accessAddressEdit(this.view).getText().toString();
        if (WeShopReceiverAddressAddView.accessNameEdit(this.view).getText().length() == 0)
        {
          Toast.makeText(WeShopReceiverAddressAddView.accessActivity(this.view), R.string.address_enter_name, Toast.LENGTH_SHORT).show();
        }
        else
        {
          WeShopReceiverAddressAddView.accessReceiverInfo(this.view).receiverName = WeShopReceiverAddressAddView.accessNameEdit(this.view).getText().toString();
          if (WeShopReceiverAddressAddView.accessMobileEdit(this.view).getText().length() == 0)
          {
            Toast.makeText(WeShopReceiverAddressAddView.accessActivity(this.view), R.string.address_enter_mobile, Toast.LENGTH_SHORT).show();
          }
          else
          {
            WeShopReceiverAddressAddView.accessReceiverInfo(this.view).mobileNumber = WeShopReceiverAddressAddView.accessMobileEdit(this.view).getText().toString();
            if (WeShopReceiverAddressAddView.accessPostCodeEdit(this.view).getText().length() == 0)
            {
              Toast.makeText(WeShopReceiverAddressAddView.accessActivity(this.view), R.string.address_enter_postcode, Toast.LENGTH_SHORT).show();
            }
            else
            {
              WeShopReceiverAddressAddView.accessReceiverInfo(this.view).postCode = WeShopReceiverAddressAddView.accessPostCodeEdit(this.view).getText().toString();
              ReceiverInfo info = WeShopReceiverAddressAddView.accessReceiverInfo(this.view);
              // The full address joins the three region labels and the street text with single
              // spaces. Example: province "P", city "C", district "D" and address "1 Main St" give
              // "P C D 1 Main St".
              String fullAddress = WeShopReceiverAddressAddView.accessProvinceText(this.view).getText() + " " + WeShopReceiverAddressAddView.accessCityText(this.view).getText() + " " + WeShopReceiverAddressAddView.accessDistrictText(this.view).getText() + " " + WeShopReceiverAddressAddView.accessReceiverInfo(this.view).address;
              info.fullAddress = fullAddress;
              // isDefault is read from the view's flag at click time, after all text fields have
              // been copied.
              WeShopReceiverAddressAddView.accessReceiverInfo(this.view).isDefault = WeShopReceiverAddressAddView.accessIsDefault(this.view);
              // The dialog is shown on the click thread before the save starts. AddressAddSaveTask
              // dismisses it on each outcome.
              this.view.progressDialog.show();
              AddressAddSaveTask task = new AddressAddSaveTask(this);
              new Thread(task).start();
            }
          }
        }
      }
    }
    else
    {
      Toast.makeText(WeShopReceiverAddressAddView.accessActivity(this.view), R.string.address_pick_region, Toast.LENGTH_SHORT).show();
    }
  }
}
