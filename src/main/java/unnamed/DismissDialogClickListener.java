/*
 * On click, closes the given dialog first and then reloads the coupon list of the activity, so the
 * list is fresh once the dialog is gone.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3699582.MyCouponActivity;

public final class DismissDialogClickListener implements View.OnClickListener {

    private Dialog dialog;
    private MyCouponActivity activity;

    public DismissDialogClickListener(MyCouponActivity a, Dialog d) {
        activity = a;
        dialog = d;
    }

    public final void onClick(View v) {
        dialog.dismiss();
        MyCouponActivity.loadCoupons(activity);
    }
}
