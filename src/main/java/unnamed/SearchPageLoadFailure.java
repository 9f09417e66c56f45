/*
 * Posted by SearchPageLoader when the server reports failure. On the handler's thread it dismisses
 * the progress dialog and shows the response's error message.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopShopHomeView;

final class SearchPageLoadFailure
        implements Runnable {
    private SearchPageLoader task;
    private SearchResponse result;

    SearchPageLoadFailure(SearchPageLoader task, SearchResponse result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.getProgressDialog(this.task.view).dismiss();
        WeShopShopHomeView.showError(this.task.view, WeShopShopHomeView.getActivity(this.task.view), this.result.apiResult.message);
        // When no adapter has been created yet, the list view's adapter is set explicitly to null.
        if (WeShopShopHomeView.getListAdapter(this.task.view) == null)
            WeShopShopHomeView.getListView(this.task.view).setAdapter(null);
    }
}
