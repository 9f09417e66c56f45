/*
 * Handles payment callback messages for the pay list activity; only what == 1 is processed, and
 * obj holds the raw result string. It extracts the resultStatus and checks the signature against
 * the stored pay order's key. On a good status it finishes the activity; otherwise it shows an
 * alert with the matching error text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3699582.PaylistActivity;
import cn.ralrotra.client3699582.R;

/**
 * 支付结果回调函数
 */
public final class PayResultHandler extends Handler {
	private PaylistActivity activity;

	public PayResultHandler(PaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			String strRet = (String) msg.obj;
			switch (msg.what) {
			case 1://支付宝相关
				activity.dismissProgress();
				try {
					String tmpStatus1 = "resultStatus=";

					int startIndex = strRet.indexOf(tmpStatus1)
							+ tmpStatus1.length();

					int endIndex = strRet.indexOf("}", startIndex) + 1;

					// For a reply containing resultStatus={9000}, the slice runs from just after
					// the equals sign through the closing brace, so resultStatus is "{9000}" with
					// its braces.
					String resultStatus = strRet.substring(startIndex, endIndex);

					PayResultChecker result = new PayResultChecker(strRet);

					// A check result of 1 shows the checkout error alert and stops before the
					// status is looked at.
					if (result.checkSign(PaylistActivity.getPayOrder(activity).signKey) == 1) {
						ApiClient.showAlert(activity, activity.getString(R.string.checkout_error),
								activity.getResources().getString(
										R.string.checkout_error_msg),
								android.R.drawable.ic_dialog_alert);
						break;
					}

					if (resultStatus.equals("{9000}")) {//支付成功
						activity.setResult(activity.actionItem.uiControl);
						activity.finish();
						break;
					} else {//支付宝错误代码
						// The braces are stripped to build a string resource name; for example, a
						// status "{1234}" looks up alpay_error_1234.
						int index = activity.getResources().getIdentifier(
								"alpay_error_"
										+ resultStatus.substring(1,
												resultStatus.length() - 1),
								"string", activity.getPackageName());//获得错误信息
						resultStatus = activity.getString(index);//错误信息
						ApiClient.showAlert(activity,
								activity.getString(R.string.checkout_error),
								resultStatus, R.drawable.ic_pay_alert);
					}
				} catch (Exception e1) {
					// Any failure in parsing or lookup, such as a status with no matching string
					// resource, shows the raw result string instead.
					e1.printStackTrace();
					ApiClient.showAlert(activity, activity.getString(R.string.checkout_error),
							strRet, R.drawable.ic_pay_alert);
				}
				break;
			}

			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
