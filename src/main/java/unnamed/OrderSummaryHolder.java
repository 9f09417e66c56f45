package unnamed;

import android.widget.TextView;

/**
 * The views of the summary row (receiver and payment) of WeShopOrderDetailAdapter.
 */
final class OrderSummaryHolder {

    final WeShopOrderDetailAdapter adapter;
    TextView receiverNameText;
    TextView receiverPhoneText;
    TextView receiverAddressText;
    TextView paymentMethodText;
    TextView paymentTotalText;

    OrderSummaryHolder(WeShopOrderDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
