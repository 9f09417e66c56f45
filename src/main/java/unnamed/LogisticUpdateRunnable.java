package unnamed;

import cn.ralrotra.client3699582.view.WeShopLogisticView;

/**
 * Shows the tracking that a company tap loaded (on the UI thread), or the server's error.
 */
final class LogisticUpdateRunnable implements Runnable {

    private final LogisticLoadRunnable runnable;
    private final LogisticResult result;

    LogisticUpdateRunnable(LogisticLoadRunnable runnable, LogisticResult result) {
        this.runnable = runnable;
        this.result = result;
    }

    public void run() {
        WeShopLogisticView view = runnable.listener.view;
        if (result.status.success) {
            view.setData(WeShopLogisticView.getActivity(view), result);
        } else {
            ActionDispatcher.showError(WeShopLogisticView.getActivity(view), result.status.message, result.status);
        }
    }
}
