/*
 * Fetches the first page of 20 comments on a background thread, switching between all comments and
 * the user's own. The result goes to the UI thread through the view's handler. It writes the
 * request url, the self-only flag, the paging and the comment list held by the view, then posts a
 * success, empty or fail task to update the widgets. Each call to run is one mode switch: it
 * builds the url for the opposite mode from the base url and fetches it.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopCommentListView;

import java.util.Iterator;

public final class CommentLoadTask implements Runnable {
    final WeShopCommentListView view;

    public CommentLoadTask(WeShopCommentListView view) {
        this.view = view;
    }

    public final void run() {
        try {
            CommentPage page;
            // toggles between all comments and only the user's own comments
            if (WeShopCommentListView.isSelfOnly(this.view)) {
                WeShopCommentListView.getActionItem(this.view).url = WeShopCommentListView.getBaseUrl(this.view);
                page = ApiClient.fetchComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActionItem(this.view).url, 1, 20);
                // The flag flips only after a successful answer; a thrown fetch or a failed status
                // leaves it unchanged.
                WeShopCommentListView.setSelfOnly(this.view, !page.status.success);
            } else {
                // Own comments are asked for by appending &self=1 to the base url, and a
                // successful answer turns the flag on.
                WeShopCommentListView.getActionItem(this.view).url = WeShopCommentListView.getBaseUrl(this.view) + "&self=1";
                page = ApiClient.fetchComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActionItem(this.view).url, 1, 20);
                WeShopCommentListView.setSelfOnly(this.view, page.status.success);
            }
            if (page.status.success) {
                WeShopCommentListView.setPageCount(this.view, page.paging.pageCount);
                WeShopCommentListView.setPageIndex(this.view, page.paging.currentPage);
                // For example, currentPage 3 with pageCount 3 marks the last page, while 2 of 3
                // does not.
                if (WeShopCommentListView.getPageIndex(this.view) == WeShopCommentListView.getPageCount(this.view)) {
                    WeShopCommentListView.getPageState(this.view).isLastPage = true;
                } else {
                    WeShopCommentListView.getPageState(this.view).isLastPage = false;
                }
                // An empty page keeps the current list and resets the url and the self-only flag to
                // all comments.
                if (page.items.size() > 0) {
                    WeShopCommentListView.getComments(this.view).clear();
                    Iterator iterator = page.items.iterator();
                    while (iterator.hasNext()) {
                        CommentItem comment = (CommentItem) iterator.next();
                        WeShopCommentListView.getComments(this.view).add(comment);
                    }
                    // The success task is posted only once an adapter exists, but the list is
                    // filled either way.
                    if (WeShopCommentListView.getCommentAdapter(this.view) != null) {
                        WeShopCommentListView.getUiHandler(this.view).post(new CommentLoadSuccessTask(this));
                    }
                } else {
                    WeShopCommentListView.getActionItem(this.view).url = WeShopCommentListView.getBaseUrl(this.view);
                    WeShopCommentListView.setSelfOnly(this.view, false);
                    WeShopCommentListView.getUiHandler(this.view).post(new CommentLoadEmptyTask(this));
                }
            } else {
                WeShopCommentListView.getUiHandler(this.view).post(new CommentLoadFailTask(this));
            }
        }
        catch (Exception ex) {
            // Any exception, from the fetch or from reading the page, posts the fail task so that
            // the progress dialog still closes.
            ex.printStackTrace();
            WeShopCommentListView.getUiHandler(this.view).post(new CommentLoadFailTask(this));
        }
    }
}
