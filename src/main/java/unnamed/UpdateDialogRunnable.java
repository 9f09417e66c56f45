/*
 * Shows a notice dialog with the given message on the main activity. When the positive button is
 * pressed, OpenUrlClickListener reads the url, lastId, checkDate and activity fields. The negative
 * button is handled by UpdateCancelListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.main;

public final class UpdateDialogRunnable implements Runnable {
	
    final String url;
    final String lastId;
    final String checkDate;
    final main activity;
    private String message;

    public UpdateDialogRunnable(main activity, String url, String message, String id, String date) {
						this.activity = activity; this.url = url; this.message = message; lastId = id; checkDate = date;
    }

    @Override
    public final void run() {
        String buttonOk = activity.getString(R.string.notify_querybtnok);
        String buttonCancel = activity.getString(R.string.notify_querybtncancel);
        // An empty URL means a plain message, so both buttons use the message labels instead of
        // the query labels.
        if (this.url.equals("")) {
        	buttonOk = activity.getString(R.string.notify_messagebtnok);
            buttonCancel = activity.getString(R.string.notify_messagebtncancel);
        }
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.notify_title).setMessage(this.message).setPositiveButton(buttonOk, new OpenUrlClickListener(this)).setNegativeButton(buttonCancel, new UpdateCancelListener(this)).show();
    }
}
