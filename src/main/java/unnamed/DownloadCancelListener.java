package unnamed;

import android.content.DialogInterface;

/**
 * Declines a download: the dialog closes and nothing is fetched.
 */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {

    public DownloadCancelListener(Object owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
