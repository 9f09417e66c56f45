/*
 * Starts loading the next page of a CListGridImgTxtView when its grid is scrolled to the end,
 * showing a loading dialog while a new thread runs the view's loader.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client3699582.view.CListGridImgTxtView;

public final class GridScrollListener implements AbsListView.OnScrollListener {
    private CListGridImgTxtView view;

    public GridScrollListener(CListGridImgTxtView view) {
        this.view = view;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleCount, int totalItemCount) {
        // All checks share one condition, so lastVisible is recorded only when a fetch actually
        // starts, not on every end-of-list event.
        if (visibleCount < totalItemCount && firstVisibleItem + visibleCount == totalItemCount && firstVisibleItem != CListGridImgTxtView.getLastVisible(this.view) && CListGridImgTxtView.getPage(this.view) < CListGridImgTxtView.getPageCount(this.view) && !CListGridImgTxtView.isFetching(this.view)) {
            CListGridImgTxtView.setLastVisible(this.view, firstVisibleItem);
            CListGridImgTxtView.setFetching(this.view, true);
            CListGridImgTxtView.prepareFetch(this.view);
            CListGridImgTxtView.getLoadingDialog(this.view).show();
            new Thread(CListGridImgTxtView.getLoader(this.view)).start();
        }
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
