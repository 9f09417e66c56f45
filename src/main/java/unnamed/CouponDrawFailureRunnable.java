/*
 * Runs on the activity handler after a failed redeem. It closes the draw dialog and shows the
 * result's status message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3699582.MyCouponActivity;

/**
 * 
 * <p>
 * 兑现优惠券失败
 * <p>
 * 
 * 
 */
final class CouponDrawFailureRunnable implements Runnable {
	private CouponDrawRunnable owner;
	private CouponDrawResult result;

	CouponDrawFailureRunnable(CouponDrawRunnable couponDraw, CouponDrawResult result) {
		this.owner = couponDraw;
		this.result = result;
	}

	public final void run() {
		MyCouponActivity.getDrawDialog(owner.activity).dismiss();// 删除优惠券窗口实例
		// The message is the server's status text, or the error_SystemMessage string when
		// CouponDrawRunnable caught an exception.
		Toast.makeText(MyCouponActivity.getContext(owner.activity), result.status.message,
				Toast.LENGTH_SHORT).show();// 显示失败结果信息
	}
}
