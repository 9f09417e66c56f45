/*
 * Resets the comment box on the UI thread after a successful submit: it hides the keyboard, clears
 * the text, restores the normal background and drops focus.
 */
package unnamed;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopCommentListView;

final class CommentSubmitSuccessTask implements Runnable {
    private CommentSubmitTask task;
    private CommentSubmitResult result;

    CommentSubmitSuccessTask(CommentSubmitTask task, CommentSubmitResult result) {
        this.task = task;
        this.result = result;
    }

    public final void run() {
        WeShopCommentListView.getInputMethodManager(this.task.view).hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(this.task.view).getWindowToken(), 0);
        WeShopCommentListView.getCommentInput(this.task.view).setText("");
        WeShopCommentListView.getCommentInput(this.task.view).setBackgroundResource(R.drawable.bg_edittext_normal);
        WeShopCommentListView.getCommentInput(this.task.view).clearFocus();
        // The new comment goes in at index 0, so it shows at the top, and the adapter is told in
        // the same UI pass.
        WeShopCommentListView.getComments(this.task.view).add(0, this.result.comment);
        WeShopCommentListView.getCommentAdapter(this.task.view).notifyDataSetChanged();
    }
}
