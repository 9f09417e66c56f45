package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One action of the app model: what a cell, link or menu entry opens. actionType picks the screen.
 */
public class ActionItem implements Serializable {

    public int actionType;
    public int actionId;
    public int zid;
    public int code;
    public String actionParam = "";
    public String sourceId = "";
    public String title = "";
    public String imageUrl = "";
    public boolean keepHistory = true;
    public String url = "";
    public boolean isDefault;

    public ActionItem() {
    }

    public ActionItem(JSONObject json) {
        actionType = json.optInt("actionType");
        actionId = json.optInt("actionId");
        zid = json.optInt("zid");
        code = json.optInt("code");
        actionParam = json.optString("actionParam");
        sourceId = json.optString("sourceId");
        title = json.optString("title");
        imageUrl = json.optString("imageUrl");
        keepHistory = json.optBoolean("keepHistory", true);
        url = json.optString("url");
        isDefault = json.optBoolean("isDefault");
    }

    /** The items of a JSON array; a missing array gives an empty list. */
    public static ArrayList<ActionItem> list(JSONArray array) {
        ArrayList<ActionItem> items = new ArrayList<ActionItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new ActionItem(array.optJSONObject(i)));
        }
        return items;
    }
}
