package cn.ralrotra.client3699582.component;

import android.content.Context;
import android.widget.ListView;

import unnamed.ScrollListener;

/**
 * A list that is filled page by page: when its last row comes into view and it does not show the
 * last page yet, it runs loadMore, once for each length of the list.
 */
public class PagedListView extends ListView implements ScrollListener {

    public boolean isLastPage;
    public Runnable loadMore;
    private int loadedTotal;

    public PagedListView(Context context) {
        super(context);
    }

    public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != loadedTotal && !isLastPage) {
            loadedTotal = totalItemCount;
            post(loadMore);
        }
    }
}
