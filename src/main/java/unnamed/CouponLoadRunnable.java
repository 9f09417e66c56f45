/*
 * Background job that fetches the user's coupon list and stores it on the activity. It posts
 * CouponShowListRunnable when the list has entries, or CouponShowEmptyRunnable when it is null or
 * empty.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3699582.MyCouponActivity;

/**
 * 
 * <p>
 * 优惠券加载，用户接口回调后刷新数据
 * <p>
 * 
 * 
 */
public final class CouponLoadRunnable implements Runnable {
	/**
	 * The two posted runnables read this through their owner field.
	 */
	final MyCouponActivity activity;

	public CouponLoadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			Context ctx = MyCouponActivity.getContext(activity);
			String url = ApiUrlHelper.getBaseUrl(ctx, "")
					+ "/weshop/coupon/wsusercouponlist.json?ft=-2"
					+ ApiUrlHelper.getCommonParams(ctx);

			CouponListResult result = new CouponListResult(HttpClient.fetch(ctx, url, 0, true,
					false));

			// A failed status or an exception posts nothing, so the list and empty views keep
			// their previous state.
			if (result.status.success) {// 如果接口正常返回
				MyCouponActivity.setCoupons(activity, result.coupons);

				if (MyCouponActivity.getCoupons(activity) != null
						&& MyCouponActivity.getCoupons(activity).size() > 0) {
					// 新建一个用于 优惠券对列表的更新
					MyCouponActivity.getHandler(activity).post(
							new CouponShowListRunnable(this));
				} else {
					// 用于显示空状态
					MyCouponActivity.getHandler(activity).post(
							new CouponShowEmptyRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
