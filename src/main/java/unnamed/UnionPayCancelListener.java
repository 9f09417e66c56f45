package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" on the notice that UnionPay can't be used: gives up paying and leaves the pay screen.
 */
final class UnionPayCancelListener implements DialogInterface.OnClickListener {

    private final PayTask task;

    UnionPayCancelListener(PayTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.activity.finish();
    }
}
