/*
 * Parses one answer into its status from StatusInfo, its paging through PageInfo.of and one
 * CommentItem per element of "items"; a missing array leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of a comment list.
 */
public class CommentPage {

    public ApiResult status;
    public PageInfo paging;
    public ArrayList<CommentItem> items = new ArrayList<CommentItem>();

    CommentPage(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        paging = PageInfo.of(json);
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new CommentItem(array.optJSONObject(i)));
        }
    }
}
