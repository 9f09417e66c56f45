/*
 * Shows, on the UI thread, an error dialog for a failed action call with the exception's message,
 * a retry button handled by RetryClickListener and a close button handled by FinishClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.ActionView;

final class ActionErrorRunnable implements Runnable {

				private Exception error;
				final ActionRunnable outer;

    ActionErrorRunnable(ActionRunnable outer, Exception error) {
				  this.outer = outer;
						this.error = error;
    }

    @Override
    public final void run() {
        // Any exception while building or showing the dialog is ignored, and the view is then not
        // marked loaded.
        try {
            new AlertDialog.Builder(ActionView.getActivity(outer.view)).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(this.error.getMessage()).setPositiveButton(R.string.dialog_btn_retry, new RetryClickListener(this)).setNegativeButton(R.string.dialog_btn_close, new FinishClickListener(this)).show();
            ActionView.setLoaded(outer.view, true);
        } catch (Exception ex) { }
    }
}
