/*
 * Shows message exactly as it was passed in, as a short toast in the activity reached through
 * task.parent.layout.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the server's answer to the password change.
 */
final class ChangePasswordMessageRunnable implements Runnable {
    private ChangePasswordTask task;
    private String message;

    ChangePasswordMessageRunnable(ChangePasswordTask task, String message) {
        this.task = task;
        this.message = message;
    }

    public final void run() {
        Toast.makeText(task.parent.layout.activity, message, Toast.LENGTH_SHORT).show();
    }
}
