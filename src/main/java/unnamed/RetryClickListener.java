/*
 * Handles retry in ActionErrorRunnable's dialog by showing the view's progress dialog again and
 * running the view's retry runnable on a new thread, off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.ActionView;

final class RetryClickListener implements DialogInterface.OnClickListener {
    private ActionErrorRunnable parent;

    RetryClickListener(ActionErrorRunnable parent) {
				  this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionView.getProgressDialog(parent.outer.view).show();
        new Thread(ActionView.getRetryRunnable(parent.outer.view)).start();
    }
}
