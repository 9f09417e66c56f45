package unnamed;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.view.WeShopAroundView;

/**
 * Fetches one page of 10 shops for the current category and keyword and posts them to the list's
 * update, which adds them on the UI thread; the listeners run it on new threads, one load at a time.
 */
public final class ShopLoadTask implements Runnable {
    private WeShopAroundView view;

    public ShopLoadTask(WeShopAroundView view) {
        this.view = view;
    }

    public final synchronized void run() {
        // Set before the fetch so the scroll listener starts no second load meanwhile.
        WeShopAroundView.setLoading(this.view, true);
        try {
            // No category selected means id 0.
            if (WeShopAroundView.getCategory(this.view) != null) {
                BaseActivity activity = WeShopAroundView.getActivity(this.view);
                WeShopAroundView.setResponse(this.view, ApiClient.fetchAroundShops(activity, WeShopAroundView.getCategory(this.view).id, WeShopAroundView.getKeyword(this.view), WeShopAroundView.getPage(this.view), 10));
            } else {
                BaseActivity activity = WeShopAroundView.getActivity(this.view);
                WeShopAroundView.setResponse(this.view, ApiClient.fetchAroundShops(activity, 0, WeShopAroundView.getKeyword(this.view), WeShopAroundView.getPage(this.view), 10));
            }
            if (WeShopAroundView.getResponse(this.view).status.success) {
                WeShopAroundView.setPage(this.view, WeShopAroundView.getResponse(this.view).paging.pageIndex);
                WeShopAroundView.setPageCount(this.view, WeShopAroundView.getResponse(this.view).paging.pageCount);
            }
            // Posted for a success and for a failed status alike; a thrown fetch skips it and only
            // clears the loading flag.
            WeShopAroundView.postUpdate(this.view);
        } catch (Exception e) {
            e.printStackTrace();
            WeShopAroundView.setLoading(this.view, false);
        }
    }
}
