/*
 * Receives messages on the handler's thread. Code 1, the code the coupon accept and reject tasks
 * send, reloads the coupon list, and every message then goes to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3699582.MyCouponActivity;

public final class CouponHandler extends Handler {

    private MyCouponActivity activity;

    public CouponHandler(MyCouponActivity a) {
        activity = a;
    }

    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            MyCouponActivity.loadCoupons(activity);
        }
        super.handleMessage(msg);
    }
}
