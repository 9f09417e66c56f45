/*
 * Shows the failed submit's status message through the view's error display on the UI thread;
 * CommentSubmitTask posts it for a failed status and, with the system message, for a thrown error.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopCommentListView;

final class CommentSubmitFailTask implements Runnable {
    private CommentSubmitTask task;
    private CommentSubmitResult result;

    CommentSubmitFailTask(CommentSubmitTask task, CommentSubmitResult result) {
        this.task = task;
        this.result = result;
    }

    public final void run() {
        WeShopCommentListView.showError(this.task.view, WeShopCommentListView.getActivity(this.task.view), this.result.status.message);
    }
}
