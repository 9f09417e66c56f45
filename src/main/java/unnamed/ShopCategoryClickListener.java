package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3699582.view.WeShopAroundView;

public final class ShopCategoryClickListener implements AdapterView.OnItemClickListener {
    private WeShopAroundView view;

    public ShopCategoryClickListener(WeShopAroundView view) {
        this.view = view;
    }

    /**
     * Picking a category closes the popup, shows its name and reloads from page 1, once a running
     * load has ended; the keyword is kept.
     */
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        WeShopAroundView.setCategory(this.view, (ShopCategory) WeShopAroundView.getCategories(this.view).get(position));
        WeShopAroundView.getCategoryPopup().dismiss();
        WeShopAroundView.getCategoryLabel(this.view).setText(WeShopAroundView.getCategory(this.view).name);

        WeShopAroundView.reload(this.view);
    }
}
