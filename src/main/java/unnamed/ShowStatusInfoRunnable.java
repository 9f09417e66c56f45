/*
 * Posted when the finish-order request returns an unsuccessful StatusInfo, it shows that status
 * message through the evaluation view's showMessage with the view's activity.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopEvaluationView;

final class ShowStatusInfoRunnable implements Runnable {
	private SubmitEvaluationRunnable task;
	private ApiResult statusResult;

	ShowStatusInfoRunnable(SubmitEvaluationRunnable task, ApiResult statusResult) {
		this.task = task;
		this.statusResult = statusResult;
	}
	
	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(task.listener.evaluationView, WeShopEvaluationView.getActivity(task.listener.evaluationView), statusResult.message);
	}
}
