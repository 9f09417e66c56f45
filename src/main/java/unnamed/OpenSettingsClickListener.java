/*
 * On each click, opens LocalSettingsActivity from the option list helper's activity; the clicked
 * view is not read.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3699582.LocalSettingsActivity;

/**
 * 
 * <p>
 * “设置”项目的点击侦听器
 * <p>
 *
 */
final class OpenSettingsClickListener implements View.OnClickListener {
	private OptionListHelper owner;

	OpenSettingsClickListener(OptionListHelper owner) {
		this.owner = owner;
	}
	public final void onClick(View view) {
		Intent intent = new Intent(owner.activity, LocalSettingsActivity.class);
		owner.activity.startActivity(intent);
	}
}
