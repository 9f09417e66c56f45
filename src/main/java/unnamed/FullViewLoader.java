/*
 * Background task that fetches one page of shops for a CListFullView, using its token, page and
 * sign. A successful result leads to showEmpty, a failed one posts the message to the UI thread,
 * and an exception clears refreshing and posts an error toast.
 */
package unnamed;

import cn.ralrotra.client3699582.view.CListFullView;

public final class FullViewLoader implements Runnable {
    final CListFullView view;

    public FullViewLoader(CListFullView view) {
        this.view = view;
    }

    public final void run() {
        CListFullView.setRefreshing(this.view, true);
        try {
            // The result is stored on the view first, so the checks below and later UI code read
            // it from there.
            CListFullView.setResult(this.view, ApiClient.fetchShops(CListFullView.getContext(this.view), CListFullView.getToken(this.view), "", CListFullView.getPage(this.view), 0, CListFullView.getSign(this.view)));
            CListFullView.setLoading(this.view, false);
            if (CListFullView.getResult(this.view).result.success) {
                CListFullView.showEmpty(this.view);
            } else {
                ApiResult errorResult = CListFullView.getResult(this.view).result;
                String message = CListFullView.getResult(this.view).result.message;
                CListFullView.getHandler(this.view).post(new ErrorTextAdapterPoster(this, errorResult, message));
            }
        } catch (Exception e) {
            CListFullView.setRefreshing(this.view, false);
            CListFullView.getHandler(this.view).post(new ErrorToastPoster(this, e));
        }
    }
}
