/*
 * Runnable that creates and shows an alert dialog from the given builder when it runs, for example
 * when it is posted to a handler.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3699582.view.ContentShowView;

/**
 * 显示Dialog
 * 
 */
public final class ShowDialogTask implements Runnable {

    private AlertDialog.Builder builder;

    public ShowDialogTask(ContentShowView act, AlertDialog.Builder builder) {
        this.builder = builder;

    }

    @Override
    public final void run() {
        this.builder.create().show();
    }
}
