/*
 * Run with the exception from a failed login request: logs it under the LoginTask tag, then toasts
 * the generic system-error string instead of the exception's text.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3699582.R;

/**
 * Tells the user that the login request failed.
 */
final class LoginErrorRunnable implements Runnable {
    private LoginTask task;
    private Exception error;

    LoginErrorRunnable(LoginTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        ApiClient.logError("LoginTask", "login failed", error);
        Toast.makeText(task.parent.layout.activity, R.string.error_SystemMessage, Toast.LENGTH_SHORT).show();
    }
}
