package unnamed;

import android.view.View;

/**
 * The update-check row: asks the server for a newer version on a thread of its own.
 */
final class UpdateCheckListener implements View.OnClickListener {
	final OptionListHelper owner;

	UpdateCheckListener(OptionListHelper owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		new Thread(new UpdateCheckRunnable(this)).start();
	}
}
