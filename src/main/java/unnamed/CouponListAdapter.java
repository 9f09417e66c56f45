/*
 * Binds each coupon of the list it was given to a coupon_item row, inflating a new row only when
 * no recycled one is passed in. The detail line is the price text followed by two spaces and then
 * the description, or the description alone when the price is null. Every bind sets the answer
 * area's visibility and replaces both button listeners, so a reused row reflects only its current
 * coupon.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3699582.MyCouponActivity;
import cn.ralrotra.client3699582.R;

/**
 * The rows of the user's coupons: title, value and description; an offer also has its accept
 * and reject buttons, which answer it on a thread of their own.
 */
public final class CouponListAdapter extends BaseAdapter {

    private final MyCouponActivity activity;
    private final Context context;
    /**
     * A raw list whose elements getView casts to CouponItem, so it must hold only coupons.
     */
    private final ArrayList coupons;

    public CouponListAdapter(MyCouponActivity activity, Context context, ArrayList coupons) {
        this.activity = activity;
        this.context = context;
        this.coupons = coupons;
    }

    public int getCount() {
        return coupons.size();
    }

    public Object getItem(int position) {
        return coupons.get(position);
    }

    public long getItemId(int position) {
        // The row id is just the position, so it identifies no coupon once the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_item, parent, false);
        }
        // final so that the two click listeners below can capture this row's coupon.
        final CouponItem coupon = (CouponItem) coupons.get(position);
        ((TextView) convertView.findViewById(R.id.coupon_title)).setText(coupon.title);
        ((TextView) convertView.findViewById(R.id.coupon_detail)).setText((coupon.price == null ? "" : coupon.price.getText() + "  ") + coupon.description);
        // Only state 0, an offer still waiting for an answer, shows the buttons; for example, a
        // taken coupon with state 1 hides them.
        convertView.findViewById(R.id.coupon_answer).setVisibility(coupon.state == 0 ? View.VISIBLE : View.GONE);
        // Each click starts a new thread carrying the coupon's logId, so repeated taps start
        // separate requests.
        convertView.findViewById(R.id.coupon_accept).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new Thread(new AcceptCouponTask(activity, coupon.logId)).start();
            }
        });
        convertView.findViewById(R.id.coupon_reject).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new Thread(new RejectCouponTask(activity, coupon.logId)).start();
            }
        });
        return convertView;
    }
}
