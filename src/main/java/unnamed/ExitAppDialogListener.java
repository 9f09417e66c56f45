/*
 * On confirmation, sets the HTML screen's result to OK, calls MyApplication's exitApp, and then
 * ends the process with System.exit(0). The activity is reached through the
 * HtmlBackButtonListener's runnable and its owner.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3699582.MyApplication;

/**
 * Quits the program when the dialog is confirmed.
 */
final class ExitAppDialogListener implements DialogInterface.OnClickListener {
  private HtmlBackButtonListener parent;

  ExitAppDialogListener(final HtmlBackButtonListener parent) {
    this.parent = parent;
  }

  @Override public final void onClick(final DialogInterface dialog, final int which) {
    parent.runnable.owner.activity.setResult(Activity.RESULT_OK);
    MyApplication.instance.exitApp();
    System.exit(0);
  }
}
