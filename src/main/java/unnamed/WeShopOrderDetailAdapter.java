/*
 * List adapter for the order-detail page; it renders each entry of detail.items as one of two row
 * types. Entries with a productId become goods rows showing image, label, name, spec, price, count
 * and up to two action buttons. Entries without one become the summary row, which reads receiver
 * and payment fields from the whole detail rather than from the entry. A recycled row view is
 * reused only when it carries a tag; otherwise a fresh layout is inflated and its views are looked
 * up.
 */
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

public final class WeShopOrderDetailAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  /**
   * detail.items must be non-null, because getCount, getItem and getView index it directly.
   */
  private OrderDetailResult detail;
  /**
   * Supplies the image loader, strings and colours. It is also handed to the holders and click
   * listeners built with this adapter.
   */
  BaseActivity activity;

  public WeShopOrderDetailAdapter(WeShopOrderDetailPage page, BaseActivity activity, OrderDetailResult detail)
  {
    this.activity = activity;
    // The page argument is not stored; only the activity, its inflater and the detail are kept.
    this.inflater = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.detail = detail;
  }

  @Override
  public final int getCount()
  {
    return this.detail.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.detail.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // The row id is simply the position.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup viewGroup)
  {
    // A null entry skips both branches and returns convertView as passed in.
    OrderItem item = this.detail.items.get(position);
    if (item != null)
    {
      // items with a product are shown as goods rows, the others as the order summary
      if (item.productId != null)
      {
        OrderItemHolder holder;
        // Reuse needs both a recycled view and a tag on it. When either is missing, a new holder
        // and a new layout are created.
        if ((convertView != null) && (convertView.getTag() != null))
        {
          holder = (OrderItemHolder)convertView.getTag();
        }
        else
        {
          holder = new OrderItemHolder(this);
          convertView = this.inflater.inflate(R.layout.order_detail_item, null);
          holder.image = ((ImageView)convertView.findViewById(R.id.order_item_image));
          holder.labelText = ((TextView)convertView.findViewById(R.id.order_item_label));
          holder.nameText = ((TextView)convertView.findViewById(R.id.order_item_name));
          holder.specText = ((TextView)convertView.findViewById(R.id.order_item_spec));
          holder.priceText = ((TextView)convertView.findViewById(R.id.order_item_price));
          holder.countText = ((TextView)convertView.findViewById(R.id.order_item_count));
          holder.firstActionText = ((TextView)convertView.findViewById(R.id.order_item_action_first));
          holder.secondActionText = ((TextView)convertView.findViewById(R.id.order_item_action_second));
        }
        // The image URL comes from ApiClient.getImageUrl with both extra arguments 0 and is loaded
        // into the row's image view.
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, item.imageUrl, 0, 0), holder.image, null, 0, 0, null, 0);
        // A missing or empty label hides the label view, so stale text from a recycled
        // row never shows.
        if ((item.label != null) && (!item.label.equals("")))
        {
          holder.labelText.setVisibility(View.VISIBLE);
          holder.labelText.setText(item.label);
        }
        else
        {
          holder.labelText.setVisibility(View.GONE);
        }
        holder.nameText.setText(item.name);
        holder.specText.setText(item.spec);
        holder.priceText.setText(item.price.format());
        // The count text is the order_count_prefix string followed directly by the count. Example:
        // a prefix "P" and a count of 2 give "P2".
        holder.countText.setText(this.activity.getString(R.string.order_count_prefix) + item.count);
        // Only the first two actions are shown: entries past index 1 are ignored, and a null list
        // hides both buttons.
        if (item.actions != null)
        {
          // A null entry at index 0 hides the first button, even when index 1 holds an action.
          if ((item.actions.size() > 0) && (item.actions.get(0) != null))
          {
            holder.firstActionText.setVisibility(View.VISIBLE);
            holder.firstActionText.setText(item.actions.get(0).title);
            // Types 244 and 245 get the alternate background and a colour resource. Every other
            // type gets white text.
            if ((item.actions.get(0).actionType != 244) && (item.actions.get(0).actionType != 245))
            {
              holder.firstActionText.setBackgroundResource(R.drawable.btn_order_action);
              holder.firstActionText.setTextColor(Color.WHITE);
            }
            else
            {
              holder.firstActionText.setBackgroundResource(R.drawable.btn_order_action_light);
              holder.firstActionText.setTextColor(this.activity.getResources().getColor(R.color.text_gray));
            }
            // A new listener is set on every bind, replacing the one left from the row's previous
            // item.
            holder.firstActionText.setOnClickListener(new OrderFirstActionClickListener(this, item));
          }
          else
          {
            holder.firstActionText.setVisibility(View.GONE);
          }
          if ((item.actions.size() > 1) && (item.actions.get(1) != null))
          {
            holder.secondActionText.setVisibility(View.VISIBLE);
            holder.secondActionText.setText(item.actions.get(1).title);
            // The second button follows the same 244/245 styling rule as the first.
            if ((item.actions.get(1).actionType != 244) && (item.actions.get(1).actionType != 245))
            {
              holder.secondActionText.setBackgroundResource(R.drawable.btn_order_action);
              holder.secondActionText.setTextColor(Color.WHITE);
            }
            else
            {
              holder.secondActionText.setBackgroundResource(R.drawable.btn_order_action_light);
              holder.secondActionText.setTextColor(this.activity.getResources().getColor(R.color.text_gray));
            }
            holder.secondActionText.setOnClickListener(new OrderSecondActionClickListener(this, item));
          }
          else
          {
            holder.secondActionText.setVisibility(View.GONE);
          }
        }
        else
        {
          holder.firstActionText.setVisibility(View.GONE);
          holder.secondActionText.setVisibility(View.GONE);
        }
        // The whole row gets an OrderItemClickListener for this item, and this too is replaced on
        // each bind.
        convertView.setOnClickListener(new OrderItemClickListener(this, item));
      }
      else
      {
        OrderSummaryHolder summaryHolder;
        if ((convertView != null) && (convertView.getTag() != null))
        {
          summaryHolder = (OrderSummaryHolder)convertView.getTag();
        }
        else
        {
          summaryHolder = new OrderSummaryHolder(this);
          convertView = this.inflater.inflate(R.layout.order_detail_summary, null);
          summaryHolder.receiverNameText = ((TextView)convertView.findViewById(R.id.order_receiver_name));
          summaryHolder.receiverPhoneText = ((TextView)convertView.findViewById(R.id.order_receiver_phone));
          summaryHolder.receiverAddressText = ((TextView)convertView.findViewById(R.id.order_receiver_address));
          summaryHolder.paymentMethodText = ((TextView)convertView.findViewById(R.id.order_payment_method));
          summaryHolder.paymentTotalText = ((TextView)convertView.findViewById(R.id.order_payment_total));
        }
        // These values come from detail.receiver and detail.payment, so every summary row shows
        // the same values whatever entry it stands for.
        summaryHolder.receiverNameText.setText(this.detail.receiver.name);
        summaryHolder.receiverPhoneText.setText(this.detail.receiver.phone);
        summaryHolder.receiverAddressText.setText(this.detail.receiver.address);
        summaryHolder.paymentMethodText.setText(this.detail.payment.method);
        summaryHolder.paymentTotalText.setText(this.detail.payment.total);
      }
    }
    return convertView;
  }
}
