/*
 * Rejects a coupon on the server off the UI thread. run builds the reject URL from the activity's
 * base URL, the coupon's log id and the common parameters, then fetches it. When the StatusInfo
 * reports success, it sends a message with code 1 to the activity's handler.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.ralrotra.client3699582.MyCouponActivity;

public final class RejectCouponTask implements Runnable {

    private MyCouponActivity activity;
    private int logId;

    public RejectCouponTask(MyCouponActivity a, int id) {
        activity = a;
        logId = id;
    }

    public final void run() {
        try {
            Context context = MyCouponActivity.getContext(activity);
            String baseUrl = ApiUrlHelper.getBaseUrl(context, "");
            String rejectCouponUrl = baseUrl + "/weshop/coupon/WsRejectCoupon.json?logId=" + logId + ApiUrlHelper.getCommonParams(context);
            // response
            ApiResult result = new ApiResult(HttpClient.fetch(context, rejectCouponUrl, 0, true, false).optJSONObject("StatusInfo"));
            if (result.success) {
                Message msg = new Message();
                msg.what = 1;
                MyCouponActivity.getHandler(activity).sendMessage(msg);
            }

        } catch (Exception e) {
            // Any exception from the request or the parsing is only printed, so no message is sent
            // and the shown list stays as it was.
            e.printStackTrace();
        }
    }
}
