package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.WeShopAroundView;

public final class ShopSearchClickListener implements View.OnClickListener {
    private WeShopAroundView view;

    public ShopSearchClickListener(WeShopAroundView view) {
        this.view = view;
    }

    /**
     * Tapping the box readies it for typing: cursor on, hint cleared, icon hidden.
     */
    public final void onClick(View v) {
        WeShopAroundView.getSearchInput(this.view).setCursorVisible(true);
        WeShopAroundView.getSearchInput(this.view).setHint(null);
        WeShopAroundView.getSearchIcon(this.view).setVisibility(View.GONE);
    }
}
