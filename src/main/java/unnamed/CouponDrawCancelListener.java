/*
 * Closes the coupon redeem dialog without redeeming anything. The activity passed to the
 * constructor is not kept; only the dialog is.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3699582.MyCouponActivity;

/**
 * 
 * <p>
 * 兑现券对话框“取消”按钮点击侦听器
 * <p>
 * 
 * 
 */
public final class CouponDrawCancelListener implements View.OnClickListener {
	private Dialog dialog;

	public CouponDrawCancelListener(MyCouponActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
