package unnamed;

import android.content.DialogInterface;

/**
 * Closes the shake error; the next shake asks again.
 */
final class ShakeDialogCancelListener implements DialogInterface.OnClickListener {

    ShakeDialogCancelListener(ShakeErrorDialogTask task) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
