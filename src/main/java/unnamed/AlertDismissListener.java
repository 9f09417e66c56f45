package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog that shows a page's JavaScript alert in html mode.
 */
final class AlertDismissListener implements DialogInterface.OnClickListener {

    AlertDismissListener(HtmlChromeClient client) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
