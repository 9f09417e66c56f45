package cn.ralrotra.client3699582.view;

import android.content.Context;
import android.widget.ListView;

import cn.ralrotra.client3699582.BaseActivity;

import unnamed.OrderDetailResult;
import unnamed.WeShopOrderDetailAdapter;

/**
 * An order's detail: its goods rows with their buttons, then the receiver and payment.
 */
public class WeShopOrderDetailPage extends ListView {

    public WeShopOrderDetailPage(Context context) {
        super(context);
    }

    public void setData(BaseActivity activity, OrderDetailResult detail) {
        setAdapter(new WeShopOrderDetailAdapter(this, activity, detail));
    }
}
