/*
 * Starts loading the next page when a CListFullView is scrolled to its end.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.CListFullView;

public final class FullViewScrollListener implements ScrollListener {
    private CListFullView view;

    public FullViewScrollListener(CListFullView view) {
        this.view = view;
    }

    public final void onScroll(int firstVisibleItem, int visibleCount, int totalItemCount) {
        // Passes only when the list overflows the screen, its last row is visible, and the first
        // visible row differs from the last one handled, so repeated events at one spot don't
        // refetch.
        if (visibleCount < totalItemCount && firstVisibleItem + visibleCount == totalItemCount && firstVisibleItem != CListFullView.getLastVisible(this.view)) {
            CListFullView.setLastVisible(this.view, firstVisibleItem);
            if (CListFullView.getPage(this.view) < CListFullView.getPageCount(this.view) && !CListFullView.isFetching(this.view)) {
                // Set before the thread starts, so scroll events during the load skip this branch.
                CListFullView.setFetching(this.view, true);
                CListFullView.prepareFetch(this.view);
                CListFullView.getLoadingView(this.view).setVisibility(View.VISIBLE);
                new Thread(CListFullView.getLoader(this.view)).start();
            }
        }
    }

}
