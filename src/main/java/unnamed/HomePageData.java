/*
 * Parses a person's home page answer: the status from "StatusInfo", the header user from "user",
 * the badge picture strings from "badges" and one PersonalCenterItem per element of "items". A
 * missing array leaves its list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A person's home page (personal centre): the user in the header, the user's badge pictures and
 * the link rows.
 */
public final class HomePageData implements Serializable {
    public ApiResult status;
    public UserInfoResult user;
    public ArrayList<String> badges = new ArrayList<String>();
    public ArrayList<PersonalCenterItem> items = new ArrayList<PersonalCenterItem>();

    public HomePageData(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        // Unlike the arrays, there is no fallback here: a missing "user" passes null to
        // UserInfoResult.
        user = new UserInfoResult(json.optJSONObject("user"));
        JSONArray array = json.optJSONArray("badges");
        for (int i = 0; array != null && i < array.length(); i++) {
            badges.add(array.optString(i));
        }
        array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new PersonalCenterItem(array.optJSONObject(i)));
        }
    }
}
