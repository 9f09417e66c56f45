package unnamed;

import org.json.JSONObject;

/**
 * A pay order from the server: the order string the pay SDK takes (Alipay's order info, or
 * UnionPay's transaction number) and the key its answer is checked with.
 */
public class PayOrderResult {

    public ApiResult status;
    public String orderInfo;
    public String signKey;

    public PayOrderResult(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        orderInfo = json.optString("orderInfo");
        signKey = json.optString("signKey");
    }
}
