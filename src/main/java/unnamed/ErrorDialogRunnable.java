/*
 * Shows an alert whose message is the caught exception's message, with a retry button handled by
 * WeiboDetailErrorRetryListener and a close button handled by ErrorDialogCancelListener. Both
 * listeners reach the detail view through the owner field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeiboDetailPageView;

final class ErrorDialogRunnable
        implements Runnable {
    final WeiboDetailCallback owner;
    private Exception error;

    ErrorDialogRunnable(WeiboDetailCallback owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(WeiboDetailPageView.getContext(this.owner.page)).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(this.error.getMessage()).setPositiveButton(R.string.dialog_btn_retry, new WeiboDetailErrorRetryListener(this)).setNegativeButton(R.string.dialog_btn_close, new ErrorDialogCancelListener(this)).show();
        } catch (Exception e) {
            // A failure to build or show the dialog is only logged, so the user then sees no
            // dialog at all.
            e.printStackTrace();
        }
    }
}
