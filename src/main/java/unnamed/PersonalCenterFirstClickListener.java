/*
 * Handles a click on a personal-center item. It dispatches the item's action from the binding's
 * activity, then sets the center view's refresh flag to true.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.WeShopPersonalCenterView;

final class PersonalCenterFirstClickListener
  implements View.OnClickListener
{
  private PersonalCenterBinding binding;
  private PersonalCenterItem item;

  PersonalCenterFirstClickListener(PersonalCenterBinding binding, PersonalCenterItem item)
  {
    this.binding = binding;
    this.item = item;
  }

  @Override
  public final void onClick(View v)
  {
    ActionDispatcher.dispatch(this.binding.activity, this.item.action, null);
    WeShopPersonalCenterView.setNeedRefresh(this.binding.centerView, true);
  }
}
