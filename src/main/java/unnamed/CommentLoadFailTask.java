/*
 * Posted by CommentLoadTask when a load fails or throws; it only closes the progress dialog and
 * shows no message.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopCommentListView;

final class CommentLoadFailTask implements Runnable {
    private CommentLoadTask task;

    CommentLoadFailTask(CommentLoadTask task) {
        this.task = task;
    }

    public final void run() {
        WeShopCommentListView.getProgressDialog(this.task.view).dismiss();
    }
}
