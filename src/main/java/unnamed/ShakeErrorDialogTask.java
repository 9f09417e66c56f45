/*
 * Runnable that shows the shake error alert with a fixed title, message and a single close button
 * wired to ShakeDialogCancelListener. Any exception while building or showing the alert is caught
 * and its stack trace printed instead of thrown.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.CShakeView;

public final class ShakeErrorDialogTask implements
		Runnable {

	public ShakeErrorDialogTask(CShakeView argView) {
		view = argView;
	}

	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(CShakeView.getContext(view))
					.setIcon(R.drawable.icon)
					.setTitle(R.string.dialog_title)
					.setMessage(R.string.shake_error)
					.setNegativeButton(R.string.dialog_btn_close,
							new ShakeDialogCancelListener(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private CShakeView view;
}
