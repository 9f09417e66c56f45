/*
 * Fetches the detail list for the view's current mode, using the first list key for mode 1 and the
 * second for mode 2, and stores the result on the view. It then posts DetailListUpdater to the
 * view's handler on success, or DetailResultPoster with the failed ApiResult otherwise.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeiboDetailPageView;

public final class DetailLoader implements Runnable {
    /**
     * Shared with DetailListUpdater and DetailResultPoster, which reach the view through this
     * field.
     */
    final WeiboDetailPageView view;

    public DetailLoader(WeiboDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            // A mode other than 1 or 2 fetches nothing, so the success check below reads whatever
            // result the holder already had.
            switch (WeiboDetailPageView.getMode(this.view)) {
                case 1:
                    WeiboDetailPageView.setResult(this.view, ApiClient.loadDetail(WeiboDetailPageView.getContext(this.view), WeiboDetailPageView.getDetailId(this.view), WeiboDetailPageView.getFirstListKey(this.view), false));
                    break;
                case 2:
                    WeiboDetailPageView.setResult(this.view, ApiClient.loadDetail(WeiboDetailPageView.getContext(this.view), WeiboDetailPageView.getDetailId(this.view), WeiboDetailPageView.getSecondListKey(this.view), false));
            }

            if (!WeiboDetailPageView.getDataHolder(this.view).apiResult.success) {
                ApiResult apiResult = WeiboDetailPageView.getDataHolder(this.view).apiResult;
                WeiboDetailPageView.getHandler(this.view).post(new DetailResultPoster(this, apiResult));
                // DetailListUpdater, which would otherwise dismiss the dialog, is not posted on
                // this path, so it is dismissed here.
                WeiboDetailPageView.getLoadingDialog(this.view).dismiss();
            } else {
                WeiboDetailPageView.getHandler(this.view).post(new DetailListUpdater(this));
            }

        } catch (Exception e) {
            // Nothing is posted after an exception; the error is logged and only the dialog is
            // closed.
            e.printStackTrace();
            WeiboDetailPageView.getLoadingDialog(this.view).dismiss();

        }

    }
}
