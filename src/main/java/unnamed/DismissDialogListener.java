/*
 * Dialog click handler that only dismisses the dialog it was clicked in; the BaseActivity passed
 * to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.BaseActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
   public DismissDialogListener(BaseActivity context) {
   }

   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
