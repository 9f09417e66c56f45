/*
 * A title-less dialog holding only a ProgressBar, built through create; callers show and dismiss
 * it themselves.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The spinning wait dialog shown while a screen loads.
 */
public final class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(true);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }
}
