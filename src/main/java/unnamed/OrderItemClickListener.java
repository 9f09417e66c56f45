package unnamed;

import android.view.View;

/**
 * A tap on a goods row opens what the row names: the goods (order detail) or the order (my orders).
 */
final class OrderItemClickListener implements View.OnClickListener {

    private final WeShopOrderDetailAdapter adapter;
    private final OrderItem item;

    OrderItemClickListener(WeShopOrderDetailAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        if (item.action != null) {
            ActionDispatcher.dispatch(adapter.activity, item.action, null);
        }
    }
}
