package unnamed;

import org.json.JSONObject;

/**
 * The answer to a new comment: the comment as the server stored it.
 */
public class CommentSubmitResult {

    public ApiResult status;
    public CommentItem comment;

    CommentSubmitResult(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        comment = json.has("comment") ? new CommentItem(json.optJSONObject("comment")) : null;
    }
}
