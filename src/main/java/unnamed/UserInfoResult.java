package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A user as the server describes it (the user info answer, the phone login's user and the
 * personal centre's header).
 */
public final class UserInfoResult implements Serializable {
    public ApiResult status;
    public String username;
    public String phone;
    public String avatar;
    public String level;
    public int points;
    public int coupons;

    public UserInfoResult(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        username = json.optString("username");
        phone = json.optString("phone");
        avatar = json.optString("avatar");
        level = json.optString("level");
        points = json.optInt("points");
        coupons = json.optInt("coupons");
    }
}
