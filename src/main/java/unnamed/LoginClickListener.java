/*
 * Handles a login button click in one of two modes, chosen by the constructor. With a
 * WeShopLoginView, it hides the keyboard and runs LoginRunnable on a new thread. Otherwise, it
 * trims the two fields and runs LoginTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3699582.LoginActivity;
import cn.ralrotra.client3699582.view.WeShopLoginView;

/**
 * The click handler for the login button: of the username and password form (LoginLayout), or of
 * the phone and code login (WeShopLoginView).
 */
public final class LoginClickListener implements View.OnClickListener {
  final LoginLayout layout;
  private EditText usernameField;
  private EditText passwordField;
  final WeShopLoginView view;

  LoginClickListener(final LoginLayout layout, final LoginActivity activity,
      final EditText usernameField, final EditText passwordField) {
    this.layout = layout;
    this.usernameField = usernameField;
    this.passwordField = passwordField;
    // A null view selects the form mode in onClick.
    this.view = null;
  }

   public LoginClickListener(WeShopLoginView view)
   {
      this.layout = null;
      this.view = view;
   }

  @Override public final void onClick(final View v) {
    // The view is checked first, so the unset fields of the view mode are never read.
    if (this.view != null) {
      WeShopLoginView.getInputMethodManager(this.view).hideSoftInputFromWindow(WeShopLoginView.getCodeEdit(this.view).getWindowToken(), 0);
      new Thread(new LoginRunnable(this)).start();
      return;
    }
    String username = usernameField.getText().toString().trim();
    String password = passwordField.getText().toString().trim();
    // Input of only spaces trims to an empty string, so no login starts.
    if (username != null && password != null && !username.equals("") && !password.equals("")) {
      new Thread(new LoginTask(this, username, password)).start();
    }
  }
}
