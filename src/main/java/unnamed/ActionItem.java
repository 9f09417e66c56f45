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
    public String apiName = "";
    public String url = "";
    public String params = "";
    public String extra = "";
    public boolean keepHistory = true;
    public int iconType;
    public boolean commentOnly;
    public WebModeInfo webModeInfo;
    public AdvInfo advInfo;
    /** Orders and pay: a chosen logistics company; the pay request's result code, cache time, host and ids; the pay types offered. */
    public boolean selected;
    public int uiControl;
    public int cacheTime;
    public String domain = "";
    public String zidSuffix = "";
    public ArrayList<ActionItem> payTypeList;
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
        apiName = json.optString("apiName");
        url = json.optString("url");
        params = json.optString("params");
        extra = json.optString("extra");
        keepHistory = json.optBoolean("keepHistory", true);
        iconType = json.optInt("iconType");
        commentOnly = json.optBoolean("commentOnly");
        webModeInfo = json.has("webModeInfo") ? new WebModeInfo(json.optJSONObject("webModeInfo")) : null;
        advInfo = json.has("advInfo") ? new AdvInfo(json.optJSONObject("advInfo")) : null;
        selected = json.optBoolean("selected");
        uiControl = json.optInt("uiControl");
        cacheTime = json.optInt("cacheTime");
        domain = json.optString("domain");
        zidSuffix = json.optString("zidSuffix");
        payTypeList = list(json.optJSONArray("payTypeList"));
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
