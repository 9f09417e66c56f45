/*
 * Handles a pick from a dialog list built from an API result. Positions below the action count
 * dispatch that action. The position just past them starts content loading again on a new thread,
 * unless the result disables retry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.ContentShowView;

/**
 * 点击操作列表
 * 
 */
public final class ContentActionChoiceListener implements
        DialogInterface.OnClickListener {

    private ContentShowView contentView;

    private ApiResult actionInfo;

    private Context context;

    /** 列表内容 */
    private CharSequence[] labels;

    public ContentActionChoiceListener(ContentShowView act, ApiResult result,
            Context ctx, CharSequence[] items) {
        this.contentView = act;
        this.actionInfo = result;
        this.context = ctx;
        this.labels = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which < actionInfo.actions.size()) {
            ActionDispatcher.dispatch(context, actionInfo.actions.get(which), null);
        } else {
            // Example: with 3 actions, position 3 is the retry row, while positions 4 and up do
            // nothing here.
            if (which == actionInfo.actions.size() && !actionInfo.noRetry) {

                new Thread(contentView.loadContent).start();
            }
        }
    }

}
