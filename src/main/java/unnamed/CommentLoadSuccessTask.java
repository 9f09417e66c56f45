/*
 * Finishes a successful comment load on the UI thread, after CommentLoadTask has put the new
 * comments into the view's list.
 */
package unnamed;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopCommentListView;

final class CommentLoadSuccessTask implements Runnable {
    private CommentLoadTask task;

    CommentLoadSuccessTask(CommentLoadTask task) {
        this.task = task;
    }

    public final void run() {
        WeShopCommentListView.getProgressDialog(this.task.view).dismiss();
        // The load has already updated the flag, so the icon matches the mode now listed: own
        // comments when true, all comments otherwise.
        if (WeShopCommentListView.isSelfOnly(this.task.view)) {
            WeShopCommentListView.getSwitchIcon(this.task.view).setImageDrawable(WeShopCommentListView.getActivity(this.task.view).getResources().getDrawable(R.drawable.comment_switch_mine));
        } else {
            WeShopCommentListView.getSwitchIcon(this.task.view).setImageDrawable(WeShopCommentListView.getActivity(this.task.view).getResources().getDrawable(R.drawable.comment_switch_all));
        }
        // The adapter is told on the UI thread, in the same pass that set the icon.
        WeShopCommentListView.getCommentAdapter(this.task.view).notifyDataSetChanged();
    }
}
