package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.MyWebChromeClient;

/**
 * Closes the dialog that shows a page's JavaScript alert (the close button).
 */
public final class JsAlertCancelListener implements DialogInterface.OnClickListener {

    public JsAlertCancelListener(MyWebChromeClient client) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
