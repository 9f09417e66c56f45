/*
 * Handles the redeem dialog's confirm button. When the text field holds at least one character,
 * its text goes to MyCouponActivity.drawCoupon, and the dialog is closed either way.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3699582.MyCouponActivity;

/**
 * 
 * <p>
 * 兑现券对话框“确定”按钮的点击侦听器.
 * <p>
 * 
 * 
 */
public final class CouponDrawClickListener implements View.OnClickListener {
	private Dialog dialog;
	private MyCouponActivity activity;
	private EditText input;

	public CouponDrawClickListener(MyCouponActivity activity, EditText input,
			Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		if (input.getText().length() > 0
				&& !input.getText().equals("")) {// 获得input内容长度，如果不为空，则执行兑现券方法
			MyCouponActivity.drawCoupon(activity, input.getText().toString());
		}
		// This runs whether or not a code was entered, so confirming with an empty field only
		// closes the dialog.
		dialog.dismiss();

	}
}
