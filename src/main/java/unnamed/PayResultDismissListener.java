/*
 * Closes the pay result dialog, then finishes the pay list activity. The result code is the action
 * item's uiControl, the same result a successful payment returns.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.PaylistActivity;

/**
 * 
 * <p>
 * 支付结果对话框点击侦听器
 * <p>
 *
 */
public final class PayResultDismissListener implements DialogInterface.OnClickListener {
	private PaylistActivity activity;

	public PayResultDismissListener(PaylistActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();//删除dialog
		activity.setResult(activity.actionItem.uiControl);
		activity.finish();
	}
}
