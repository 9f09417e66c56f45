package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.MyWebChromeClient;

/**
 * Closes the dialog that shows a page's JavaScript alert.
 */
public final class JsAlertOkListener implements DialogInterface.OnClickListener {

    public JsAlertOkListener(MyWebChromeClient client) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
