/*
 * Logs in on a worker thread. It sends the username in the address and the password in a POST
 * body. On success it keeps the returned login string in ApiUrlHelper.userToken and in the login
 * preferences, along with the username and an empty password, then sets RESULT_OK and closes
 * LoginActivity. A refused login, or any exception, is posted to the activity's handler for
 * display.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import cn.ralrotra.client3699582.LoginActivity;

import java.net.URLEncoder;

/** A parallel task for launching login. */
final class LoginTask implements Runnable {
  private String password;
  final LoginClickListener parent;
  private String username;
  LoginTask(final LoginClickListener parent, final String username, final String password) {
    this.parent = parent;
    this.username = username;
    this.password = password;
  }

  @Override public final void run() {
    try {
      // Only LoginClickListener's form constructor sets layout, and only that path starts a
      // LoginTask, so this is not null here.
      LoginActivity activity = parent.layout.activity;
      String loginApi =
          ApiUrlHelper.getBaseUrl(activity, "") + "/passport/UserLogin."
              + ApiUrlHelper.extension + "?u=" + URLEncoder.encode(username)
              + ApiUrlHelper.getCommonParams(activity);
      // The password goes in the request's body, so it stays out of the address and its logs.
      String httpResult = HttpClient.post(activity, loginApi, "p=" + URLEncoder.encode(password));
      LoginResponse loginresult = new LoginResponse(httpResult);
      if (loginresult.status.success) {
        ApiUrlHelper.userToken = loginresult.loginStr;
        SharedPreferences localDataStore =
            parent.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor dataEditor = localDataStore.edit();
        dataEditor.putString("loginstr", loginresult.loginStr);
        dataEditor.putString("username", this.username);
        // Only the login string and username are kept, and the password is saved as empty.
        dataEditor.putString("password", "");
        dataEditor.commit();
        parent.layout.activity.setResult(Activity.RESULT_OK);
        parent.layout.activity.finish();
      } else {
        Handler handler = LoginActivity.getHandler(parent.layout.activity);
        // This runs off the UI thread, so the failure is posted to the handler instead of being
        // shown here.
        handler.post(new LoginFailedRunnable(this, loginresult));
      }
    } catch (Exception e) {
      LoginActivity.getHandler(parent.layout.activity).post(new LoginErrorRunnable(this, e));
    }
  }
}
