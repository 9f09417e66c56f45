/*
 * Builds a list of pay-type titles from actionItem. A tap shows a loading dialog and starts a
 * PayTask for the tapped type's code. Static accessors let the pay task and PayResultHandler read
 * and replace the order, reach the handler and swap the dialog, so those helpers share this
 * screen's state. A launched pay activity answers in onActivityResult, which turns the answer into
 * a success dialog or an error alert.
 */
package cn.ralrotra.client3699582;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.PayOrderResult;
import unnamed.PayResultDismissListener;
import unnamed.PayResultHandler;
import unnamed.PayTask;

/**
 * The pay screen: lists the pay types of its actionItem; a tap gets the pay order from the server
 * and pays it through that type's SDK (PayTask). Alipay answers through the handler, UnionPay's
 * plugin through onActivityResult. A paid order ends the screen with the item's uiControl.
 */
public class PaylistActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Must be set, with a non-null payTypeList, before onCreate runs, because onCreate reads it at
     * once; WeShopPayActivity fills it before calling super.onCreate.
     */
    public ActionItem actionItem;
    private PayOrderResult payOrder;
    private PayResultHandler payHandler;
    private Dialog progressDialog;

    public static PayOrderResult getPayOrder(PaylistActivity activity) {
        return activity.payOrder;
    }

    public static void setPayOrder(PaylistActivity activity, PayOrderResult payOrder) {
        activity.payOrder = payOrder;
    }

    public static PayResultHandler getHandler(PaylistActivity activity) {
        return activity.payHandler;
    }

    public static void setProgressDialog(PaylistActivity activity, Dialog dialog) {
        activity.progressDialog = dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payHandler = new PayResultHandler(this);
        setTitleText(actionItem.title, null);
        ArrayList<String> titles = new ArrayList<String>();
        // Titles are added in payTypeList order, so a list position is also the index of its pay
        // type in onItemClick.
        for (ActionItem type : actionItem.payTypeList) {
            titles.add(type.title);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(this);
        contentLayout.addView(list, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /** Pays with the tapped type (its code: 1 Alipay, 2 UnionPay). */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each tap makes a new dialog and stores it here, so dismissProgress closes the one made
        // by the latest tap.
        progressDialog = LoadingDialog.create(this);
        progressDialog.show();
        new PayTask(this, actionItem, this, actionItem.payTypeList.get(position).code).execute();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /** UnionPay's plugin answers pay_result "success", "fail" or "cancel". */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, or one without pay_result, leaves result null, and then no dialog is
        // shown.
        String result = data == null ? null : data.getStringExtra("pay_result");
        if ("success".equalsIgnoreCase(result)) {
            new AlertDialog.Builder(this).setTitle(R.string.pay_title).setMessage(R.string.pay_succeeded).setCancelable(false)
                    .setPositiveButton(R.string.confirm_option_text, new PayResultDismissListener(this)).show();
        } else if (result != null) {
            // A non-null answer other than success that is not "fail", such as "cancel", gets the
            // cancelled message.
            ApiClient.showAlert(this, getString(R.string.checkout_error), getString("fail".equalsIgnoreCase(result) ? R.string.checkout_failure : R.string.pay_cancelled), R.drawable.ic_pay_alert);
        }
    }
}
