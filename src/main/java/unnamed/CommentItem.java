/*
 * Builds a comment from one JSON object of the server's answer using the lenient opt getters, so a
 * missing key leaves 0, false or an empty string instead of throwing.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One comment: its author, text and pictures; canDelete is set by the server for the caller's own comments.
 */
public class CommentItem implements Serializable {

    public long commentId;
    public long userId;
    public long hpUid;
    public String userName;
    public String avatarUrl;
    public String createTime;
    public String content;
    public int masterType;
    public boolean canDelete;
    /**
     * The list is created up front, so it is empty rather than null when the answer has no
     * pictures.
     */
    public ArrayList<String> images = new ArrayList<String>();

    public CommentItem(JSONObject json) {
        commentId = json.optLong("commentId");
        userId = json.optLong("userId");
        hpUid = json.optLong("hpUid");
        userName = json.optString("userName");
        avatarUrl = json.optString("avatarUrl");
        createTime = json.optString("createTime");
        content = json.optString("content");
        masterType = json.optInt("masterType");
        canDelete = json.optBoolean("canDelete");
        // A missing or non-array "images" key gives null, and the loop then adds nothing.
        JSONArray array = json.optJSONArray("images");
        for (int i = 0; array != null && i < array.length(); i++) {
            images.add(array.optString(i));
        }
    }
}
