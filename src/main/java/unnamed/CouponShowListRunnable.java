/*
 * Posted by CouponLoadRunnable when the loaded list has entries. It shows the list view, hides the
 * empty view and sets a new CouponListAdapter over the activity's current coupon list.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.MyCouponActivity;

/**
 * 
 * <p>
 * 刷新优惠券的列表数据
 * <p>
 * 
 * 
 */
final class CouponShowListRunnable implements Runnable {
	private CouponLoadRunnable owner;

	CouponShowListRunnable(CouponLoadRunnable owner) {
		this.owner = owner;
	}

	public final void run() {
		MyCouponActivity.getListView(owner.activity).setVisibility(View.VISIBLE);// 显示列表
		MyCouponActivity.getEmptyView(owner.activity).setVisibility(View.GONE);// 不显示空状

		/**
		 * 直接设置优惠券adapter，并覆盖
		 */
		MyCouponActivity.getListView(owner.activity).setAdapter(
				new CouponListAdapter(owner.activity, MyCouponActivity.getContext(owner.activity),
						MyCouponActivity.getCoupons(owner.activity)));
	}
}
