/*
 * Inflates the login form, passes its username and password fields to a LoginClickListener on the
 * submit text, and sets the activity title. This is the path that gives LoginClickListener a
 * layout, which LoginTask later needs in order to reach the LoginActivity.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.LoginActivity;
import cn.ralrotra.client3699582.R;

/** Layout object for the login form. */
public final class LoginLayout extends RelativeLayout {
  /**
   * LoginTask reads this through the click listener.
   */
  final LoginActivity activity;

  public LoginLayout(final LoginActivity activity, final Context context) {
    super(context);
    this.activity = activity;
    inflate(context, R.layout.login, this);
    EditText usernameField = (EditText) findViewById(R.id.login_username_edittext);
    EditText passwordField = (EditText) findViewById(R.id.login_password_edittext);
    ((TextView) findViewById(R.id.login_submit_textview)).setOnClickListener(
        new LoginClickListener(this, activity, usernameField, passwordField));
    activity.setTitleText(this.getResources().getString(R.string.login_title), null);
  }
}
