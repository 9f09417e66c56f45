/*
 * Reacts to scrolling of the shop list in two ways: while the list moves it parks the search box,
 * and when the last row comes into view it starts loading the next page on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopAroundView;

public final class ShopScrollListener implements ScrollListener {
    private WeShopAroundView view;

    public ShopScrollListener(WeShopAroundView view) {
        this.view = view;
    }

    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ApiClient.log("ZhuiDebug", "listener.getScrollState()" + WeShopAroundView.getScrollHelper(this.view).getScrollState());

        // Any nonzero scroll state counts as moving; an empty box gets its hint and icon back, and
        // a box with text keeps them hidden.
        if (WeShopAroundView.getScrollHelper(this.view).getScrollState() > 0) {
            WeShopAroundView.getSearchInput(this.view).setCursorVisible(false);
            if (WeShopAroundView.getSearchInput(this.view).getText().toString().equals("")) {
                WeShopAroundView.getSearchInput(this.view).setHint(R.string.shop_search_hint);
                WeShopAroundView.getSearchIcon(this.view).setVisibility(View.VISIBLE);
            }
        }

        // load the next page once the end of the list is reached
        if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount) {
            // A repeated callback with the same first row is skipped, so one arrival at the end
            // starts at most one load.
            if (firstVisibleItem == WeShopAroundView.getLastVisibleIndex(this.view)) {
                return;
            } else {
                WeShopAroundView.setLastVisibleIndex(this.view, firstVisibleItem);
                // For example, with 10 rows, 6 visible and the first at 4, 4 + 6 = 10 reaches the
                // end; page 1 of 3 with no load running moves to page 2 and loads it.
                if (WeShopAroundView.getPage(this.view) < WeShopAroundView.getPageCount(this.view) && !WeShopAroundView.isLoading(this.view)) {
                    WeShopAroundView.setRefresh(this.view, false);
                    WeShopAroundView.incrementPage(this.view);

                    Thread loadThread = new Thread(WeShopAroundView.getLoadTask(this.view));
                    loadThread.start();
                }
            }
        }
    }
}
