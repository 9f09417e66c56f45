/*
 * Off the UI thread, fetches the next page of 20 goods for the grid's list action and catches any
 * error. It then posts the page or the error through view.post to showPage on the UI thread.
 * setFetching(true) is set before the request.
 */
package unnamed;

import cn.ralrotra.client3699582.view.CListGridImgTxtView;

/**
 * Loads the image-and-text grid's next page off the UI thread; the grid shows it on the UI thread.
 */
public final class ImgTxtLoader implements Runnable {

    private final CListGridImgTxtView view;

    public ImgTxtLoader(CListGridImgTxtView view) {
        this.view = view;
    }

    public final void run() {
        CListGridImgTxtView.setFetching(view, true);
        ListPageResult result = null;
        Exception error = null;
        try {
            result = ApiClient.getListPage(view.getContext(), CListGridImgTxtView.getListAction(view).actionParam, CListGridImgTxtView.getNextPage(view), 20);
        } catch (Exception e) {
            error = e;
        }
        // The results are copied into final locals so the Runnable can capture them. After a
        // failure, page is null and failure holds the exception.
        final ListPageResult page = result;
        final Exception failure = error;
        view.post(new Runnable() {
            public void run() {
                CListGridImgTxtView.showPage(view, page, failure);
            }
        });
    }
}
