package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.WeShopOrderSubmitView;

/**
 * Dispatches the order's submitAction with the quantity picked in the dialog. The submit view must
 * already hold its order info.
 */
public final class OrderSubmitClickListener
  implements View.OnClickListener
{
  private WeShopOrderSubmitView submitView;

  public OrderSubmitClickListener(WeShopOrderSubmitView submitView)
  {
    this.submitView = submitView;
  }

  @Override
  public final void onClick(View v)
  {
    WeShopOrderSubmitView.accessOrderInfo(this.submitView).submitAction.actionParam = WeShopOrderSubmitView.accessOrderInfo(this.submitView).submitParam + "&BuyCount=" + WeShopOrderSubmitView.accessSubmitInfo(this.submitView).quantity;
    ActionDispatcher.dispatch(WeShopOrderSubmitView.accessActivity(this.submitView), WeShopOrderSubmitView.accessOrderInfo(this.submitView).submitAction, null);
  }
}
