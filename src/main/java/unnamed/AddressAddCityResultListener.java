/*
 * Takes the picker's answer and copies up to three picked regions into the add view, only for
 * request code 60234 with result code 10000. Other request or result codes are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3699582.view.WeShopReceiverAddressAddView;

public final class AddressAddCityResultListener
  implements ActivityResultListener
{
  private WeShopReceiverAddressAddView view;

  public AddressAddCityResultListener(WeShopReceiverAddressAddView view)
  {
    this.view = view;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if ((requestCode == 60234) && (resultCode == 10000))
    {
      // The "preCity" list is stored on the view first. Its entries are then read in order as
      // province, city and district.
      WeShopReceiverAddressAddView.setPreCityList(this.view, data.getParcelableArrayListExtra("preCity"));
      // Each level is filled only if the list reaches it. Example: a list of two entries sets the
      // province text and id and the city text and id, and leaves the district text and id as they
      // were. A null or empty list changes nothing.
      if ((WeShopReceiverAddressAddView.accessPreCityList(this.view) != null) && (WeShopReceiverAddressAddView.accessPreCityList(this.view).size() > 0))
      {
        // Each entry is cast to ShopCategory. Its name goes to the text view and its id into the
        // view's ReceiverInfo.
        WeShopReceiverAddressAddView.accessProvinceText(this.view).setText(((ShopCategory)WeShopReceiverAddressAddView.accessPreCityList(this.view).get(0)).name);
        WeShopReceiverAddressAddView.accessReceiverInfo(this.view).province = ((ShopCategory)WeShopReceiverAddressAddView.accessPreCityList(this.view).get(0)).id;
        if (WeShopReceiverAddressAddView.accessPreCityList(this.view).size() > 1)
        {
          WeShopReceiverAddressAddView.accessCityText(this.view).setText(((ShopCategory)WeShopReceiverAddressAddView.accessPreCityList(this.view).get(1)).name);
          WeShopReceiverAddressAddView.accessReceiverInfo(this.view).city = ((ShopCategory)WeShopReceiverAddressAddView.accessPreCityList(this.view).get(1)).id;
          if (WeShopReceiverAddressAddView.accessPreCityList(this.view).size() > 2)
          {
            WeShopReceiverAddressAddView.accessDistrictText(this.view).setText(((ShopCategory)WeShopReceiverAddressAddView.accessPreCityList(this.view).get(2)).name);
            WeShopReceiverAddressAddView.accessReceiverInfo(this.view).district = ((ShopCategory)WeShopReceiverAddressAddView.accessPreCityList(this.view).get(2)).id;
          }
        }
      }
    }
  }
}
