package unnamed;

import cn.ralrotra.client3699582.view.WeShopAroundView;

public final class ShopListUpdateTask implements Runnable {
    private WeShopAroundView view;
    private ShopListResult response;

    /** Binds the response that is current when it is posted, the one its load fetched. */
    public ShopListUpdateTask(WeShopAroundView view) {
        this.view = view;
        this.response = WeShopAroundView.getResponse(view);
    }

    /**
     * Posted after a shop load to bind the results; a failed response shows its status message
     * instead.
     */
    public final void run() {
        ApiClient.log("ZhuiDebug", "aroundShops.size()=" + WeShopAroundView.getShops(this.view).size());
        // A load started since this one was posted shows its own list, and ends the loading itself.
        if (WeShopAroundView.getResponse(this.view) != this.response) {
            return;
        }
        if (this.response.status.success) {
            // The rows change here on the UI thread, with the adapter told in the same pass: a first
            // page replaces them, a later page or a response without paging is appended.
            if (this.response.paging != null && this.response.paging.pageIndex == 1) {
                WeShopAroundView.getShops(this.view).clear();
            }
            WeShopAroundView.getShops(this.view).addAll(this.response.shops);
            // The adapter is made on the first successful load and only notified after that.
            if (WeShopAroundView.getShopAdapter(this.view) == null) {
                WeShopAroundView.setShopAdapter(this.view, new ShopListAdapter(this.view, WeShopAroundView.getActivity(this.view), WeShopAroundView.getScrollHelper(this.view), WeShopAroundView.getShops(this.view), WeShopAroundView.getListView(this.view)));
                WeShopAroundView.getListView(this.view).setAdapter(WeShopAroundView.getShopAdapter(this.view));
            } else {
                WeShopAroundView.getShopAdapter(this.view).notifyDataSetChanged();
            }
            WeShopAroundView.getActivity(this.view).applyInfo(this.response.info);
        } else {
            WeShopAroundView.showError(this.view, WeShopAroundView.getActivity(this.view), this.response.status.message);
        }
        WeShopAroundView.setLoading(this.view, false);
    }
}
