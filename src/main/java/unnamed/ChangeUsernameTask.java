/*
 * Renames the user by sending the current name from usernameField and the new one from
 * newUsernameField in one request to the passport endpoint. The server's message is posted through
 * the activity's handler before the outcome is checked. Only a successful status goes on to save
 * the name and finish the activity, and any exception posts the app's generic system error text
 * instead.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import cn.ralrotra.client3699582.ChangeUsernameActivity;
import cn.ralrotra.client3699582.R;

/**
 * Asks the server to rename the user; the server checks the current name. Success stores the new
 * name with the login and closes the screen.
 */
final class ChangeUsernameTask implements Runnable {
    /**
     * The listener that created the task, through which the task reaches both text fields and the
     * activity.
     */
    final ChangeUsernameClickListener parent;

    ChangeUsernameTask(ChangeUsernameClickListener parent) {
        this.parent = parent;
    }

    public final void run() {
        // The activity is read outside the try block so the catch can still post the error message
        // through its handler.
        ChangeUsernameActivity activity = parent.layout.activity;
        try {
            // The new name is read once, so the same text goes to the server and, on success, to
            // the preferences.
            String newUsername = parent.newUsernameField.getText().toString();
            String url = ApiUrlHelper.getBaseUrl(activity, "") + "/passport/UserNameEdit." + ApiUrlHelper.extension
                    + "?UserName=" + Uri.encode(parent.usernameField.getText().toString()) + "&NewUserName=" + Uri.encode(newUsername)
                    + ApiUrlHelper.getCommonParams(activity);
            ApiResult status = new ApiResult(HttpClient.fetch(activity, url, 0, false, true).optJSONObject("StatusInfo"));
            // The server's message is shown whether or not the rename succeeded.
            ChangeUsernameActivity.getHandler(activity).post(new ChangeUsernameMessageRunnable(this, status.message));
            if (status.success) {
                // commit writes the name synchronously, before finish closes the screen.
                activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", newUsername).commit();
                activity.finish();
            }
        } catch (Exception e) {
            ApiClient.logError("ChangeUsernameTask", "rename failed", e);
            ChangeUsernameActivity.getHandler(activity).post(new ChangeUsernameMessageRunnable(this, activity.getString(R.string.error_SystemMessage)));
        }
    }
}
