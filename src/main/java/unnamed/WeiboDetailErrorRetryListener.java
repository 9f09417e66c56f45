/*
 * Retry button of the dialog built by ErrorDialogRunnable. It starts the detail view's retry
 * runnable on a new thread and then shows the view's loading dialog again.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.WeiboDetailPageView;

final class WeiboDetailErrorRetryListener
        implements DialogInterface.OnClickListener {
    private ErrorDialogRunnable task;

    WeiboDetailErrorRetryListener(ErrorDialogRunnable task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new Thread(WeiboDetailPageView.getRetryRunnable(this.task.owner.page)).start();
        WeiboDetailPageView.getLoadingDialog(this.task.owner.page).show();
    }
}
