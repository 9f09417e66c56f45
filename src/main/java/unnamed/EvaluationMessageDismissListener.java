/*
 * Dialog button handler that only closes the dialog. The evaluation view given to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.WeShopEvaluationView;

public final class EvaluationMessageDismissListener implements DialogInterface.OnClickListener {
	public EvaluationMessageDismissListener(WeShopEvaluationView weShopEvaluationView) {}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
