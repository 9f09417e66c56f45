/*
 * Posted when the comment-only submit returns an unsuccessful status, it shows the result's status
 * message through the evaluation view's showMessage with its activity.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopEvaluationView;

final class ShowSubmitResultRunnable implements Runnable {
	private SubmitEvaluationRunnable task;
	private CommentSubmitResult result;

	ShowSubmitResultRunnable(SubmitEvaluationRunnable task, CommentSubmitResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(task.listener.evaluationView, WeShopEvaluationView.getActivity(task.listener.evaluationView), result.status.message);
	}
}
