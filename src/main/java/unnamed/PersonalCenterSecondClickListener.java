package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.WeShopPersonalCenterView;

/**
 * Same behaviour as the first-button listener: dispatch the item's action, then set the center
 * view's need-refresh flag.
 */
final class PersonalCenterSecondClickListener
  implements View.OnClickListener
{
  private PersonalCenterBinding binding;
  private PersonalCenterItem item;

  PersonalCenterSecondClickListener(PersonalCenterBinding paramPersonalCenterBinding, PersonalCenterItem paramPersonalCenterItem)
  {
    this.binding = paramPersonalCenterBinding;
    this.item = paramPersonalCenterItem;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActionDispatcher.dispatch(this.binding.activity, this.item.action, null);
    WeShopPersonalCenterView.setNeedRefresh(this.binding.centerView, true);
  }
}
