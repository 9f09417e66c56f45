/*
 * The view fields start null and the constructor only stores the adapter, so whoever creates the
 * holder must assign each view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a goods row of WeShopOrderDetailAdapter.
 */
final class OrderItemHolder {

    final WeShopOrderDetailAdapter adapter;
    ImageView image;
    TextView labelText;
    TextView nameText;
    TextView specText;
    TextView priceText;
    TextView countText;
    TextView firstActionText;
    TextView secondActionText;

    OrderItemHolder(WeShopOrderDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
