/*
 * Fetches one page of shop search results and passes the outcome to the view's handler. The
 * request combines the view's stored query string, category, tag, encoded keywords, the view's
 * current page and a fixed page size of 20. On success it updates the result list, display items,
 * paging, page count and last-page state before posting SearchPageLoadSuccess. A server failure
 * posts SearchPageLoadFailure, and any exception posts SearchPageLoadError.
 */
package unnamed;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.view.WeShopShopHomeView;

import java.net.URLEncoder;

public final class SearchPageLoader
        implements Runnable {
    final WeShopShopHomeView view;
    private long categoryId;
    private String tag;
    private String keywords;

    public SearchPageLoader(WeShopShopHomeView view, long categoryId, String tag, String keywords) {
        this.view = view;
        this.categoryId = categoryId;
        this.tag = tag;
        this.keywords = keywords;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity = WeShopShopHomeView.getActivity(this.view);
            String queryString = WeShopShopHomeView.getRequestParams(this.view).queryString;
            int page = WeShopShopHomeView.getCurrentPage(this.view);
            // The one-argument URLEncoder.encode uses the platform default charset, so "red shoes"
            // becomes "red+shoes". Null keywords make it throw, which ends in the error runnable.
            String url = ApiUrlHelper.getBaseUrl(activity, "") + "/weshop/shop/WsSearchItems." + ApiUrlHelper.extension + "?" + queryString + "&cid=" + categoryId + "&tag=" + tag
                    + "&keywords=" + URLEncoder.encode(keywords) + "&CurrentPage=" + page + "&PageSize=20" + ApiUrlHelper.getCommonParams(activity);
            SearchResponse response = new SearchResponse(HttpClient.request(activity, url, 0, true, false));
            if (response.apiResult.success) {
                // Every successful page is added to the accumulated result list, whether or not
                // the view is appending.
                WeShopShopHomeView.getResultList(this.view).addAll(response.items);
                // When appending, the display items are rebuilt from all pages loaded so far;
                // otherwise they come from this page alone.
                if (WeShopShopHomeView.isAppending(this.view)) {
                    WeShopShopHomeView.setDisplayItems(this.view, WeShopShopHomeView.toDisplayItems(this.view, WeShopShopHomeView.getResultList(this.view)));
                    WeShopShopHomeView.setAppending(this.view, false);
                } else {
                    WeShopShopHomeView.setDisplayItems(this.view, WeShopShopHomeView.toDisplayItems(this.view, response.items));
                }
                // Paging is turned back on only when the server reports more pages.
                WeShopShopHomeView.setPaging(this.view, response.pageInfo.hasMore);
                WeShopShopHomeView.setTotalPages(this.view, response.pageInfo.pageCount);
                // The list stops loading more once the current page equals the page count.
                if (WeShopShopHomeView.getCurrentPage(this.view) == WeShopShopHomeView.getTotalPages(this.view)) {
                    WeShopShopHomeView.getListView(this.view).isLastPage = true;
                } else {
                    WeShopShopHomeView.getListView(this.view).isLastPage = false;
                }
                // The appending flag is cleared on every success, so the next load replaces the
                // list unless something sets it again.
                WeShopShopHomeView.setAppending(this.view, false);
                WeShopShopHomeView.getHandler(this.view).post(new SearchPageLoadSuccess(this));
            } else {
                WeShopShopHomeView.getHandler(this.view).post(new SearchPageLoadFailure(this, response));
            }
        } catch (Exception e) {
            // The error runnable is posted before the exception is logged; it only closes the
            // progress dialog.
            WeShopShopHomeView.getHandler(this.view).post(new SearchPageLoadError(this));
            e.printStackTrace();
        }
    }
}
