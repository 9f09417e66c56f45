package unnamed;

import cn.ralrotra.client3699582.view.CListView;

/**
 * Loads the simple list's next page off the UI thread; the list shows it on the UI thread.
 */
public final class CListLoadTask implements Runnable {

    private final CListView view;

    public CListLoadTask(CListView view) {
        this.view = view;
    }

    public final void run() {
        CListView.setLoading(view, true);
        ListPageResult result = null;
        Exception error = null;
        try {
            result = ApiClient.getListPage(CListView.getContext(view), CListView.getListAction(view).actionParam, CListView.getPage(view), 20);
        } catch (Exception e) {
            error = e;
        }
        final ListPageResult page = result;
        final Exception failure = error;
        view.post(new Runnable() {
            public void run() {
                CListView.showPage(view, page, failure);
            }
        });
    }
}
