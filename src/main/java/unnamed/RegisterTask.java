/*
 * Registers the device automatically in the background and, on success, signs the app in with the
 * account that comes back. The request URL is built from the base URL, the device platform string
 * and the common parameters, and the reply is parsed into a RegisterResult. On the UI thread, a
 * success stores the token, saves the token, user name and password, sets main.registered, starts
 * the main load and counts down the shared latch. A failure posts RegisterRetryRunnable instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.main;

public final class RegisterTask extends AsyncTask {
	
	  private String title;
	  Context context;

    private boolean success = false;
    RegisterResult result;

	  public RegisterTask(Context context) {
			  this.context = context;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        try {
            Context context = this.context;
            String url = ApiUrlHelper.getBaseUrl(context, "") + "/passport/UserRegAuto." + ApiUrlHelper.extension + "?DevName=" + context.getString(R.string.param_device_plateform) + ApiUrlHelper.getCommonParams(context);
            this.result = new RegisterResult(HttpClient.request(context, url, 0, false, true));
            // Any exception leaves success false, so onPostExecute takes the retry path. The
            // reply's message becomes the title of the success dialog.
            this.success = this.result.result.success;
            this.title = this.result.result.message;
            } catch (Exception e) {
	            e.printStackTrace();
            }
        return Boolean.valueOf(this.success);
    }

    @Override
    protected final void onPostExecute(Object resultObj) {
        if (this.success) {
            ApiUrlHelper.userToken = this.result.token;
            
            String password = this.result.password;  
            
            // The credentials dialog appears only when the pwd_resetmessage string is empty.
            if (this.context.getString(R.string.pwd_resetmessage).equals("")) {
                new AlertDialog.Builder(this.context).setIcon(R.drawable.icon).setTitle(this.title).setMessage(this.context.getString(R.string.main_register_success)
                        + "\uff1a\n\n" + this.context.getString(R.string.pwd_username)  + "\uff1a" + this.result.username + this.context.getString(R.string.pwd_initialpasswordis) + "\uff1a" + password + "\n\n" + this.context.getString(R.string.pwd_resetpasswordnote)).show();
            }
            
            
    	   SharedPreferences login = this.context.getSharedPreferences("login", Context.MODE_PRIVATE);
    	            
    	            SharedPreferences.Editor editor = login.edit();
    	            editor.putString("loginstr", this.result.token);
    	            editor.putString("username", this.result.username);
    	            editor.putString("password", password);
    	            // commit writes synchronously, so the saved login is stored before loading
    	            // starts.
    	            editor.commit();
    	            
                        
            main.registered = true; 
            ApiClient.log("reg success");
            main.startLoad(this.context);

            // On this path the latch is counted down only after a successful registration.
            main.getLatch().countDown();
          ApiClient.logDebug("KestrelDebug", "latch.countDown()");
        } else {
            main.getHandler().post(new RegisterRetryRunnable(this));
        }
        super.onPostExecute(resultObj);
    }
}
