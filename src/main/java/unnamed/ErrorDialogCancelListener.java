/*
 * Close button of the dialog built by ErrorDialogRunnable: it finishes the activity returned as
 * the detail view's context, reached through the task's owner.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.WeiboDetailPageView;

final class ErrorDialogCancelListener
        implements DialogInterface.OnClickListener {
    private ErrorDialogRunnable task;

    ErrorDialogCancelListener(ErrorDialogRunnable task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WeiboDetailPageView.getContext(this.task.owner.page).finish();
    }
}
