/*
 * Posted by CouponPageLoadRunnable after a page leaves coupons in the list. It asks the activity
 * to refresh its list on the handler thread.
 */
package unnamed;

import cn.ralrotra.client3699582.MyCouponActivity;

/**
 * 
 * <p>
 * 刷新优惠券列表数据
 * <p>
 * 
 * 
 */
final class CouponListRefreshRunnable implements Runnable {
	private CouponPageLoadRunnable owner;

	CouponListRefreshRunnable(CouponPageLoadRunnable owner) {
		this.owner = owner;
	}

	public final void run() {
		MyCouponActivity.refreshList(owner.activity);

	}
}
