/*
 * Builds the friends' post list from a JSON answer. The outer constructor reads the status from
 * "StatusInfo" and turns each element of "items" into an Entry. Entry copies its string fields
 * with optString, so a missing key gives an empty string, and it collects the "images" strings.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The posts of the user's friends, newest first.
 */
public class FriendDynamicList implements Serializable {

    /** One post: who wrote it and when, its text, its pictures or else a quoted text, and what it links to. */
    public static class Entry implements Serializable {
        public String userName;
        public String avatarUrl;
        public String createTime;
        public String content;
        public String extra;
        public String info;
        public String iconUrl;
        public ArrayList<String> images = new ArrayList<String>();
        public ActionItem action;

        Entry(JSONObject json) {
            userName = json.optString("userName");
            avatarUrl = json.optString("avatarUrl");
            createTime = json.optString("createTime");
            content = json.optString("content");
            extra = json.optString("extra");
            info = json.optString("info");
            iconUrl = json.optString("iconUrl");
            JSONArray array = json.optJSONArray("images");
            // The null test in the loop condition leaves images empty, rather than failing, when
            // "images" is missing or is not an array.
            for (int i = 0; array != null && i < array.length(); i++) {
                images.add(array.optString(i));
            }
            // action is null only when the key is absent; a key holding a non-object still passes
            // optJSONObject's null to ActionItem.
            action = json.has("action") ? new ActionItem(json.optJSONObject("action")) : null;
        }
    }

    public ApiResult status;
    public ArrayList<Entry> items = new ArrayList<Entry>();

    FriendDynamicList(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("items");
        // Each element is passed to Entry as an object; Entry reads from it with no null check.
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new Entry(array.optJSONObject(i)));
        }
    }
}
