/*
 * Sets the shop home view's search box to the layout params captured at construction, whenever
 * this runnable is run.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.ralrotra.client3699582.view.WeShopShopHomeView;

public final class ViewLayoutParamsRunnable
  implements Runnable
{
  private WeShopShopHomeView view;
  private RelativeLayout.LayoutParams params;

  public ViewLayoutParamsRunnable(WeShopShopHomeView view, RelativeLayout.LayoutParams params)
  {
    this.view = view;
    this.params = params;
  }

  @Override
  public final void run()
  {
    WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(this.params);
  }
}
