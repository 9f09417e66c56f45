package unnamed;

import org.json.JSONObject;

/**
 * The answer to a shop location detail request: its status and the shop, null when there is none.
 */
public class ShopDetailResult {

    public ApiResult status;
    public AroundShop detail;

    public ShopDetailResult(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        if (json.optJSONObject("detail") != null) {
            detail = new AroundShop(json.optJSONObject("detail"));
        }
    }
}
