package unnamed;

import org.json.JSONObject;

/**
 * The number of goods in the caller's cart.
 */
public class ShopCartCountResult {

    public ApiResult status;
    public int count;

    public ShopCartCountResult(String text) throws Exception {
        JSONObject json = new JSONObject(text);
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        count = json.optInt("count");
    }
}
