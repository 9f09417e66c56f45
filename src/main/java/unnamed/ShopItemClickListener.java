/*
 * Opens the detail of the tapped shop by running AroundShopDetailTask with a new action item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3699582.view.WeShopAroundView;

public final class ShopItemClickListener implements AdapterView.OnItemClickListener {
    private WeShopAroundView view;

    public ShopItemClickListener(WeShopAroundView view) {
        this.view = view;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 281;

        // The position indexes the view's shop list directly. The shop's id is passed with page 1
        // and three null arguments.
        new AroundShopDetailTask(WeShopAroundView.getActivity(this.view), actionItem, 1, ((AroundShop) WeShopAroundView.getShops(this.view).get(position)).id, null, null, null).execute();
    }
}
