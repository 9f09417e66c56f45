/*
 * Posted by CouponLoadRunnable when the loaded list is null or empty. It hides the coupon list
 * view and shows the empty view instead.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.MyCouponActivity;

/**
 * 
 * <p>
 * 刷新优惠券的空状态
 * <p>
 * 
 * 
 */
final class CouponShowEmptyRunnable implements Runnable {
	private CouponLoadRunnable owner;

	CouponShowEmptyRunnable(CouponLoadRunnable owner) {
		this.owner = owner;
	}

	public final void run() {
		MyCouponActivity.getListView(owner.activity).setVisibility(View.GONE); // 不显示列表
		MyCouponActivity.getEmptyView(owner.activity).setVisibility(View.VISIBLE);// 显示空状
	}
}
