/*
 * Refreshes the comment list when a started activity returns with result code 222; any other
 * result is ignored, and the request code and data are not read.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3699582.view.WeShopCommentListView;

public final class CommentResultListener implements ActivityResultListener {
    private WeShopCommentListView view;

    public CommentResultListener(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 222) {
            WeShopCommentListView.onCommentsChanged(this.view);
        }
    }
}
