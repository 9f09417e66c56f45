/*
 * When the exit dialog is confirmed, marks the HTML screen's result as OK, lets MyApplication run
 * exitApp, and then ends the whole process with System.exit(0). It reaches that activity through
 * the CloseButtonListener's runnable and its owner.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3699582.MyApplication;

/**
 * Allow exit of the app.
 */
final class ExitAppConfirmListener implements DialogInterface.OnClickListener {
  private CloseButtonListener parent;

  ExitAppConfirmListener(final CloseButtonListener parent) {
    this.parent = parent;
  }

  @Override public final void onClick(final DialogInterface dialog, final int which) {
    parent.runnable.owner.activity.setResult(Activity.RESULT_OK);
    MyApplication.instance.exitApp();
    System.exit(0);
  }
}
