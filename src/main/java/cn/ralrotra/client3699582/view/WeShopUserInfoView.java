/*
 * Shows the user's account as a vertical stack of "label: value" lines for the name, phone, level,
 * points and coupons. setup clears earlier lines first, so it can run again with fresh data.
 */
package cn.ralrotra.client3699582.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;

import unnamed.UserInfoResult;

/**
 * The user's info: one line per item.
 */
public class WeShopUserInfoView extends LinearLayout {

    public WeShopUserInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setup(BaseActivity activity, UserInfoResult info, String plusParams) {
        removeAllViews();
        addLine(activity, R.string.pwd_username, info.username);
        addLine(activity, R.string.account_phone, info.phone);
        addLine(activity, R.string.account_level, info.level);
        addLine(activity, R.string.account_points, String.valueOf(info.points));
        addLine(activity, R.string.account_coupons, String.valueOf(info.coupons));
    }

    private void addLine(BaseActivity activity, int label, String value) {
        TextView line = new TextView(activity);
        // Padding is in raw pixels and the colour is ARGB, set in code because each line is built
        // without a layout.
        line.setPadding(24, 16, 24, 16);
        line.setTextColor(0xFF222222);
        // The label resource and the value are joined with ": ", one line per value.
        line.setText(activity.getString(label) + ": " + value);
        addView(line);
    }
}
