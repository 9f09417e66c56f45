/*
 * Opens the address editor for the shown address. It launches BaseActivity with IsModify true, the
 * current ReceiverInfo and an ActionItem of type 213, using request code 60234. The progress
 * dialog wraps only the launch call, which returns at once, so it is visible only briefly.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.view.WeShopReceiverAddressDetailView;

public final class AddressDetailEditClickListener
  implements View.OnClickListener
{
  private WeShopReceiverAddressDetailView view;

  public AddressDetailEditClickListener(WeShopReceiverAddressDetailView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View v)
  {
    WeShopReceiverAddressDetailView.accessProgressDialog(this.view).show();
    Intent intent = new Intent(WeShopReceiverAddressDetailView.accessActivity(this.view), BaseActivity.class);
    intent.putExtra("IsModify", true);
    intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.accessReceiverInfo(this.view));
    ActionItem item = new ActionItem();
    item.actionType = 213;
    intent.putExtra("ActionItem", item);
    WeShopReceiverAddressDetailView.accessActivity(this.view).startActivityForResult(intent, 60234);
    WeShopReceiverAddressDetailView.accessProgressDialog(this.view).dismiss();
  }
}
