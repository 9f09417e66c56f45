package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3699582.view.WeiboDetailPageView;

/**
 * Shows a retry/cancel dialog with the exception's message. A failure while building or showing
 * the dialog is only logged.
 */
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
            new AlertDialog.Builder(WeiboDetailPageView.getContext(this.owner.page)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new WeiboDetailErrorRetryListener(this)).setNegativeButton(2131165225, new ErrorDialogCancelListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
