/*
 * Background job that redeems one coupon code. It URL-encodes the code, calls the WsDrawCoupon
 * endpoint and wraps the JSON reply in a CouponDrawResult. It then posts CouponDrawSuccessRunnable
 * or CouponDrawFailureRunnable to the activity handler, so the dialog and views are only touched
 * on that handler's thread.
 */
package unnamed;

import android.content.Context;

import java.net.URLEncoder;

import org.json.JSONObject;

import cn.ralrotra.client3699582.MyCouponActivity;
import cn.ralrotra.client3699582.R;

/**
 * 
 * <p>
 * 创建兑现券进程
 * <p>
 * 
 */
public final class CouponDrawRunnable implements Runnable {
	/**
	 * Package-visible so the posted runnables can reach the activity through their owner field.
	 */
	final MyCouponActivity activity;
	private String couponCode;

	public CouponDrawRunnable(MyCouponActivity activity, String couponCode) {
		this.activity = activity;
		this.couponCode = couponCode;
	}

	public final void run() {
		try {
			Context ctx = MyCouponActivity.getContext(activity);
			// 对用户输入的券码编码后再放入URL
			String couponCode = this.couponCode == null ? null
					: URLEncoder.encode(this.couponCode, "UTF-8");
			// The encoded code sits between key= and the common parameters; for example, a code "A
			// B" is sent as key=A+B.
			String url = ApiUrlHelper.getBaseUrl(ctx, "")
					+ "/weshop/coupon/WsDrawCoupon.json?key=" + couponCode
					+ ApiUrlHelper.getCommonParams(ctx);

			CouponDrawResult result = new CouponDrawResult(
					HttpClient.fetch(ctx, url, 0, true, false));
			// Both outcomes are posted to the activity handler. An exception posts a failure with
			// the system message, so getDrawDialog is dismissed too.
			if (result.status.success) {// 接口正常回调
				MyCouponActivity.getHandler(activity).post(
						new CouponDrawSuccessRunnable(this, result));// 兑现优惠券成功
			} else {
				MyCouponActivity.getHandler(activity).post(
						new CouponDrawFailureRunnable(this, result));// 兑现优惠券失败
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An empty JSON object gives a result whose status message is then replaced with the
			// localized system error text.
			CouponDrawResult failed = new CouponDrawResult(new JSONObject());
			failed.status.message = MyCouponActivity.getContext(activity).getString(R.string.error_SystemMessage);
			MyCouponActivity.getHandler(activity).post(new CouponDrawFailureRunnable(this, failed));
		}
	}
}
