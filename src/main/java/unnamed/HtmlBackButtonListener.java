package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3699582.R;

/**
 * The html-mode bar's back button: back in the page, or on its first page the offer to leave the app.
 */
final class HtmlBackButtonListener implements View.OnClickListener {
    final HtmlModeInitRunnable runnable;

    HtmlBackButtonListener(HtmlModeInitRunnable runnable) {
        this.runnable = runnable;
    }

    public final void onClick(View v) {
        if (runnable.owner.activity.webView.canGoBack()) {
            runnable.owner.activity.webView.goBack();
        } else {
            new AlertDialog.Builder(runnable.owner.activity).setIcon(R.drawable.icon_emenu).setTitle(R.string.dialog_title_prompt)
                    .setMessage(R.string.info_terminate_or_not).setPositiveButton(R.string.btn_confirm, new ExitAppDialogListener(this))
                    .setNegativeButton(R.string.btn_cancel, null).show();
        }
    }
}
