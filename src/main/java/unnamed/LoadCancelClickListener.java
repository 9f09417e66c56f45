package unnamed;

import android.content.DialogInterface;

/**
 * "Back" after a failed load: the home screen closes.
 */
final class LoadCancelClickListener implements DialogInterface.OnClickListener {
    private LoadErrorRunnable parent;

    LoadCancelClickListener(LoadErrorRunnable parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.finish();
    }
}
