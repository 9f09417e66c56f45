/*
 * Caches the label view of one category row; the view argument is unused.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3699582.view.WeShopAroundView;

public final class ShopCategoryViewHolder {
    TextView label;

    public ShopCategoryViewHolder(WeShopAroundView view) {

    }
}
