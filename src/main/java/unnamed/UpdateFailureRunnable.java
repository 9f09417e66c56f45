package unnamed;

/**
 * Shows the server's message when the update check did not succeed.
 */
final class UpdateFailureRunnable implements Runnable {
	private UpdateCheckRunnable owner;
	private UpdateInfo result;

	UpdateFailureRunnable(UpdateCheckRunnable owner, UpdateInfo result) {
		this.owner = owner;
		this.result = result;
	}

	public final void run() {
		ActionDispatcher.showError(owner.owner.owner.activity, result.status.message, result.status);
	}
}
