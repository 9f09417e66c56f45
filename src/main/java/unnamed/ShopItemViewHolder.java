package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3699582.component.RoundImageView;
import cn.ralrotra.client3699582.view.WeShopAroundView;

/**
 * Caches one shop row's views; discountMark is the discount label.
 */
public final class ShopItemViewHolder {
    RoundImageView image;
    TextView discountMark;
    TextView title;
    TextView hours;

    TextView distance;

    public ShopItemViewHolder(WeShopAroundView view) {

    }
}
