/*
 * Submit button handler for the evaluation screen. It hides the soft keyboard and shows a toast
 * when the view reports it cannot submit. Otherwise it joins the uploaded picture ids and starts
 * SubmitEvaluationRunnable on a new thread, which reads the view and the action item through these
 * package-visible fields.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopEvaluationView;

public final class SubmitClickListener implements View.OnClickListener {
	final WeShopEvaluationView evaluationView;
	final ActionItem actionItem;

	public SubmitClickListener(WeShopEvaluationView evaluationView, ActionItem actionItem) {
		this.evaluationView = evaluationView;
		this.actionItem = actionItem;
	}

	@Override
	public final void onClick(View v) {
		WeShopEvaluationView.getInputMethodManager(evaluationView).hideSoftInputFromWindow(WeShopEvaluationView.getInputView(evaluationView).getWindowToken(), 0);
		if (!WeShopEvaluationView.canSubmit(evaluationView))
		{
			Toast.makeText(WeShopEvaluationView.getActivity(evaluationView), R.string.evaluation_cannot_submit, Toast.LENGTH_SHORT).show();
		}
		else
		{
			// Each id is followed by a comma, so ids 7 and 9 give "7,9,". With no uploads the
			// string stays empty, which the runnable checks.
			String picIds = "";
			// comma-separated ids of the uploaded pictures
			for (int i = 0; i < WeShopEvaluationView.getUploadResults(evaluationView).size(); i++)
				picIds = picIds + ((UploadResult) WeShopEvaluationView.getUploadResults(evaluationView).get(i)).pics.get(0).picId + ",";
			new Thread(new SubmitEvaluationRunnable(this, picIds)).start();
		}
	}
}
