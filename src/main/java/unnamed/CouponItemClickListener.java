/*
 * Opens the target of a tapped coupon. The clicked position is reduced by one to index the
 * activity's coupon list. A non-null action is passed to ActionDispatcher with a null third
 * argument.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3699582.MyCouponActivity;

/**
 * 
 * <p>
 * 优惠券列表项点击侦听器
 * </p>
 * 
 * 
 */
public final class CouponItemClickListener implements AdapterView.OnItemClickListener {

	private MyCouponActivity activity;

	public CouponItemClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// 判断优惠券 去向
		if (((CouponItem) MyCouponActivity.getCoupons(activity).get(position - 1)).action != null) {
			ActionDispatcher.dispatch(
					MyCouponActivity.getContext(activity),
					((CouponItem) MyCouponActivity.getCoupons(activity).get(position - 1)).action, null);
		}
	}
}
