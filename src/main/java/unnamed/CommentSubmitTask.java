/*
 * Submits the text in the comment box on a background thread. It reads the object and shop ids
 * from the current request url and the reply target from the view, then posts a success or fail
 * task to the UI thread carrying the server's result.
 */
package unnamed;

import org.json.JSONObject;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopCommentListView;

public final class CommentSubmitTask implements Runnable {
    final WeShopCommentListView view;

    public CommentSubmitTask(WeShopCommentListView view) {
        this.view = view;
    }

    public final void run() {
        try {
            CommentSubmitResult result;
            // The url is split on '&', and its second and third parts must be name=value pairs, so
            // for base&a=12&b=34 the object id is 12 and the shop id is 34. Fewer parts or a value
            // that is not a number throws and ends in the catch below.
            String[] urlParts = WeShopCommentListView.getActionItem(this.view).url.split("&");
            long objectId = Long.parseLong(urlParts[1].split("=")[1]);
            long shopId = Long.parseLong(urlParts[2].split("=")[1]);

            // drop the reply target when its name is no longer in the input
            if ((WeShopCommentListView.getReplyName(this.view) == null) || (WeShopCommentListView.getCommentInput(this.view).getText().toString().indexOf(WeShopCommentListView.getReplyName(this.view)) == -1)) {
                WeShopCommentListView.setReplyCommentId(this.view,  0L);
                WeShopCommentListView.setReplyUserId(this.view, 0L);
            }
            result = ApiClient.submitComment(WeShopCommentListView.getActivity(this.view), objectId, WeShopCommentListView.getCommentInput(this.view).getText().toString(), WeShopCommentListView.getReplyCommentId(this.view), WeShopCommentListView.getReplyUserId(this.view), shopId, "", "");

            if (result.status.success) {
                WeShopCommentListView.getUiHandler(this.view).post(new CommentSubmitSuccessTask(this, result));

            } else {
                WeShopCommentListView.getUiHandler(this.view).post(new CommentSubmitFailTask(this, result));
            }
        } catch (Exception e) {
            // Parse and network errors show the system message.
            e.printStackTrace();
            // A result built from an empty JSON object gives a status holder, whose message is
            // then set to the system message.
            CommentSubmitResult failed = new CommentSubmitResult(new JSONObject());
            failed.status.message = WeShopCommentListView.getActivity(this.view).getString(R.string.error_SystemMessage);
            WeShopCommentListView.getUiHandler(this.view).post(new CommentSubmitFailTask(this, failed));
        }
    }
}
