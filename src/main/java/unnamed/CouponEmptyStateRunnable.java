/*
 * Posted by CouponPageLoadRunnable when the merged coupon list is null or empty. On the handler
 * thread it hides the list view and shows the empty view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.MyCouponActivity;

/**
 * 
 * <p>
 * 空状刷新
 * <p>
 * 
 * 
 */
final class CouponEmptyStateRunnable implements Runnable {
	private CouponPageLoadRunnable owner;

	CouponEmptyStateRunnable(CouponPageLoadRunnable owner) {
		this.owner = owner;
	}

	public final void run() {
		MyCouponActivity.getListView(owner.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(owner.activity).setVisibility(View.VISIBLE);
	}
}
