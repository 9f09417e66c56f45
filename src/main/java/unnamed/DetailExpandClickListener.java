/*
 * Handles the detail page's expand/buy button in two states. While the page reports itself
 * collapsed, a tap reveals the expand view, flips the arrow and runs ExpandAnimTask. Otherwise, if
 * the login check passes, it appends the chosen SKU and buy count to the page action's parameter
 * and dispatches the result as action type 230.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3699582.view.WeShopDetailPageView;

public final class DetailExpandClickListener implements View.OnClickListener
{
   private WeShopDetailPageView view;

   public DetailExpandClickListener(WeShopDetailPageView view)
   {
      this.view = view;
   }

   @Override
   public final void onClick(View v)
   {
      // A collapsed panel is expanded first; otherwise the purchase is started
      if (WeShopDetailPageView.isCollapsed(view))
      {
         WeShopDetailPageView.getExpandView(view).setVisibility(View.VISIBLE);
         
         // setRotation exists only from API 11, so on older devices the arrow stays unrotated.
         if (Build.VERSION.SDK_INT >= 11)
         {
            WeShopDetailPageView.getArrowView(view).setRotation(180);
         }
         
         ExpandAnimTask task = new ExpandAnimTask(view);
         // The task gets the expand view's current height as an absolute value, and 15.
         task.execute(new Integer[]{Math.abs(WeShopDetailPageView.getExpandView(view).getHeight()), 15});
      }
      else
      {
         // When checkLogin returns false, nothing is dispatched here.
         if (HashUtil.checkLogin(WeShopDetailPageView.getActivity(view)))
         {
            // For example, a parameter "&a=1" with SKU 7 and count 2 gives
            // "&a=1&SkuID=7&BuyCount=2".
            String actionParam = WeShopDetailPageView.getActionItem(view).actionParam + "&SkuID=" + WeShopDetailPageView.getSkuId(view) + "&BuyCount=" + WeShopDetailPageView.getBuyCountView(view).getValue();
            
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 230;
            actionItem.actionParam = actionParam;
            ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(view), actionItem, null);
         }
      }
   }
}
