/*
 * Posted after a comment-only submit succeeds, it shows the success toast, sets result code 222 on
 * the evaluation activity and finishes it. The finish-order path uses 60235 instead, so the codes
 * differ.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopEvaluationView;

final class ShowSuccessRunnable implements Runnable {
	private SubmitEvaluationRunnable task;

	ShowSuccessRunnable(SubmitEvaluationRunnable task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopEvaluationView.getActivity(task.listener.evaluationView), R.string.evaluation_submit_success, Toast.LENGTH_SHORT).show();
		WeShopEvaluationView.getActivity(task.listener.evaluationView).setResult(222);
		WeShopEvaluationView.getActivity(task.listener.evaluationView).finish();
	}
}
