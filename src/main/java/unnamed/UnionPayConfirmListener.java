package unnamed;

import android.content.DialogInterface;

/**
 * "OK" on the notice that UnionPay can't be used: back to the pay types, to pick another.
 */
final class UnionPayConfirmListener implements DialogInterface.OnClickListener {

    UnionPayConfirmListener(PayTask task) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
