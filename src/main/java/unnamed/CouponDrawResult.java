package unnamed;

import org.json.JSONObject;

/**
 * The answer to drawing a coupon by its code: the status and the coupon drawn.
 */
public class CouponDrawResult {

    public ApiResult status;
    public CouponItem drawnCoupon;

    public CouponDrawResult(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        drawnCoupon = json.has("drawnCoupon") ? new CouponItem(json.optJSONObject("drawnCoupon")) : null;
    }
}
