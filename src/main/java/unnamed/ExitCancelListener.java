package unnamed;

import android.content.DialogInterface;

/**
 * Keeps the app open: the exit question closes and the page stays.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {

    ExitCancelListener(HtmlModeTouchListener parent) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
