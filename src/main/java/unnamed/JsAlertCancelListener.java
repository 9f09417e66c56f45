package unnamed;

import android.content.DialogInterface;
import android.webkit.WebChromeClient;

/**
 * Closes the dialog that shows a page's JavaScript alert (the close button).
 */
public final class JsAlertCancelListener implements DialogInterface.OnClickListener {

    public JsAlertCancelListener(WebChromeClient client) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
