/*
 * When run, it calls MyCouponActivity.loadCoupons for the stored activity, the same work
 * CouponRetryRunnable does.
 */
package unnamed;

import cn.ralrotra.client3699582.MyCouponActivity;

/**
 * 
 * <p>
 * 优惠券重新加载，用于接口回调更新数据
 * <p>
 * 
 * 
 */
public final class CouponReloadRunnable implements Runnable {
	private MyCouponActivity activity;

	public CouponReloadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		MyCouponActivity.loadCoupons(activity);// 优惠券重新加载，用于接口回调更新数据
	}
}
