/*
 * Posted to the UI handler by ModulePageLoader when loading throws, this shows the exception
 * message with two buttons: Reload restarts the loader and Cancel finishes the activity. notifier
 * is kept so that both listeners can reach the page view.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.ModulePageView;

final class LoadErrorDialog implements Runnable {
    final ModulePageLoader notifier;
    private Exception error;

    LoadErrorDialog(ModulePageLoader loader, Exception error) {
        this.notifier = loader;
        this.error = error;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(ModulePageView.getActivity(notifier.view)).setIcon(R.drawable.prompt).setTitle(R.string.weshop_ui_error_alert).setMessage(this.error.getMessage()).setPositiveButton(R.string.confirm_reload, new LoadErrorRetryListener(this)).setNegativeButton(R.string.confirm_cancel, new LoadErrorExitListener(this)).show();
    }
}
