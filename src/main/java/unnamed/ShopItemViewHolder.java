package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3699582.component.RoundImageView;
import cn.ralrotra.client3699582.view.WeShopAroundView;

/**
 * Caches one shop row's views; name carries the discount mark.
 */
public final class ShopItemViewHolder {
    RoundImageView image;
    TextView name;
    TextView title;
    TextView hours;

    TextView distance;

    public ShopItemViewHolder(WeShopAroundView view) {

    }
}
