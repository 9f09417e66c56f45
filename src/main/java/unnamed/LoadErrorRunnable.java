/*
 * Shows the main activity's load error dialog with the exception's message. Retry goes to
 * RetryLoadClickListener, which restarts loading, and back goes to LoadCancelClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.main;

public final class LoadErrorRunnable implements Runnable {
	
    private Exception error;
    final main activity;

    public LoadErrorRunnable(main activity, Exception error) {
				this.activity = activity;
				this.error = error;
    }

    @Override
    public final void run() {
         new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(this.error.getMessage()).setPositiveButton(R.string.dialog_btn_retry, new RetryLoadClickListener(this)).setNegativeButton(R.string.dialog_btn_back, new LoadCancelClickListener(this)).show();
    }
}
