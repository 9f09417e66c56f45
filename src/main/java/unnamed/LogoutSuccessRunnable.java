/*
 * Runs on the handler after a successful logout. It clears the global logged-in flag and returns
 * result code 10099 to the caller, with the activity's isFromUserInfo value as an extra. It then
 * shows the logout_success toast, finishes the activity and closes the progress dialog.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client3699582.MyApplication;
import cn.ralrotra.client3699582.OptionListActivity;
import cn.ralrotra.client3699582.R;

/**
 * 
 * <p>
 * 创建退出的线程
 * <p>
 *
 */
final class LogoutSuccessRunnable implements Runnable {
	private LogoutRunnable owner;

	LogoutSuccessRunnable(LogoutRunnable owner) {
		this.owner = owner;
	}

	public final void run() {
		MyApplication.isLoggedIn = false;
		Intent intent = new Intent();
		intent.putExtra("isFromUserInfo", owner.owner.owner.owner.activity.isFromUserInfo);
		owner.owner.owner.owner.activity.setResult(10099, intent);
		Toast.makeText(owner.owner.owner.owner.activity,
				owner.owner.owner.owner.activity.getString(R.string.logout_success),
				Toast.LENGTH_SHORT).show();//提示退出成功
		owner.owner.owner.owner.activity.finish();
		OptionListActivity.getProgressDialog(owner.owner.owner.owner.activity).dismiss();//进度框关闭
	}
}
