package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3699582.R;

/**
 * The html-mode close button (clicked without a touch, as by keys): asks whether to leave the app.
 */
final class CloseButtonListener implements View.OnClickListener {
    final HtmlModeInitRunnable runnable;

    CloseButtonListener(HtmlModeInitRunnable runnable) {
        this.runnable = runnable;
    }

    public final void onClick(View v) {
        new AlertDialog.Builder(runnable.owner.activity).setIcon(R.drawable.icon_emenu).setTitle(R.string.dialog_title_prompt)
                .setMessage(R.string.info_terminate_or_not).setPositiveButton(R.string.btn_confirm, new ExitAppConfirmListener(this))
                .setNegativeButton(R.string.btn_cancel, null).show();
    }
}
