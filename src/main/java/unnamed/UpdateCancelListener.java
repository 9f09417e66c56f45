package unnamed;

import android.content.DialogInterface;

/**
 * Closes the server notice without marking it seen, so it shows again on a later start.
 */
final class UpdateCancelListener implements DialogInterface.OnClickListener {

    UpdateCancelListener(UpdateDialogRunnable parent) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
