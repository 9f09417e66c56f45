/*
 * Logs a failed password change together with its exception and shows the generic system error
 * toast in the activity reached through task.parent.layout.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3699582.R;

/**
 * Tells the user that the password change request failed.
 */
final class ChangePasswordErrorRunnable implements Runnable {
    private ChangePasswordTask task;
    private Exception error;

    ChangePasswordErrorRunnable(ChangePasswordTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        ApiClient.logError("ChangePasswordTask", "password change failed", error);
        // The user sees a fixed resource message, never the exception's text.
        Toast.makeText(task.parent.layout.activity, R.string.error_SystemMessage, Toast.LENGTH_SHORT).show();
    }
}
