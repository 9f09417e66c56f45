/*
 * Posted to the activity handler when logout fails, either by status or by exception. It shows the
 * logout_failure toast and closes the progress dialog that LogoutClickListener opened.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3699582.OptionListActivity;
import cn.ralrotra.client3699582.R;

/**
 * 
 * <p>
 * 创建退出失败的UI提示框
 * <p>
 *
 */
final class LogoutFailureRunnable implements Runnable {
	private LogoutRunnable owner;

	LogoutFailureRunnable(LogoutRunnable owner) {
		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(owner.owner.owner.owner.activity,
				owner.owner.owner.owner.activity.getString(R.string.logout_failure),
				Toast.LENGTH_SHORT).show();//提示退出失败

		//关闭ProgressDialog  progressDialog
		OptionListActivity.getProgressDialog(owner.owner.owner.owner.activity).dismiss();
	}
}
