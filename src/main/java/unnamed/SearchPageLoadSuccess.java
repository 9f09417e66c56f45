/*
 * Applies a successful search page on the handler's thread. It first dismisses the progress
 * dialog. On the first load it creates the shop list adapter over the view's display items and
 * attaches it; on later loads it swaps the display items into the existing adapter and refreshes
 * it.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopShopHomeView;

final class SearchPageLoadSuccess
        implements Runnable {
    private SearchPageLoader task;

    SearchPageLoadSuccess(SearchPageLoader task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.getProgressDialog(this.task.view).dismiss();
        if (WeShopShopHomeView.getListAdapter(this.task.view) == null) {
            WeShopShopHomeView.setListAdapter(this.task.view, new ShopListAdapter(null, WeShopShopHomeView.getActivity(this.task.view), null, WeShopShopHomeView.getDisplayItems(this.task.view), WeShopShopHomeView.getListView(this.task.view)));
            WeShopShopHomeView.getListView(this.task.view).setAdapter(WeShopShopHomeView.getListAdapter(this.task.view));
        } else {
            WeShopShopHomeView.getListAdapter(this.task.view).setItems(WeShopShopHomeView.getDisplayItems(this.task.view));
            WeShopShopHomeView.getListAdapter(this.task.view).notifyDataSetChanged();
            // The searching flag is cleared only when an existing adapter is reused; on first
            // creation it is left as it was.
            if (WeShopShopHomeView.isSearching(this.task.view)) {
                WeShopShopHomeView.setSearching(this.task.view, false);
            }
        }
    }
}
