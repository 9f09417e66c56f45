/*
 * Confirms logout from the dialog. It shows the option list's progress dialog, then starts a new
 * thread running LogoutRunnable, so the network call stays off the calling thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.OptionListActivity;

/**
 * 
 * <p>
 * “退出”链接点击侦听器
 * <p>
 *
 */
final class LogoutClickListener implements DialogInterface.OnClickListener {
	/**
	 * Package-visible so LogoutRunnable and the runnables it posts can reach the activity through
	 * the owner chain.
	 */
	final LogoutOptionListener owner;
	
	LogoutClickListener(LogoutOptionListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity.getProgressDialog(owner.owner.activity).show();//进度框显示

		//创建一个退出交互的线程并运行
		Thread logoutThread = new Thread(new LogoutRunnable(this));
		logoutThread.start();
	}
}
