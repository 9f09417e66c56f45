/*
 * Wraps the shop home view's refreshLayout call in a Runnable so it can be posted or run later.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopShopHomeView;

public final class ShopHomeUpdateRunnable
  implements Runnable
{
  private WeShopShopHomeView view;

  public ShopHomeUpdateRunnable(WeShopShopHomeView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    WeShopShopHomeView.refreshLayout(this.view);
  }
}
