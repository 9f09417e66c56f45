/*
 * When run, it calls MyCouponActivity.loadCoupons for the stored activity, the same work
 * CouponReloadRunnable does.
 */
package unnamed;

import cn.ralrotra.client3699582.MyCouponActivity;

/**
 * 
 * <p>
 * 优惠券重新加载
 * <p>
 * 
 * 
 */
public final class CouponRetryRunnable implements Runnable {
	
	private MyCouponActivity activity;

	public CouponRetryRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		MyCouponActivity.loadCoupons(activity);// 优惠券重新加载
	}
}
