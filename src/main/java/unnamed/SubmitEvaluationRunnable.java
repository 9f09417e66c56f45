/*
 * Submits an evaluation off the UI thread. It reads the typed text and uses a default text when
 * only pictures were given. It then either calls ApiClient.submitComment for a comment-only action
 * or requests the WsOrderFinish URL with the order params, message and picture ids. Every outcome,
 * including any exception, is posted to the view's handler as a runnable that shows a message or
 * finishes the activity.
 */
package unnamed;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitEvaluationRunnable implements Runnable {
	final SubmitClickListener listener;
	private String picIds;

	SubmitEvaluationRunnable(SubmitClickListener listener, String picIds) {
		this.listener = listener;
		this.picIds = picIds;
	}

	@Override
	public final void run() {
		try {
			String msg = WeShopEvaluationView.getInputView(listener.evaluationView).getText().toString();
			// Empty text with pictures gets the default text; empty text without pictures is sent
			// empty.
			if ((msg.equals("")) && (!picIds.equals("")))
				msg = WeShopEvaluationView.getActivity(listener.evaluationView).getString(R.string.evaluation_default_text);
			
			if (listener.actionItem.commentOnly) {
				CommentSubmitResult submitResult = ApiClient.submitComment(
						WeShopEvaluationView.getActivity(listener.evaluationView),
						0L, msg, 0L, 0L, 0L, picIds, WeShopEvaluationView.getOrderParams(listener.evaluationView));
				
				if(!submitResult.status.success) {
					WeShopEvaluationView.getHandler(listener.evaluationView).post(new ShowSubmitResultRunnable(this, submitResult));
				}else {
					WeShopEvaluationView.getHandler(listener.evaluationView).post(new ShowSuccessRunnable(this));
				}
			} else { // FinishOrder Action
				BaseActivity activity = WeShopEvaluationView.getActivity(listener.evaluationView);
				String param = WeShopEvaluationView.getOrderParams(listener.evaluationView);
				// The message and picture ids are URL-encoded, while the order params are appended
				// exactly as the view returns them.
				String url = ApiUrlHelper.getBaseUrl(activity, "") +
						"/weshop/order/WsOrderFinish." + ApiUrlHelper.extension + "?" +
						param + "&msg=" +
						URLEncoder.encode(msg) + "&PicIds=" +
						URLEncoder.encode(picIds) +
						ApiUrlHelper.getCommonParams(activity);
				// Only the response's StatusInfo object decides success or failure.
				ApiResult result = new ApiResult(HttpClient.fetch(activity, url, 0, true, false).optJSONObject("StatusInfo"));
				if(!result.success) {
					WeShopEvaluationView.getHandler(listener.evaluationView).post(new ShowStatusInfoRunnable(this, result));
				} else {
					WeShopEvaluationView.getHandler(listener.evaluationView).post(new ShowSuccessFinishRunnable(this));
				}
			}
		} catch (Exception e) {
			WeShopEvaluationView.getHandler(listener.evaluationView).post(new ShowExceptionRunnable(this, e));
		}
	}
}
