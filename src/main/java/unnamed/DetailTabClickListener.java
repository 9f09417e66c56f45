/*
 * Switches the detail page to tab 0 on any tap, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.WeShopDetailPageView;

public final class DetailTabClickListener implements View.OnClickListener
{
   private WeShopDetailPageView view;

   public DetailTabClickListener(WeShopDetailPageView view)
   {
      this.view = view;
   }

   @Override
   public final void onClick(View v)
   {
      view.setTab(0);
   }
}
