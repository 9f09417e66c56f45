package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * What the home screen shows, as the server sends it: the groups of action items, the actions that
 * page links name by index, the menu bar's items, the splash picture and the server notice.
 */
public final class AppModel {
    public ApiResult status;
    public ArrayList<ActionGroup> groups = new ArrayList<ActionGroup>();
    public ArrayList<ActionItem> actionItems;
    public ArrayList<ActionItem> menuItems;
    public ArrayList<ActionItem> splashItems;
    public boolean hideAccount;
    public ModelSettings settings;
    public String noticeId;
    public String noticeUrl;
    public String noticeMessage;
    public String noticeDate;

    public AppModel(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("groups");
        for (int i = 0; array != null && i < array.length(); i++) {
            groups.add(new ActionGroup(array.optJSONObject(i)));
        }
        actionItems = ActionItem.list(json.optJSONArray("actionItems"));
        menuItems = ActionItem.list(json.optJSONArray("menuItems"));
        splashItems = ActionItem.list(json.optJSONArray("splashItems"));
        hideAccount = json.optBoolean("hideAccount");
        settings = new ModelSettings(json.optJSONObject("settings"));
        JSONObject notice = json.optJSONObject("notice");
        if (notice == null) {
            notice = new JSONObject();
        }
        noticeId = notice.optString("id");
        noticeUrl = notice.optString("url");
        noticeMessage = notice.optString("message");
        noticeDate = notice.optString("date");
    }
}
