/*
 * Handles the Reload button of the module load-error dialog: it shows the progress dialog, then
 * runs the view's loader on a new thread, which dismisses that progress whether it succeeds or
 * fails.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.ModulePageView;

final class LoadErrorRetryListener implements DialogInterface.OnClickListener {
    private LoadErrorDialog dialog;

    LoadErrorRetryListener(LoadErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ModulePageView.getProgressDialog(dialog.notifier.view).show();
        (new Thread(ModulePageView.getLoader(dialog.notifier.view))).start();
    }
}
