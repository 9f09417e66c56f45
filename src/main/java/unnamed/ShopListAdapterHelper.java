package unnamed;

import android.widget.AbsListView;

/**
 * Watches the scrolling of a list: keeps its scroll state and hands each scroll on to a
 * ScrollListener.
 */
public final class ShopListAdapterHelper implements AbsListView.OnScrollListener {

    private final ScrollListener listener;
    private int scrollState;

    public ShopListAdapterHelper(ScrollListener listener) {
        this.listener = listener;
    }

    /** 0 while the list rests, above 0 while it is touched or flung. */
    public int getScrollState() {
        return scrollState;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
