package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.ralrotra.client3699582.R;

/**
 * The manage-account row: a dialog with the stored account's user name; its button opens the
 * account manager (ManageAccountClickListener).
 */
final class ManageAccountOptionListener implements View.OnClickListener {
	final OptionListHelper owner;

	ManageAccountOptionListener(OptionListHelper owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon).setTitle(R.string.myscribe_menu_myaccount)
				.setMessage(owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", ""))
				.setPositiveButton(R.string.option_manage, new ManageAccountClickListener(this))
				.setNegativeButton(R.string.btn_cancel, new DismissDialogListener(owner.activity)).show();
	}
}
