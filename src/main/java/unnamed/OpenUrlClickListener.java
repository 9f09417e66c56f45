/*
 * Handles the positive button of UpdateDialogRunnable's notice dialog. It records the notice id
 * and check date in the activity settings, then opens the notice URL in a viewing app if a URL was
 * given.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3699582.main;

final class OpenUrlClickListener implements DialogInterface.OnClickListener {

    private UpdateDialogRunnable parent;

    OpenUrlClickListener(UpdateDialogRunnable parent) {
    	
				this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        main.getSettings(parent.activity).put("NotifyLastID", parent.lastId);
        main.getSettings(parent.activity).put("NotifyLastCheckDate", parent.checkDate);
        if (!parent.url.equals("")) {
            Intent startIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(parent.url));
						parent.activity.startActivity(startIntent);
        }
    }
}
