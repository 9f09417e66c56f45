/*
 * Starts a ChangePasswordTask on a new thread for each click on the submit view. The task reaches
 * the layout and both password fields through this listener's package-visible fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3699582.ChangePasswordActivity;

/**
 * On click handler for changing the password.
 */
final class ChangePasswordClickListener implements View.OnClickListener {
  final ChangePasswordLayout layout;
  final EditText newPasswordField;
  final EditText oldPasswordField;

  ChangePasswordClickListener(final ChangePasswordLayout layout,
      final ChangePasswordActivity activity, final EditText oldPasswordField,
      final EditText newPasswordField) {
    this.layout = layout;
    this.oldPasswordField = oldPasswordField;
    this.newPasswordField = newPasswordField;
  }

  @Override public final void onClick(final View v) {
    // The task makes a network request, so it runs off the UI thread.
    new Thread(new ChangePasswordTask(this)).start();
  }
}
