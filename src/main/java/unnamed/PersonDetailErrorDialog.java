/*
 * Posted to the UI handler by PersonDetailLoader when loading throws, this shows the exception
 * message with Reload and Close buttons wired to the retry and exit listeners.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.PersonDetailPageView;

final class PersonDetailErrorDialog implements Runnable {
    final PersonDetailLoader loader;
    private Exception error;

    PersonDetailErrorDialog(PersonDetailLoader loader, Exception error) {
        this.loader = loader;
        this.error = error;
    }

    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(PersonDetailPageView.getActivity(loader.view)).setIcon(R.drawable.prompt).setTitle(R.string.weshop_ui_error_alert).setMessage(this.error.getMessage()).setPositiveButton(R.string.confirm_reload, new PersonDetailErrorRetryListener(this)).setNegativeButton(R.string.dialog_btn_close, new PersonDetailErrorExitListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
