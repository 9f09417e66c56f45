/*
 * Handles the Cancel button of the module load-error dialog: it finishes the activity that hosts
 * the page, reached through the dialog's loader and its view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.ModulePageView;

final class LoadErrorExitListener implements DialogInterface.OnClickListener {
    private LoadErrorDialog dialog;

    LoadErrorExitListener(LoadErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ModulePageView.getActivity(dialog.notifier.view).finish();
    }
}
