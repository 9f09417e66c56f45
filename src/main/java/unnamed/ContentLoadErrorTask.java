/*
 * Posted when an article fails to load, it shows a dialog with the exception's message, and the
 * same object handles both of its buttons. The positive button shows the view's progress dialog
 * again and runs contentView.loadContent on a new thread; the other button finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.ContentShowView;

/**
 * Tells that the article could not be loaded, with retry (load again) and close (leave the screen).
 */
public final class ContentLoadErrorTask implements Runnable, DialogInterface.OnClickListener {

    private ContentShowView contentView;
    private Exception error;

    /**
     * Only the outer task's view is kept, so each retry runs that same view's loadContent runnable
     * again.
     */
    public ContentLoadErrorTask(LoadContentTask outer, Exception error) {
        this.contentView = outer.contentView;
        this.error = error;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(contentView.context).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(error.getMessage())
                .setPositiveButton(R.string.dialog_btn_retry, this).setNegativeButton(R.string.dialog_btn_close, this).show();
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            contentView.progressDialog.show();
            new Thread(contentView.loadContent).start();
        } else {
            contentView.context.finish();
        }
    }
}
