/*
 * Click handler for the evaluation screen's add-picture button. When at least one cover exists, it
 * opens BaseActivity with action type 200007, the first cover and the current selection for a
 * result under request 60234. When there is no cover, it posts ShowHintRunnable to show the
 * no-album message instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.view.WeShopEvaluationView;

import java.io.Serializable;

public final class PickPicClickListener implements View.OnClickListener {
	/**
	 * This field is package-visible so ShowHintRunnable can reach the view.
	 */
	final WeShopEvaluationView evaluationView;

	public PickPicClickListener(WeShopEvaluationView evaluationView) {
		this.evaluationView = evaluationView;
	}

	@Override
	public final void onClick(View view) {
		if (WeShopEvaluationView.getCoverList(evaluationView).size() > 0) {
			Intent intent = new Intent(WeShopEvaluationView.getActivity(evaluationView), BaseActivity.class);
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = 200007;
			intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverList(evaluationView).get(0));
			intent.putExtra("ActionItem", actionItem);
			intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(evaluationView));
			WeShopEvaluationView.getActivity(evaluationView).startActivityForResult(intent, 60234);
		} else
			WeShopEvaluationView.getHandler(evaluationView).post(new ShowHintRunnable(this));
	}
}
