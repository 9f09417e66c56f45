package unnamed;

import cn.ralrotra.client3699582.view.WeiboDetailPageView;

/**
 * Loads a post with the first page of its first list off the UI thread, and shows them; it is also
 * the retry of the post's dialogs. A failed status shows its actions, an exception the retry/cancel
 * dialog.
 */
public final class WeiboDetailCallback implements Runnable {

    final WeiboDetailPageView page;
    private final DetailLoader loader;

    public WeiboDetailCallback(WeiboDetailPageView page) {
        this.page = page;
        this.loader = new DetailLoader(page);
    }

    @Override
    public final void run() {
        try {
            WeiboDetailPageView.setPageOneIndex(page, 1);
            WeiboDetailPageView.setResult(page, ApiClient.loadDetail(WeiboDetailPageView.getContext(page), WeiboDetailPageView.getDetailId(page), WeiboDetailPageView.getFirstListKey(page), true));
            if (!WeiboDetailPageView.getDataHolder(page).apiResult.success) {
                WeiboDetailPageView.getHandler(page).post(new DetailResultPoster(loader, WeiboDetailPageView.getDataHolder(page).apiResult));
                WeiboDetailPageView.getLoadingDialog(page).dismiss();
            } else {
                final DetailListUpdater updater = new DetailListUpdater(loader);
                WeiboDetailPageView.getHandler(page).post(new Runnable() {
                    public void run() {
                        WeiboDetailPageView.showPost(page);
                        updater.run();
                    }
                });
            }
        } catch (Exception e) {
            WeiboDetailPageView.getLoadingDialog(page).dismiss();
            WeiboDetailPageView.getHandler(page).post(new ErrorDialogRunnable(this, e));
        }
    }
}
