package unnamed;

import android.view.View;

/**
 * The second button of a goods row: opens the row's action 1 (pay, logistics...).
 */
final class OrderSecondActionClickListener implements View.OnClickListener {

    private final WeShopOrderDetailAdapter adapter;
    private final OrderItem item;

    OrderSecondActionClickListener(WeShopOrderDetailAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        ActionDispatcher.dispatch(adapter.activity, item.actions.get(1), null);
    }
}
