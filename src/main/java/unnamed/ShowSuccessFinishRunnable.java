/*
 * Posted after the finish-order request succeeds, it shows the success toast, sets result code
 * 60235 on the evaluation activity and finishes it. The comment-only path uses 222 instead, so the
 * two outcomes carry different codes.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopEvaluationView;

final class ShowSuccessFinishRunnable implements Runnable {
	private SubmitEvaluationRunnable task;

	ShowSuccessFinishRunnable(SubmitEvaluationRunnable task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopEvaluationView.getActivity(task.listener.evaluationView), R.string.evaluation_submit_success, Toast.LENGTH_SHORT).show();
		WeShopEvaluationView.getActivity(task.listener.evaluationView).setResult(60235);
		WeShopEvaluationView.getActivity(task.listener.evaluationView).finish();
	}
}
