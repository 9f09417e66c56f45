/*
 * Inflates the options list and wires its four rows to listeners that each receive this helper.
 * The logout and account listeners reach the activity through it. With hideAccount set, those two
 * rows are removed from the layout, although their listeners stay attached.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.OptionListActivity;
import cn.ralrotra.client3699582.R;

/**
 * The rows of the options list and what each opens. HideAccount hides the account rows.
 */
public final class OptionListHelper {
	final OptionListActivity activity;
	public final View view;

	public OptionListHelper(OptionListActivity activity, boolean hideAccount) {
		this.activity = activity;
		// attachToRoot is false, so the view takes contentLayout's layout params but is not added;
		// the caller must add this.view.
		view = activity.getLayoutInflater().inflate(R.layout.option_list, activity.contentLayout, false);
		view.findViewById(R.id.option_settings).setOnClickListener(new OpenSettingsClickListener(this));
		view.findViewById(R.id.option_update).setOnClickListener(new UpdateCheckListener(this));
		view.findViewById(R.id.option_logout).setOnClickListener(new LogoutOptionListener(this));
		view.findViewById(R.id.option_account).setOnClickListener(new ManageAccountOptionListener(this));
		if (hideAccount) {
			view.findViewById(R.id.option_account).setVisibility(View.GONE);
			view.findViewById(R.id.option_logout).setVisibility(View.GONE);
		}
	}
}
