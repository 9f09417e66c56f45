/*
 * Shows a user's orders. setData stores the activity and the empty-state hint, then passes the
 * order to WeShopOrderViewHelper; showOrder rebuilds the layout from an order result.
 */
package cn.ralrotra.client3699582.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;

import unnamed.MyOrderResult;
import unnamed.WeShopOrderDetailAdapter;
import unnamed.WeShopOrderViewHelper;

/**
 * The user's orders, one row each (a tap opens the order), or the hint of the chosen state when
 * there are none.
 */
public class WeShopMyOrderView extends LinearLayout {

    private BaseActivity activity;
    private String hint;

    public WeShopMyOrderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setData(BaseActivity activity, MyOrderResult order, String hint, String actionParam) {
        this.activity = activity;
        this.hint = hint;
        new WeShopOrderViewHelper(this).bindOrder(order);
    }

    public void showOrder(MyOrderResult order) {
        removeAllViews();
        // With no items only the stored hint is shown, so setData must have set activity and hint
        // first.
        if (order.items.isEmpty()) {
            TextView text = new TextView(activity);
            text.setPadding(24, 24, 24, 24);
            text.setText(hint);
            addView(text);
            return;
        }
        ListView list = new ListView(activity);
        list.setAdapter(new WeShopOrderDetailAdapter(null, activity, order));
        // The list fills the whole layout.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
