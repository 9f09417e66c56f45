/*
 * Runs on the activity handler after a successful redeem. It closes the draw dialog, then passes
 * the redeemed coupon from the result to MyCouponActivity.showDrawnCoupon.
 */
package unnamed;

import cn.ralrotra.client3699582.MyCouponActivity;

/**
 * 
 * <p>
 * 兑现优惠券成功
 * <p>
 * 
 * 
 */
final class CouponDrawSuccessRunnable implements Runnable {
	private CouponDrawRunnable owner;
	private CouponDrawResult result;

	CouponDrawSuccessRunnable(CouponDrawRunnable owner, CouponDrawResult result) {
		this.owner = owner;
		this.result = result;
	}

	public final void run() {
		MyCouponActivity.getDrawDialog(owner.activity).dismiss();// 删除优惠券窗口实例
		MyCouponActivity.showDrawnCoupon(owner.activity, result.drawnCoupon);
	}
}
