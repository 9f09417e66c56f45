package unnamed;

import cn.ralrotra.client3699582.view.WeShopAroundView;

public final class ShopListUpdateTask implements Runnable {
    private WeShopAroundView view;

    public ShopListUpdateTask(WeShopAroundView view) {
        this.view = view;
    }

    /**
     * Posted after a shop load to bind the results; a failed response shows its status message
     * instead.
     */
    public final void run() {
        ApiClient.log("ZhuiDebug", "aroundShops.size()=" + WeShopAroundView.getShops(this.view).size());
        if (WeShopAroundView.getResponse(this.view).status.success) {
            // When paging is absent, page and page count keep their earlier values.
            if (WeShopAroundView.getResponse(this.view).paging != null) {
                WeShopAroundView.setPage(this.view, WeShopAroundView.getResponse(this.view).paging.pageIndex);
                WeShopAroundView.setPageCount(this.view, WeShopAroundView.getResponse(this.view).paging.pageCount);
            }
            // The adapter is made on the first successful load and only notified after that.
            if (WeShopAroundView.getShopAdapter(this.view) == null) {
                WeShopAroundView.setShopAdapter(this.view, new ShopListAdapter(this.view, WeShopAroundView.getActivity(this.view), WeShopAroundView.getScrollHelper(this.view), WeShopAroundView.getShops(this.view), WeShopAroundView.getListView(this.view)));
                WeShopAroundView.getListView(this.view).setAdapter(WeShopAroundView.getShopAdapter(this.view));
            } else {
                WeShopAroundView.getShopAdapter(this.view).notifyDataSetChanged();
            }
            WeShopAroundView.getActivity(this.view).applyInfo(WeShopAroundView.getResponse(this.view).info);
        } else {
            WeShopAroundView.showError(this.view, WeShopAroundView.getActivity(this.view), WeShopAroundView.getResponse(this.view).status.message);
        }
        WeShopAroundView.setLoading(this.view, false);
    }
}
