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
     * Picking a category closes the popup, resets to page 1 with an empty list, shows its name and
     * reloads; the keyword is kept.
     */
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        WeShopAroundView.setCategory(this.view, (ShopCategory) WeShopAroundView.getCategories(this.view).get(position));
        WeShopAroundView.getCategoryPopup().dismiss();
        WeShopAroundView.setPage(this.view, 1);
        WeShopAroundView.getShops(this.view).clear();
        WeShopAroundView.getCategoryLabel(this.view).setText(WeShopAroundView.getCategory(this.view).name);

        new Thread(WeShopAroundView.getLoadTask(this.view)).start();
    }
}
