package unnamed;

import android.content.DialogInterface;

/**
 * The button of a page's JavaScript alert: closes it.
 */
public final class JsAlertCancelListener implements DialogInterface.OnClickListener {

    public JsAlertCancelListener(AlertWebChromeClient client) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
