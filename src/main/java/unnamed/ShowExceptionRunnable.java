/*
 * Posted to the evaluation view's handler when submitting throws, it shows the exception's message
 * through the view's showMessage with the view's activity.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopEvaluationView;

final class ShowExceptionRunnable implements Runnable {
	private SubmitEvaluationRunnable task;
	private Exception error;

	ShowExceptionRunnable(SubmitEvaluationRunnable task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(task.listener.evaluationView, WeShopEvaluationView.getActivity(task.listener.evaluationView), error.getMessage());
	}
}
