/*
 * Posted by PickPicClickListener when no cover exists, it shows the evaluation_no_album string,
 * resolved from the view's activity, through the view's showMessage.
 */
package unnamed;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopEvaluationView;

final class ShowHintRunnable implements Runnable {
	private PickPicClickListener owner;

	ShowHintRunnable(PickPicClickListener clickListener) {
		owner = clickListener;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(owner.evaluationView, WeShopEvaluationView.getActivity(owner.evaluationView), WeShopEvaluationView.getActivity(owner.evaluationView)
				.getString(R.string.evaluation_no_album));
	}
}
