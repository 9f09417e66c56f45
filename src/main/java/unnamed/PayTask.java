/*
 * Runs a payment in two stages. doInBackground fetches the pay order from the PayGet endpoint and
 * stores it on the activity. onPostExecute, on the UI thread, then hands the order info to the
 * chosen payer. Type 1 goes to AlipayPayer along with the activity handler, whose messages
 * PayResultHandler processes. Type 2 passes the order info to CH.a and shows a dialog when it
 * returns nonzero. A failed fetch ends in an alert with either the server's message or a generic
 * checkout failure.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3699582.PaylistActivity;
import cn.ralrotra.client3699582.R;

/**
 * 支付线程
 */
public final class PayTask extends AsyncTask {
	final PaylistActivity activity;
	private Context context;
	private ActionItem payInfo;
	/**
	 * Any other value still fetches the order, but neither payer branch runs.
	 */
	private int payType;//支付方式1为支付宝,2为银联

	public PayTask(PaylistActivity activity, ActionItem payInfo,
			Context context, int payType) {
		this.activity = activity;
		this.payInfo = payInfo;
		this.context = context;
		this.payType = payType;
	}

	@Override
	protected final Object doInBackground(Object[] arg0) {
		boolean payResult = doPay();//进行支付信息的获取
		return payResult;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean payResult = (Boolean) result;
		if (payResult) {//获取支付信息成功
			try {
				String valueOfTime = null;
				switch (payType) {
				case 1:
					AlipayPayer alipayPaylist = new AlipayPayer();
					boolean isSuccess = alipayPaylist.pay(PaylistActivity.getPayOrder(activity).orderInfo,
							PaylistActivity.getHandler(activity), 1, activity);
					// When the payer reports success, the current progress dialog is replaced by a
					// new one showing pay_processing, which is stored back on the activity.
					if (isSuccess) {
						activity.dismissProgress();
						//关闭ProgressDialog  progressDialog
						PaylistActivity.setProgressDialog(activity, ApiClient.showProgressDialog(
								activity, null, activity.getString(R.string.pay_processing), false));
					}
					break;

				case 2:
					activity.dismissProgress();
					String tn = PaylistActivity.getPayOrder(activity).orderInfo;
					// valueOfTime is still null here, so the second and third arguments are both
					// null.
					int ret = CH.a(activity, valueOfTime, valueOfTime,
							tn, "00");//转到支付方式需要的类文件在这里调用
					if (ret != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								activity);
						builder.setIcon(R.drawable.icon)
								.setTitle(R.string.checkout_error)
								.setMessage(R.string.feature_not_built_in)
								.setPositiveButton(R.string.confirm_option_text,
										new UnionPayConfirmListener(this))
								.setNegativeButton(R.string.cancel_option_text,
										new UnionPayCancelListener(this));
						AlertDialog dialog = builder.create();
						dialog.show();//显示对话框
					}
					break;
				}
			} catch (Exception e) {
				// An exception from either payer branch only shows a checkout_failure toast.
				Toast.makeText(activity, R.string.checkout_failure,
						Toast.LENGTH_SHORT).show();
			}
		} else { // No pay order: the server's reason, or a plain failure.
			activity.dismissProgress();
			PayOrderResult order = PaylistActivity.getPayOrder(activity);
			// order is null when the fetch threw before setPayOrder, and the generic text is then
			// shown. A stored order with a failed status shows its own message.
			ApiClient.showAlert(activity, activity.getString(R.string.checkout_error), order != null && !order.status.success ? order.status.message : activity.getString(R.string.checkout_failure), R.drawable.ic_pay_alert);
		}
		super.onPostExecute((Boolean) result);
	}

	private Boolean doPay() {
		boolean result;
		try {//支付动作并获取需要的信息
			// result starts true and is cleared by a failed status or by any exception, so this
			// step returns false rather than throwing.
			result = true;
			String url = ApiUrlHelper.getBaseUrl(context, payInfo.domain) + "/pay/PayGet."
					+ ApiUrlHelper.extension + "?ActionID=" + payInfo.actionId
					+ "&SourceID=" + payInfo.sourceId + "&ZID=" + payInfo.zid
					+ payInfo.zidSuffix + "&PayType=" + payType + "&UIControl="
					+ payInfo.uiControl + ApiUrlHelper.getCommonParams(context);
			// The fourth argument is true only when cacheTime is zero or more; for example, -1
			// passes false and 60 passes true.
			PaylistActivity.setPayOrder(activity, new PayOrderResult(HttpClient.fetch(
					context, url, payInfo.cacheTime, payInfo.cacheTime >= 0, false)));
			if (!PaylistActivity.getPayOrder(activity).status.success) {
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

}
