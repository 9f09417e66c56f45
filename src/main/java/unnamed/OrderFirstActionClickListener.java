package unnamed;

import android.view.View;

/**
 * The first button of a goods row: opens the row's action 0 (pay, logistics...).
 */
final class OrderFirstActionClickListener implements View.OnClickListener {

    private final WeShopOrderDetailAdapter adapter;
    private final OrderItem item;

    OrderFirstActionClickListener(WeShopOrderDetailAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        ActionDispatcher.dispatch(adapter.activity, item.actions.get(0), null);
    }
}
