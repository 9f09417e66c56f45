package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopOrderDetailPage;

/**
 * Adapter for the order detail list. Each entry of detail.items becomes either a goods row or the
 * order summary row.
 */
public final class WeShopOrderDetailAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private OrderDetailResult detail;
  BaseActivity activity;

  /**
   * The page argument is not kept. detail must hold a non-null items list, because count and
   * lookup read it directly.
   */
  public WeShopOrderDetailAdapter(WeShopOrderDetailPage paramWeShopOrderDetailPage, BaseActivity paramBaseActivity, OrderDetailResult paramOrderDetailResult)
  {
    this.activity = paramBaseActivity;
    this.inflater = ((LayoutInflater)paramBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.detail = paramOrderDetailResult;
  }

  @Override
  public final int getCount()
  {
    return this.detail.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.detail.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup viewGroup)
  {
    // A null item returns the recycled view unchanged, which may itself be null.
    OrderItem localOrderItem = this.detail.items.get(paramInt);
    if (localOrderItem != null)
    {
      // items with a product are shown as goods rows, the others as the order summary
      if (localOrderItem.productId != null)
      {
        OrderItemHolder localOrderItemHolder;
        // A recycled view is reused only when it carries a tag. Otherwise a fresh layout is
        // inflated and its views are looked up.
        if ((paramView != null) && (paramView.getTag() != null))
        {
          localOrderItemHolder = (OrderItemHolder)paramView.getTag();
        }
        else
        {
          localOrderItemHolder = new OrderItemHolder(this);
          // With a null parent, the row is inflated without the list's layout params.
          paramView = this.inflater.inflate(R.layout.order_detail_item, null);
          localOrderItemHolder.image = ((ImageView)paramView.findViewById(R.id.order_item_image));
          localOrderItemHolder.labelText = ((TextView)paramView.findViewById(R.id.order_item_label));
          localOrderItemHolder.nameText = ((TextView)paramView.findViewById(R.id.order_item_name));
          localOrderItemHolder.specText = ((TextView)paramView.findViewById(R.id.order_item_spec));
          localOrderItemHolder.priceText = ((TextView)paramView.findViewById(R.id.order_item_price));
          localOrderItemHolder.countText = ((TextView)paramView.findViewById(R.id.order_item_count));
          localOrderItemHolder.firstActionText = ((TextView)paramView.findViewById(R.id.order_item_action_first));
          localOrderItemHolder.secondActionText = ((TextView)paramView.findViewById(R.id.order_item_action_second));
        }
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, localOrderItem.imageUrl, 0, 0), localOrderItemHolder.image, null, 0, 0, null, 0);
        // A missing or empty label hides the label view, so stale text from a recycled
        // row never shows.
        if ((localOrderItem.label != null) && (!localOrderItem.label.equals("")))
        {
          localOrderItemHolder.labelText.setVisibility(View.VISIBLE);
          localOrderItemHolder.labelText.setText(localOrderItem.label);
        }
        else
        {
          localOrderItemHolder.labelText.setVisibility(View.GONE);
        }
        localOrderItemHolder.nameText.setText(localOrderItem.name);
        localOrderItemHolder.specText.setText(localOrderItem.spec);
        // price must be non-null, since format() is called without a check.
        localOrderItemHolder.priceText.setText(localOrderItem.price.format());
        // The count text is a string resource followed by the raw count; a count of 3 gives the
        // prefix then "3".
        localOrderItemHolder.countText.setText(this.activity.getString(R.string.order_count_prefix) + localOrderItem.count);
        // At most two action buttons are shown. Entries past index 1 are ignored, and a null entry
        // hides its button.
        if (localOrderItem.actions != null)
        {
          if ((localOrderItem.actions.size() > 0) && (localOrderItem.actions.get(0) != null))
          {
            localOrderItemHolder.firstActionText.setVisibility(View.VISIBLE);
            localOrderItemHolder.firstActionText.setText(localOrderItem.actions.get(0).title);
            // Types 244 and 245 get the alternate background and a colour resource. Every other
            // type gets white text.
            if ((localOrderItem.actions.get(0).actionType != 244) && (localOrderItem.actions.get(0).actionType != 245))
            {
              localOrderItemHolder.firstActionText.setBackgroundResource(R.drawable.btn_order_action);
              localOrderItemHolder.firstActionText.setTextColor(Color.WHITE);
            }
            else
            {
              localOrderItemHolder.firstActionText.setBackgroundResource(R.drawable.btn_order_action_light);
              localOrderItemHolder.firstActionText.setTextColor(this.activity.getResources().getColor(R.color.text_gray));
            }
            // The listener captures this row's item, so each rebind replaces the listener from the
            // previous item.
            localOrderItemHolder.firstActionText.setOnClickListener(new OrderFirstActionClickListener(this, localOrderItem));
          }
          else
          {
            localOrderItemHolder.firstActionText.setVisibility(View.GONE);
          }
          if ((localOrderItem.actions.size() > 1) && (localOrderItem.actions.get(1) != null))
          {
            localOrderItemHolder.secondActionText.setVisibility(View.VISIBLE);
            localOrderItemHolder.secondActionText.setText(localOrderItem.actions.get(1).title);
            if ((localOrderItem.actions.get(1).actionType != 244) && (localOrderItem.actions.get(1).actionType != 245))
            {
              localOrderItemHolder.secondActionText.setBackgroundResource(R.drawable.btn_order_action);
              localOrderItemHolder.secondActionText.setTextColor(Color.WHITE);
            }
            else
            {
              localOrderItemHolder.secondActionText.setBackgroundResource(R.drawable.btn_order_action_light);
              localOrderItemHolder.secondActionText.setTextColor(this.activity.getResources().getColor(R.color.text_gray));
            }
            localOrderItemHolder.secondActionText.setOnClickListener(new OrderSecondActionClickListener(this, localOrderItem));
          }
          else
          {
            localOrderItemHolder.secondActionText.setVisibility(View.GONE);
          }
        }
        else
        {
          // With no action list, both buttons are hidden so a recycled row keeps no old buttons.
          localOrderItemHolder.firstActionText.setVisibility(View.GONE);
          localOrderItemHolder.secondActionText.setVisibility(View.GONE);
        }
        // A tap anywhere on a goods row is handled with this row's item.
        paramView.setOnClickListener(new OrderItemClickListener(this, localOrderItem));
      }
      else
      {
        OrderSummaryHolder localOrderSummaryHolder;
        if ((paramView != null) && (paramView.getTag() != null))
        {
          localOrderSummaryHolder = (OrderSummaryHolder)paramView.getTag();
        }
        else
        {
          localOrderSummaryHolder = new OrderSummaryHolder(this);
          paramView = this.inflater.inflate(R.layout.order_detail_summary, null);
          localOrderSummaryHolder.receiverNameText = ((TextView)paramView.findViewById(R.id.order_receiver_name));
          localOrderSummaryHolder.receiverPhoneText = ((TextView)paramView.findViewById(R.id.order_receiver_phone));
          localOrderSummaryHolder.receiverAddressText = ((TextView)paramView.findViewById(R.id.order_receiver_address));
          localOrderSummaryHolder.paymentMethodText = ((TextView)paramView.findViewById(R.id.order_payment_method));
          localOrderSummaryHolder.paymentTotalText = ((TextView)paramView.findViewById(R.id.order_payment_total));
        }
        // The summary row reads from the order, not the item, so receiver and payment must be
        // non-null.
        localOrderSummaryHolder.receiverNameText.setText(this.detail.receiver.name);
        localOrderSummaryHolder.receiverPhoneText.setText(this.detail.receiver.phone);
        localOrderSummaryHolder.receiverAddressText.setText(this.detail.receiver.address);
        localOrderSummaryHolder.paymentMethodText.setText(this.detail.payment.method);
        localOrderSummaryHolder.paymentTotalText.setText(this.detail.payment.total);
      }
    }
    return paramView;
  }
}
