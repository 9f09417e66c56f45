/*
 * Handles the confirm button of the exit prompt. It sets the host activity's result to OK, asks
 * the application to exit, then ends the process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3699582.MyApplication;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

    private HtmlModeTouchListener parent;

    ExitConfirmListener(HtmlModeTouchListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.host.owner.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exitApp();
        System.exit(0);
    }
}
