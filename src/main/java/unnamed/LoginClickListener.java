package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3699582.LoginActivity;

/** The click handler for the login button. */
final class LoginClickListener implements View.OnClickListener {
  final LoginLayout layout;
  private EditText usernameField;
  private EditText passwordField;

  LoginClickListener(final LoginLayout layout, final LoginActivity activity,
      final EditText usernameField, final EditText passwordField) {
    this.layout = layout;
    this.usernameField = usernameField;
    this.passwordField = passwordField;
  }

  @Override public final void onClick(final View v) {
    String username = usernameField.getText().toString().trim();
    String password = passwordField.getText().toString().trim();
    if (username != null && password != null && !username.equals("") && !password.equals("")) {
      new Thread(new LoginTask(this, username, password)).start();
    }
  }
}
