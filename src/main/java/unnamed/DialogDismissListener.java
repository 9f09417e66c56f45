/*
 * Closes the dialog on whichever button is pressed; the view passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.WeShopAroundView;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(WeShopAroundView view) {}

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
