/*
 * Posted by SearchPageLoader when the request throws; it only dismisses the progress dialog and
 * shows no message.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopShopHomeView;

final class SearchPageLoadError
        implements Runnable {
    private SearchPageLoader task;

    SearchPageLoadError(SearchPageLoader task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.getProgressDialog(this.task.view).dismiss();
    }
}
