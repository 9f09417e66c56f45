package unnamed;

import cn.ralrotra.client3699582.R;

/**
 * Shows the general error when the update check could not reach or read the server.
 */
final class UpdateErrorRunnable implements Runnable {
	private UpdateCheckRunnable owner;
	private Exception error;

	UpdateErrorRunnable(UpdateCheckRunnable owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}

	public final void run() {
		ApiClient.logError("UpdateCheck", "update check failed", error);
		ActionDispatcher.showError(owner.owner.owner.activity, owner.owner.owner.activity.getString(R.string.error_SystemMessage), null);
	}
}
