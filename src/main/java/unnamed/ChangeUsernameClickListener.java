/*
 * Keeps the layout and the two input fields and, on each click, starts a new thread running a
 * ChangeUsernameTask that is given this listener.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3699582.ChangeUsernameActivity;

/**
 * On click handler for changing the username.
 */
final class ChangeUsernameClickListener implements View.OnClickListener {
    final ChangeUsernameLayout layout;
    final EditText usernameField;
    final EditText newUsernameField;

    ChangeUsernameClickListener(ChangeUsernameLayout layout, ChangeUsernameActivity activity, EditText usernameField, EditText newUsernameField) {
        this.layout = layout;
        this.usernameField = usernameField;
        this.newUsernameField = newUsernameField;
    }

    public final void onClick(View v) {
        // Every click starts its own thread, so two quick taps run two tasks side by side.
        new Thread(new ChangeUsernameTask(this)).start();
    }
}
