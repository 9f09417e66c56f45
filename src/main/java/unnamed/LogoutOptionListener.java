/*
 * Click handler for the options list's logout row: shows a confirmation dialog on the list's
 * activity, where confirm passes control to LogoutClickListener and cancel to
 * DismissDialogListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3699582.R;

/**
 * The logout row: asks before logging out; confirm runs LogoutClickListener.
 */
final class LogoutOptionListener implements View.OnClickListener {
	final OptionListHelper owner;

	LogoutOptionListener(OptionListHelper owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		// Nothing is logged out here; only the confirm button's listener acts.
		new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title_prompt)
				.setMessage(R.string.logout_confirm).setPositiveButton(R.string.btn_confirm, new LogoutClickListener(this))
				.setNegativeButton(R.string.btn_cancel, new DismissDialogListener(owner.activity)).show();
	}
}
