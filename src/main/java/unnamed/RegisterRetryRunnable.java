package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client3699582.R;

/**
 * Shows why the server refused the automatic registration, or that it could not be reached, and
 * offers to try again.
 */
final class RegisterRetryRunnable implements Runnable, DialogInterface.OnClickListener {
    private RegisterTask task;

    RegisterRetryRunnable(RegisterTask task) {
        this.task = task;
    }

    public final void run() {
        new AlertDialog.Builder(task.context).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(task.result != null ? task.result.result.message : task.context.getString(R.string.network_error)).setPositiveButton(R.string.dialog_btn_retry, this).show();
    }

    public final void onClick(DialogInterface dialog, int which) {
        new RegisterTask(task.context).execute();
    }
}
