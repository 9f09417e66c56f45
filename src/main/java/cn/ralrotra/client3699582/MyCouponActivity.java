/*
 * MyCouponActivity builds a redeem button, a paged list with a participation header, and an empty
 * text in the base content area. Loading happens on background threads, CouponLoadRunnable for
 * page one and CouponPageLoadRunnable for later pages, and results go through couponHandler and
 * the static setters. refreshList redraws the list from the accumulated coupons while keeping the
 * scroll position. Redeeming a code runs CouponDrawRunnable, and showDrawnCoupon reports the
 * coupon it gave.
 */
package cn.ralrotra.client3699582;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3699582.component.PagedListView;
import unnamed.CouponDrawCancelListener;
import unnamed.CouponDrawClickListener;
import unnamed.CouponDrawRunnable;
import unnamed.CouponHandler;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListAdapter;
import unnamed.CouponListResult;
import unnamed.CouponLoadRunnable;
import unnamed.CouponPageLoadRunnable;
import unnamed.CouponReloadRunnable;
import unnamed.CouponRetryRunnable;
import unnamed.DismissDialogClickListener;
import unnamed.ShopListAdapterHelper;

/**
 * My coupons: the user's coupons and offers, the first page at once and the next ones as the list
 * reaches its end; a coupon opens its action, an offer is accepted or rejected in its row, and a
 * code is redeemed for a coupon. With no coupons the empty text shows; a tap on it loads again.
 */
public class MyCouponActivity extends BaseActivity {

    /**
     * A handler tied to this activity. The initial load and the empty-text retry are posted to it,
     * and helpers reach it through getHandler.
     */
    private final CouponHandler couponHandler = new CouponHandler(this);
    private PagedListView listView;
    private TextView participateText;
    private TextView emptyView;
    private Dialog drawDialog;
    /**
     * The coupons gathered across pages, which refreshList hands to a new adapter.
     */
    private ArrayList coupons;
    private CouponListResult pageResult;
    /**
     * The page to request next. loadMore increments it before the page thread starts, and
     * loadCoupons resets it to 1.
     */
    private int currentPage = 1;
    private int pageCount;
    private int participate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        Button draw = new Button(this);
        draw.setText(R.string.coupon_draw);
        draw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDrawDialog(MyCouponActivity.this);
            }
        });
        page.addView(draw);
        listView = new PagedListView(this);
        participateText = new TextView(this);
        // The participation header is added as not selectable, so taps on it do not reach
        // CouponItemClickListener.
        listView.addHeaderView(participateText, null, false);
        listView.setOnItemClickListener(new CouponItemClickListener(this));
        listView.setOnScrollListener(new ShopListAdapterHelper(listView));
        // Called by the paged list when it reaches its end. It advances the page, then fetches it
        // off the main thread.
        listView.loadMore = new Runnable() {
            public void run() {
                currentPage++;
                new Thread(new CouponPageLoadRunnable(MyCouponActivity.this)).start();
            }
        };
        // Height 0 with weight 1 lets the list and the empty text share the space under the
        // button.
        page.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        emptyView = new TextView(this);
        emptyView.setText(R.string.coupon_empty);
        emptyView.setVisibility(View.GONE);
        emptyView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping the empty text posts a retry to the handler.
                couponHandler.post(new CouponRetryRunnable(MyCouponActivity.this));
            }
        });
        page.addView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        contentLayout.addView(page, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The first load is posted, so it starts after onCreate returns.
        couponHandler.post(new CouponReloadRunnable(this));
    }

    /** Loads the list again from its first page (the user's coupons, offers included). */
    public static void loadCoupons(MyCouponActivity a) {
        // Resetting isLastPage lets paging continue after a reload, and the first page is fetched
        // on a new thread.
        a.currentPage = 1;
        a.listView.isLastPage = false;
        new Thread(new CouponLoadRunnable(a)).start();
    }

    /** A later page was added to the coupons: shows the list with it. */
    public static void refreshList(MyCouponActivity a) {
        a.listView.setVisibility(View.VISIBLE);
        a.emptyView.setVisibility(View.GONE);
        // Fills the header with the participation count through the format string.
        a.participateText.setText(a.getString(R.string.coupon_participate, a.participate));
        // The position is read before the adapter is replaced and restored afterwards. Otherwise,
        // adding a page would jump the list back to the top.
        int first = a.listView.getFirstVisiblePosition();
        a.listView.setAdapter(new CouponListAdapter(a, a, a.coupons));
        a.listView.setSelection(first);
    }

    /** Asks for a code to redeem. */
    private static void showDrawDialog(MyCouponActivity a) {
        EditText input = new EditText(a);
        input.setSingleLine();
        input.setHint(R.string.coupon_code_hint);
        // Both buttons are created with null listeners, and their click handlers are set after
        // show, so a tap on them does not close the dialog by itself. The listeners decide when it
        // closes.
        a.drawDialog = new AlertDialog.Builder(a).setTitle(R.string.coupon_draw).setView(input)
                .setPositiveButton(R.string.dialog_btn_ok, null).setNegativeButton(R.string.dialog_btn_cancel, null).show();
        ((AlertDialog) a.drawDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new CouponDrawClickListener(a, input, a.drawDialog));
        ((AlertDialog) a.drawDialog).getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new CouponDrawCancelListener(a, a.drawDialog));
    }

    public static void drawCoupon(MyCouponActivity a, String code) {
        // The redeem request runs on its own thread, off the main thread.
        new Thread(new CouponDrawRunnable(a, code)).start();
    }

    /** Shows the coupon a code gave; its OK loads the list again. */
    public static void showDrawnCoupon(MyCouponActivity a, CouponItem coupon) {
        AlertDialog dialog = new AlertDialog.Builder(a).setTitle(R.string.coupon_drawn).setMessage(coupon.title + "\n" + coupon.description)
                .setPositiveButton(R.string.dialog_btn_ok, null).show();
        // The OK listener receives the activity and the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DismissDialogClickListener(a, dialog));
    }

    public static Context getContext(MyCouponActivity a) {
        return a;
    }

    public static Handler getHandler(MyCouponActivity a) {
        return a.couponHandler;
    }

    public static Dialog getDrawDialog(MyCouponActivity a) {
        return a.drawDialog;
    }

    public static PagedListView getListView(MyCouponActivity a) {
        return a.listView;
    }

    public static View getEmptyView(MyCouponActivity a) {
        return a.emptyView;
    }

    public static ArrayList getCoupons(MyCouponActivity a) {
        return a.coupons;
    }

    public static void setCoupons(MyCouponActivity a, ArrayList coupons) {
        a.coupons = coupons;
    }

    public static CouponListResult getPageResult(MyCouponActivity a) {
        return a.pageResult;
    }

    public static void setPageResult(MyCouponActivity a, CouponListResult pageResult) {
        a.pageResult = pageResult;
    }

    public static int getCurrentPage(MyCouponActivity a) {
        return a.currentPage;
    }

    public static int getPageCount(MyCouponActivity a) {
        return a.pageCount;
    }

    public static void setPageCount(MyCouponActivity a, int pageCount) {
        a.pageCount = pageCount;
    }

    public static void setParticipate(MyCouponActivity a, int participate) {
        a.participate = participate;
    }
}
