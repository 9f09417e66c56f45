package unnamed;

import cn.ralrotra.client3699582.view.WeShopReceiverAddressDetailView;

/**
 * Shows the message from a failed default-address update on the UI thread.
 */
final class AddressDetailSaveFailRunnable implements Runnable {

    private AddressDetailSaveTask task;
    private ApiResult result;

    AddressDetailSaveFailRunnable(AddressDetailSaveTask task, ApiResult result) {
        this.task = task;
        this.result = result;
    }

    public final void run() {
        ActionDispatcher.showError(WeShopReceiverAddressDetailView.accessActivity(this.task.listener.view), this.result.message, this.result);
    }
}
