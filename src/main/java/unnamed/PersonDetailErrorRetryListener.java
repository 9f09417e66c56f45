/*
 * Handles the Reload button of the person detail error dialog: it starts the view's loader on a
 * new thread and then shows the progress dialog, which the loader dismisses when it finishes.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.PersonDetailPageView;

final class PersonDetailErrorRetryListener implements DialogInterface.OnClickListener {
    private PersonDetailErrorDialog dialog;

    PersonDetailErrorRetryListener(PersonDetailErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        (new Thread(PersonDetailPageView.getLoader(dialog.loader.view))).start();
        PersonDetailPageView.getProgressDialog(dialog.loader.view).show();
    }
}
