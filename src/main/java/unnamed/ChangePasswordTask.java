/*
 * Sends the old and new passwords to the passport UserPswEdit endpoint. It posts the server's
 * message to the activity's handler whether or not the change succeeded. On success it clears the
 * stored password in the login preferences and closes the activity. Any exception, from the
 * request or from parsing, is posted as a ChangePasswordErrorRunnable instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3699582.ChangePasswordActivity;

import java.net.URLEncoder;

/**
 * Runnable for committing the password change.
 */
final class ChangePasswordTask implements Runnable {
  final ChangePasswordClickListener parent;

  ChangePasswordTask(final ChangePasswordClickListener parent) {
    this.parent = parent;
  }

  @Override public final void run() {
    try {
      String oldPassword = parent.oldPasswordField.getText().toString();
      String newPassword = parent.newPasswordField.getText().toString();
      ChangePasswordActivity activity = parent.layout.activity;
      // Both passwords are URL-encoded into the query string, followed by ApiUrlHelper's common
      // parameters.
      String changePasswordAddress =
          ApiUrlHelper.getBaseUrl(activity, "") + "/passport/UserPswEdit."
              + ApiUrlHelper.extension + "?OldPassWord=" + URLEncoder.encode(oldPassword) + "&NewPassWord="
              + URLEncoder.encode(newPassword) + ApiUrlHelper.getCommonParams(activity);
      String httpResult = HttpClient.request(activity, changePasswordAddress, 0, false, true);
      PasswordResponse pr = new PasswordResponse(httpResult);
      String errString = pr.status.message;
      // This runs on a worker thread, so the message goes through the handler to reach the UI
      // thread.
      ChangePasswordActivity.getHandler(activity).post(new ChangePasswordMessageRunnable(this, errString));
      if (pr.status.success) {
        SharedPreferences localDataStore =
            parent.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor dataEditor = localDataStore.edit();
        // An empty string replaces any saved password.
        dataEditor.putString("password", "");
        dataEditor.commit();
        parent.layout.activity.finish();
      }
    } catch (Exception e) {
      ChangePasswordActivity.getHandler(parent.layout.activity).post(new ChangePasswordErrorRunnable(this, e));
    }
  }
}
