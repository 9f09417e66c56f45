/*
 * Page callback that reloads the evaluation view by passing the view's own current load parameter
 * back into its static load method.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopEvaluationView;

public final class EvaluationRefreshCallback implements PageCallback {
	private WeShopEvaluationView evaluationView;

	public EvaluationRefreshCallback(WeShopEvaluationView evaluationView) {
		this.evaluationView = evaluationView;
	}

	@Override
	public final void invoke() {
		WeShopEvaluationView.load(evaluationView, WeShopEvaluationView.getLoadParam(evaluationView));
	}
}
