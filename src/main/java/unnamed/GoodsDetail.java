/*
 * Parses one goods' detail answer: the status from "StatusInfo", an Info filled from the "info"
 * object, one PicItem per "buyers" element, one CommentItem per "comments" element, and DetailArgs
 * from "args". A missing object is replaced by an empty one and a missing array leaves its list
 * empty, so info, buyers, comments and args are never null after construction.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The server's answer for one goods: its info, the users who bought it, its comments and the
 * page's settings.
 */
public class GoodsDetail {

    public static class Info {
        public String title;
        public String price;
        public String description;
        public long skuId;
        public ArrayList<String> picUrls = new ArrayList<String>();
    }

    public ApiResult status;
    public Info info = new Info();
    public ArrayList<PicItem> buyers = new ArrayList<PicItem>();
    public ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
    public DetailArgs args;

    public GoodsDetail(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        JSONObject item = json.optJSONObject("info");
        // Without an info object an empty one is read instead, so the reads below give "" and 0
        // instead of throwing.
        if (item == null) {
            item = new JSONObject();
        }
        info.title = item.optString("title");
        info.price = item.optString("price");
        info.description = item.optString("description");
        // optLong gives 0 when skuId is missing.
        info.skuId = item.optLong("skuId");
        JSONArray array = item.optJSONArray("picUrls");
        for (int i = 0; array != null && i < array.length(); i++) {
            info.picUrls.add(array.optString(i));
        }
        // The one array variable is reused for each list in turn.
        array = json.optJSONArray("buyers");
        for (int i = 0; array != null && i < array.length(); i++) {
            buyers.add(new PicItem(array.optJSONObject(i)));
        }
        array = json.optJSONArray("comments");
        for (int i = 0; array != null && i < array.length(); i++) {
            comments.add(new CommentItem(array.optJSONObject(i)));
        }
        JSONObject settings = json.optJSONObject("args");
        // The same fallback as for info, so DetailArgs always receives a non-null object.
        args = new DetailArgs(settings == null ? new JSONObject() : settings);
    }
}
