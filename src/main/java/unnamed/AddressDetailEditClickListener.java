package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.view.WeShopReceiverAddressDetailView;

public final class AddressDetailEditClickListener
  implements View.OnClickListener
{
  private WeShopReceiverAddressDetailView view;

  public AddressDetailEditClickListener(WeShopReceiverAddressDetailView paramWeShopReceiverAddressDetailView)
  {
    this.view = paramWeShopReceiverAddressDetailView;
  }

  /**
   * Opens the address form in modify mode with the current receiver, using request code 60234. The
   * progress dialog is shown and dismissed within this click, so it covers only the intent setup.
   */
  @Override
  public final void onClick(View paramView)
  {
    WeShopReceiverAddressDetailView.accessProgressDialog(this.view).show();
    Intent localIntent = new Intent(WeShopReceiverAddressDetailView.accessActivity(this.view), BaseActivity.class);
    localIntent.putExtra("IsModify", true);
    localIntent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.accessReceiverInfo(this.view));
    ActionItem localActionItem = new ActionItem();
    localActionItem.actionType = 213;
    localIntent.putExtra("ActionItem", localActionItem);
    WeShopReceiverAddressDetailView.accessActivity(this.view).startActivityForResult(localIntent, 60234);
    WeShopReceiverAddressDetailView.accessProgressDialog(this.view).dismiss();
  }
}
