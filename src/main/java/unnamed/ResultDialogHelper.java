package unnamed;

import android.content.Context;

import java.util.ArrayList;

import cn.ralrotra.client3699582.R;

/**
 * The entries of the dialog that a failed status shows: the titles of its actions, then retry when
 * it is offered, then close.
 */
public final class ResultDialogHelper {

    public static CharSequence[] labels(Context context, ArrayList<ActionItem> actions, boolean retry) {
        ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
        for (ActionItem action : actions) {
            labels.add(action.title);
        }
        if (retry) {
            labels.add(context.getString(R.string.dialog_btn_retry));
        }
        labels.add(context.getString(R.string.dialog_btn_close));
        return labels.toArray(new CharSequence[labels.size()]);
    }
}
