/*
 * Carries a failed ApiResult from DetailLoader to the view's handler, where the detail view shows
 * it using its own context.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeiboDetailPageView;

final class DetailResultPoster
        implements Runnable {
    private DetailLoader detailLoader;
    private ApiResult result;

    DetailResultPoster(DetailLoader detailLoader, ApiResult result) {
        this.detailLoader = detailLoader;
        this.result = result;
    }

    @Override
    public final void run() {
        this.detailLoader.view.showResult(WeiboDetailPageView.getContext(this.detailLoader.view), this.result);
    }
}
