/*
 * Lays out an order's logistics as a vertical list that each setData call rebuilds: a row of
 * company tabs, the tracking-number line, then one line per tracking step. activity is null until
 * setData runs, so showCompanyList, addLine and getHandler need it first; getHandler returns the
 * activity's handler, not one of its own. The loading dialog is created once, in the constructor,
 * and exposed by getLoadingDialog.
 */
package cn.ralrotra.client3699582.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;

import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.LogisticItemClickListener;
import unnamed.LogisticResult;

/**
 * An order's logistics: the companies carrying its parcels (a tap loads that one's tracking), then
 * the selected parcel's tracking number and steps.
 */
public class WeShopLogisticView extends LinearLayout {

    private BaseActivity activity;
    private LinearLayout companyLayout;
    private final Dialog loadingDialog;

    public WeShopLogisticView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        loadingDialog = LoadingDialog.create(context);
    }

    public static BaseActivity getActivity(WeShopLogisticView view) {
        return view.activity;
    }

    public static Dialog getLoadingDialog(WeShopLogisticView view) {
        return view.loadingDialog;
    }

    public static Handler getHandler(WeShopLogisticView view) {
        return view.activity.handler;
    }

    public static ViewGroup getCompanyLayout(WeShopLogisticView view) {
        return view.companyLayout;
    }

    public void setData(BaseActivity activity, LogisticResult logistic) {
        this.activity = activity;
        // Clearing first means a second call replaces the previous views instead of adding to
        // them.
        removeAllViews();
        companyLayout = new LinearLayout(activity);
        addView(companyLayout);
        showCompanyList(logistic.companies, companyLayout);
        // The number line is dark and each step lighter, in the order the list holds them.
        addLine(activity.getString(R.string.logistic_number, logistic.number), 0xFF222222);
        for (String track : logistic.tracks) {
            addLine(track, 0xFF666666);
        }
    }

    /** One tab per company; the selected one is red. */
    public void showCompanyList(List list, ViewGroup layout) {
        // Cleared first, so it can be called again on the same layout with the same list to move
        // the selection.
        layout.removeAllViews();
        for (Object entry : list) {
            ActionItem company = (ActionItem) entry;
            TextView tab = new TextView(activity);
            tab.setPadding(24, 16, 24, 16);
            tab.setText(company.title);
            tab.setSelected(company.selected);
            tab.setTextColor(company.selected ? 0xFFD32F2F : 0xFF666666);
            // Each listener gets the whole list and its own company.
            tab.setOnClickListener(new LogisticItemClickListener(this, list, company));
            layout.addView(tab);
        }
    }

    private void addLine(String text, int color) {
        TextView line = new TextView(activity);
        line.setPadding(24, 8, 24, 8);
        line.setTextColor(color);
        line.setText(text);
        addView(line);
    }
}
