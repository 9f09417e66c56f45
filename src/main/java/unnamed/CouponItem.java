package unnamed;

import org.json.JSONObject;

/**
 * One coupon of the user's list, read like goods (title, picture, value as the price, the action
 * that opens what it is for) with its log entry: logId, its state (0 an offer that waits for the
 * user's answer, 1 taken) and its description. A coupon without an action has none.
 */
public class CouponItem extends ShopItem {

    public int logId;
    public int state;
    public String description = "";

    public CouponItem(JSONObject json) {
        super(json);
        logId = json.optInt("logId");
        state = json.optInt("state");
        description = json.optString("description");
        if (!json.has("action")) {
            action = null;
        }
    }
}
