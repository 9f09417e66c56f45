package unnamed;

import android.widget.Toast;

/**
 * Shows why the server refused the username and password; the login form stays open.
 */
final class LoginFailedRunnable implements Runnable {
    private LoginTask task;
    private LoginResponse response;

    LoginFailedRunnable(LoginTask task, LoginResponse response) {
        this.task = task;
        this.response = response;
    }

    public final void run() {
        Toast.makeText(task.parent.layout.activity, response.status.message, Toast.LENGTH_SHORT).show();
    }
}
