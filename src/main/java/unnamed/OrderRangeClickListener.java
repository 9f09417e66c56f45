/*
 * Confirms the quantity picked in the range dialog. It closes the dialog, stores the range value
 * as the submit info's quantity, and shows that value in the quantity text.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.component.MyRange;
import cn.ralrotra.client3699582.view.WeShopOrderSubmitView;

public final class OrderRangeClickListener
  implements View.OnClickListener
{
  private Dialog dialog;
  private WeShopOrderSubmitView submitView;
  private MyRange range;

  public OrderRangeClickListener(WeShopOrderSubmitView submitView, Dialog dialog, MyRange range)
  {
    this.submitView = submitView;
    this.dialog = dialog;
    this.range = range;
  }

  @Override
  public final void onClick(View v)
  {
    this.dialog.dismiss();
    WeShopOrderSubmitView.accessSubmitInfo(this.submitView).quantity = this.range.getValue();
    String str = this.submitView.getResources().getString(R.string.order_quantity_format);
    // The value is placed into the order_quantity_format string. Example: a range value of 3
    // becomes String.format(format, 3).
    WeShopOrderSubmitView.accessQuantityText(this.submitView).setText(String.format(str, Integer.valueOf(this.range.getValue())));
  }
}
