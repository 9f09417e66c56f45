/*
 * On a dialog click, starts ManageAccountActivity from the option list activity with the boolean
 * extra "isExtends" set to true. The dialog and the button index are not read.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3699582.ManageAccountActivity;

/**
 * 
 * <p>
 * “管理帐号”对话框点击侦听器
 * </p>
 * 
 *
 */
final class ManageAccountClickListener implements DialogInterface.OnClickListener {
	private ManageAccountOptionListener owner;
	ManageAccountClickListener(ManageAccountOptionListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.owner.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		owner.owner.activity.startActivity(intent);
	}
}
