package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The advert shown over the html-mode screen while it loads: its picture, how long it stays (ms),
 * and the items a tap opens (link type 0 only).
 */
public class AdvInfo implements Serializable {

    public int linkType;
    public String iconUrl;
    public int showTime;
    public ArrayList<ActionItem> items;

    public AdvInfo(JSONObject json) {
        linkType = json.optInt("linkType");
        iconUrl = json.optString("iconUrl");
        showTime = json.optInt("showTime", 3000);
        items = ActionItem.list(json.optJSONArray("items"));
    }
}
