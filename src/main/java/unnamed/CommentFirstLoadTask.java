/*
 * Holds one comment list view and, each time it runs, reloads that view's comments through the
 * view's static reloadComments.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopCommentListView;

public final class CommentFirstLoadTask implements Runnable {
    private WeShopCommentListView view;

    public CommentFirstLoadTask(WeShopCommentListView view) {
        this.view = view;
    }

    /**
     * Lets reloadComments run wherever a Runnable is accepted.
     */
    public final void run() {
        WeShopCommentListView.reloadComments(this.view);
    }
}
