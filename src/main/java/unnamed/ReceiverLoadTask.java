/*
 * Runs twice. First, on a worker thread where result is still null, it fetches the receiver and
 * posts itself to the view. Then, on the view's thread, it shows the address or the server's
 * error.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopReceiverAddressDetailView;

/**
 * Loads the receiver address the detail shows off the UI thread, then shows it, or the server's
 * message, on the UI thread.
 */
public final class ReceiverLoadTask implements Runnable {

    private final WeShopReceiverAddressDetailView view;
    private final String param;
    private ReceiverResult result;

    public ReceiverLoadTask(WeShopReceiverAddressDetailView view, String param) {
        this.view = view;
        this.param = param;
    }

    public void run() {
        // A failed fetch leaves result null and posts nothing, so the only thing that happens is
        // the progress dialog closing.
        if (result == null) {
            try {
                result = ApiClient.getReceiver(WeShopReceiverAddressDetailView.accessActivity(view), param);
                view.post(this);
            } catch (Exception e) {
                ApiClient.logError("ReceiverLoadTask", "load", e);
            }
            WeShopReceiverAddressDetailView.accessProgressDialog(view).dismiss();
        } else if (result.status.success) {
            WeShopReceiverAddressDetailView.show(view, result.receiver);
        } else {
            ActionDispatcher.showError(WeShopReceiverAddressDetailView.accessActivity(view), result.status.message, result.status);
        }
    }
}
