package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One link row of the personal centre: what it shows and the action it opens.
 */
public final class PersonalCenterItem implements Serializable {
    public ActionItem action;
    public String name;
    public String phone;
    public String address;
    public String photo;
    public int count;

    public PersonalCenterItem(JSONObject json) {
        JSONObject action = json.optJSONObject("action");
        this.action = new ActionItem(action == null ? new JSONObject() : action);
        name = json.optString("name");
        phone = json.optString("phone");
        address = json.optString("address");
        photo = json.optString("photo");
        count = json.optInt("count");
    }
}
