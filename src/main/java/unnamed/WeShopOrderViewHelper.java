/*
 * Hands an order result to a WeShopMyOrderView, which displays it through showOrder. The helper
 * keeps no state beyond the view.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopMyOrderView;

/**
 * Forwards order results to the order view.
 */
public class WeShopOrderViewHelper {
  public final WeShopMyOrderView orderView;

  public WeShopOrderViewHelper(final WeShopMyOrderView orderView) {
    this.orderView = orderView;
  }

  public void bindOrder(final MyOrderResult orderInfo) {
    orderView.showOrder(orderInfo);
  }
}
