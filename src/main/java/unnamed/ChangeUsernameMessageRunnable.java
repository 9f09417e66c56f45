/*
 * Shows message as a short toast in the activity reached through task.parent.layout; showing a
 * toast needs the UI thread.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the answer to the username change.
 */
final class ChangeUsernameMessageRunnable implements Runnable {
    private ChangeUsernameTask task;
    private String message;

    ChangeUsernameMessageRunnable(ChangeUsernameTask task, String message) {
        this.task = task;
        this.message = message;
    }

    public final void run() {
        Toast.makeText(task.parent.layout.activity, message, Toast.LENGTH_SHORT).show();
    }
}
