/*
 * Handles the Close button of the person detail error dialog: it finishes the activity hosting the
 * detail page, reached through the dialog's loader and its view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.PersonDetailPageView;

final class PersonDetailErrorExitListener implements DialogInterface.OnClickListener {
    private PersonDetailErrorDialog dialog;

    PersonDetailErrorExitListener(PersonDetailErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PersonDetailPageView.getActivity(dialog.loader.view).finish();
    }
}
