package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3699582.view.CShakeView;

public final class ShakeErrorDialogTask implements
		Runnable {

	public ShakeErrorDialogTask(CShakeView argView) {
		view = argView;
	}

	@Override
	public final void run() {
		// Shows a fixed error message with only a cancel button. Failures while showing it are
		// printed, not rethrown.
		try {
			new AlertDialog.Builder(CShakeView.getContext(view))
					.setIcon(2130837672)
					.setTitle(2131165224)
					.setMessage(2131165407)
					.setNegativeButton(2131165225,
							new ShakeDialogCancelListener(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private CShakeView view;
}
