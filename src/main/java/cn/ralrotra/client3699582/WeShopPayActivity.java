package cn.ralrotra.client3699582;

import android.os.Bundle;

import java.util.ArrayList;

import unnamed.ActionItem;

/**
 * The pay screen PayLaunchTask opens: its extras name the order (TID) or the payee (toUID), the pay
 * types and the result code (ResultCode) that a paid order answers with.
 */
public class WeShopPayActivity extends PaylistActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        actionItem = new ActionItem();
        actionItem.title = getString(R.string.pay_title);
        actionItem.zidSuffix = "&TID=" + getIntent().getLongExtra("TID", 0) + "&toUID=" + getIntent().getLongExtra("toUID", 0);
        actionItem.uiControl = getIntent().getIntExtra("ResultCode", 0);
        actionItem.payTypeList = (ArrayList<ActionItem>) getIntent().getSerializableExtra("PayTypeList");
        super.onCreate(savedInstanceState);
    }
}
