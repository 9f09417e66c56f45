package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopCommentListView;

final class CommentLoadEmptyTask implements Runnable {
    private CommentLoadTask task;

    CommentLoadEmptyTask(CommentLoadTask task) {
        this.task = task;
    }

    /**
     * Posted after a load that found no comments: closes the dialog and says so; the list shown
     * stays.
     */
    public final void run() {
        WeShopCommentListView.getProgressDialog(this.task.view).dismiss();
        Toast.makeText(WeShopCommentListView.getActivity(this.task.view), WeShopCommentListView.getActivity(this.task.view).getResources().getString(R.string.comment_list_empty), Toast.LENGTH_SHORT).show();
    }
}
