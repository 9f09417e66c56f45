/*
 * BaseActivity is the shared screen that most content pages live in. onCreate builds the title,
 * the shade and the menu bar, then reads the ActionItem and optional InnerItem extras. Content
 * comes from one of two places: a view built from a data extra that a load task attached, or
 * ActionDispatcher opening the item into contentLayout. When the item belongs to a tab group, the
 * tabs and the title popup call openItem, which swaps the content and clears the callbacks the old
 * view registered. The shown view registers the callbacks and result listeners, and the menu,
 * onActivityResult, onResume and onPrepareOptionsMenu call them.
 */
package cn.ralrotra.client3699582;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.component.LayoutRelative;
import cn.ralrotra.client3699582.view.BaseMenuBar;
import cn.ralrotra.client3699582.view.WeShopPersonalCenterView;
import cn.ralrotra.client3699582.view.WeShopUserInfoView;
import cn.ralrotra.client3699582.view.ModulePageView;
import cn.ralrotra.client3699582.view.InnerWebView;
import cn.ralrotra.client3699582.view.WeShopCartView;
import cn.ralrotra.client3699582.view.WeShopLogisticView;
import cn.ralrotra.client3699582.view.WeShopMyOrderView;
import cn.ralrotra.client3699582.view.WeShopOrderDetailPage;
import cn.ralrotra.client3699582.view.WeShopOrderSubmitView;
import cn.ralrotra.client3699582.view.MListView;
import cn.ralrotra.client3699582.view.WeShopFriendDynamicView;
import cn.ralrotra.client3699582.view.WeShopAroundDetailView;
import cn.ralrotra.client3699582.view.WeShopAroundView;

import java.util.ArrayList;

import unnamed.ActionCallback;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.ActivityIndexClickListener;
import unnamed.ActivityIndexTapListener;
import unnamed.AppModel;
import unnamed.AroundShop;
import unnamed.ApiClient;
import unnamed.BaseActivityProgressTask;
import unnamed.BaseActivityTouchListener;
import unnamed.OverlayTouchListener;
import unnamed.GridResult;
import unnamed.ContentShowInfo;
import unnamed.ContentShowMenuHelper;
import unnamed.CouponListResult;
import unnamed.FriendDynamicList;
import unnamed.HideViewClickListener;
import unnamed.HideViewRunnable;
import unnamed.HomePageData;
import unnamed.ImageHelper;
import unnamed.InnerItem;
import unnamed.MenuBarCallback;
import unnamed.ShopListResult;
import unnamed.UserInfoResult;
import unnamed.PersonDetail;
import unnamed.ModulePage;
import unnamed.PageCallback;
import unnamed.ShopCartResult;
import unnamed.LogisticResult;
import unnamed.MyOrderResult;
import unnamed.OrderDetailResult;
import unnamed.OrderSubmitResult;

/**
 * The generic screen: a title, the tabs of the group it was opened with, and the view of its
 * ActionItem in contentLayout. The menu key shows the menu bar.
 */
public class BaseActivity extends Activity implements MenuBarCallback, View.OnClickListener {

    /**
     * Holds the view of the item being shown. openItem and onAction empty and refill it, and
     * moveBy shifts it sideways during the slide.
     */
    public LayoutRelative contentLayout;
    public TextView titleText;
    /**
     * The shade shown under the menu bar. Touching or clicking it closes the popup and the menu
     * bar.
     */
    public View overlayView;
    public ImageHelper imageLoader;
    public Bitmap defaultImage;
    /**
     * The screen width in pixels, which is the distance openItem pushes new content off to the
     * right before the slide.
     */
    public int screenWidth;
    /**
     * A main-thread handler created with the screen. dismissPopup posts the shade's hide to it.
     */
    public Handler handler = new Handler();
    /** The shown view's refresh, its reload when a screen it opened for a result returns, its part
     *  when this screen shows again, and its options menu. */
    public ActionCallback actionCallback;
    public ActionCallback resultCallback;
    public PageCallback pageCallback;
    /**
     * openItem resets all of these and resultListeners through clearCallbacks, so callbacks left
     * by a replaced view are not invoked.
     */
    public ContentShowMenuHelper menuHelper;
    /** The shown views' parts in onActivityResult. */
    public ArrayList<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();

    /**
     * The item being shown. It starts as the intent extra, and openItem replaces it with the group
     * entry picked.
     */
    private ActionItem actionItem;
    /**
     * The tab group. When it is null, openItem ignores every request and the tabs are never built.
     */
    private InnerItem innerItem;
    /**
     * The index of the shown entry within the group, set only by openItem.
     */
    private int currentIndex;
    /**
     * While this is true, openItem ignores taps, so a second tab cannot start during a slide.
     */
    private boolean animating;
    private LinearLayout tabBar;
    private PopupWindow popup;
    private BaseMenuBar menuBar;

    /**
     * A static setter, so classes outside this one can mark the slide as started or finished.
     */
    public static void setAnimating(BaseActivity activity, boolean animating) {
        activity.animating = animating;
    }

    /** One step of the slide that brings a newly opened tab in. */
    public static void moveBy(BaseActivity activity, int distance) {
        activity.contentLayout.offsetLeftAndRight(distance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the screen with the application's list, so exitApp and backToMain can finish
        // it.
        MyApplication.instance.addActivity(this);
        setContentView(R.layout.base_activity);
        contentLayout = (LayoutRelative) findViewById(R.id.contentLayout);
        titleText = (TextView) findViewById(R.id.titleText);
        overlayView = findViewById(R.id.overlayView);
        tabBar = (LinearLayout) findViewById(R.id.tabBar);
        imageLoader = new ImageHelper(this);
        defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The content layout's dispatch hook passes touches to BaseActivityTouchListener before
        // the children see them.
        contentLayout.setOndispatchTouchEvent(new BaseActivityTouchListener(this));
        overlayView.setOnTouchListener(new OverlayTouchListener(this));
        overlayView.setOnClickListener(new HideViewClickListener(this));
        AppModel model = MyApplication.instance.model;
        // Before the app model has loaded, the menu bar gets an empty item list instead of null.
        menuBar = new BaseMenuBar(this, model == null ? new ArrayList() : model.menuItems, this);
        ((ViewGroup) findViewById(R.id.baseRoot)).addView(menuBar);

        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        innerItem = (InnerItem) getIntent().getSerializableExtra("InnerItem");
        // Without an ActionItem, the screen keeps only its frame. Subclasses such as LoginActivity
        // and MapCardActivity then add their own content after super.onCreate.
        if (actionItem == null) {
            return;
        }
        setTitleText(actionItem.title, null);
        // Tabs appear only when the group asks for them. Each tab's listener carries its own
        // index, and the title becomes clickable to list the same entries.
        if (innerItem != null && innerItem.showTabs) {
            for (int i = 0; i < innerItem.group.items.size(); i++) {
                TextView tab = (TextView) getLayoutInflater().inflate(R.layout.base_activity_tab, tabBar, false);
                tab.setText(innerItem.group.items.get(i).title);
                tab.setOnClickListener(new ActivityIndexClickListener(this, i));
                tabBar.addView(tab);
            }
            tabBar.setVisibility(View.VISIBLE);
            titleText.setOnClickListener(this);
            // Marks tab 0 as selected, in step with currentIndex, which also starts at 0.
            selectTab(0);
        }
        openLoaded();
    }

    /** Shows what a load task fetched for this screen, or else opens the ActionItem here. */
    private void openLoaded() {
        // The extras are checked in a fixed order and the first match wins. A null result falls
        // back to opening the item through ActionDispatcher.
        View view = loadedView(getIntent());
        if (view == null) {
            ActionDispatcher.open(this, actionItem, -1, innerItem, contentLayout, matchParent());
        } else {
            contentLayout.addView(view, matchParent());
        }
    }

    /** The view of the data extra a load task started this screen with, or null when there is none. */
    private View loadedView(Intent intent) {
        // "ShopList" also needs the "DistrictList" extra, since the around view is shown with
        // both.
        if (intent.hasExtra("ShopList")) {
            WeShopAroundView view = new WeShopAroundView(this);
            view.showResult(this, (ArrayList) intent.getSerializableExtra("DistrictList"), actionItem, (ShopListResult) intent.getSerializableExtra("ShopList"));
            return view;
        }
        if (intent.hasExtra("HomePage")) {
            WeShopPersonalCenterView view = new WeShopPersonalCenterView(this);
            view.bind(this, actionItem, (HomePageData) intent.getSerializableExtra("HomePage"));
            return view;
        }
        if (intent.hasExtra("UserInfo")) {
            WeShopUserInfoView view = new WeShopUserInfoView(this);
            view.setup(this, (UserInfoResult) intent.getSerializableExtra("UserInfo"), intent.getStringExtra("PlusParams"));
            return view;
        }
        if (intent.hasExtra("WsOrderInfo")) {
            WeShopOrderSubmitView view = new WeShopOrderSubmitView(this);
            view.setData(this, (OrderSubmitResult) intent.getSerializableExtra("WsOrderInfo"));
            return view;
        }
        if (intent.hasExtra("Order")) {
            WeShopMyOrderView view = new WeShopMyOrderView(this);
            // Reads actionItem.actionParam, which cannot fail on a null actionItem here, because
            // onCreate returns before openLoaded when the extra is missing.
            view.setData(this, (MyOrderResult) intent.getSerializableExtra("Order"), intent.getStringExtra("hintStr"), actionItem.actionParam);
            return view;
        }
        if (intent.hasExtra("OrderDetailInfo")) {
            WeShopOrderDetailPage view = new WeShopOrderDetailPage(this);
            view.setData(this, (OrderDetailResult) intent.getSerializableExtra("OrderDetailInfo"));
            return view;
        }
        if (intent.hasExtra("LogisticInfo")) {
            WeShopLogisticView view = new WeShopLogisticView(this);
            view.setData(this, (LogisticResult) intent.getSerializableExtra("LogisticInfo"));
            return view;
        }
        if (intent.hasExtra("useCouponList")) {
            MListView view = new MListView(this);
            view.setData(this, actionItem, (CouponListResult) intent.getSerializableExtra("useCouponList"));
            return view;
        }
        if (intent.hasExtra("FriendDynamicList")) {
            WeShopFriendDynamicView view = new WeShopFriendDynamicView(this);
            view.showPosts(this, (FriendDynamicList) intent.getSerializableExtra("FriendDynamicList"));
            return view;
        }
        if (intent.hasExtra("ModulePage")) {
            ModulePageView view = new ModulePageView(this);
            view.load(this, actionItem, (ModulePage) intent.getSerializableExtra("ModulePage"));
            return view;
        }
        if (intent.hasExtra("ShopCartListInfo")) {
            WeShopCartView view = new WeShopCartView(this);
            view.setData(this, (ShopCartResult) intent.getSerializableExtra("ShopCartListInfo"));
            return view;
        }
        if (intent.hasExtra("AroundShopDetail")) {
            WeShopAroundDetailView view = new WeShopAroundDetailView(this);
            view.setShopDetail(this, (AroundShop) intent.getSerializableExtra("AroundShopDetail"));
            return view;
        }
        return null;
    }

    /**
     * Builds new fill-parent params for each view added to contentLayout.
     */
    private static RelativeLayout.LayoutParams matchParent() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Drops everything the outgoing view registered. Without this, a refresh, a resume or a result
     * would still reach the removed view.
     */
    private void clearCallbacks() {
        actionCallback = null;
        resultCallback = null;
        pageCallback = null;
        menuHelper = null;
        resultListeners.clear();
    }

    /** Shows what the article page loaded in this screen's title. */
    public void showContentInfo(ContentShowInfo info) {
        setTitleText(info.title, null);
    }

    /**
     * A non-null button is appended to the title's parent. Each such call adds another one, and
     * none is ever removed here.
     */
    public void setTitleText(String title, View button) {
        titleText.setText(title);
        if (button != null) {
            ((ViewGroup) titleText.getParent()).addView(button);
        }
    }

    /** The category grid's page arrived: its category names the screen. */
    public void onDataLoaded(GridResult result) {
        // An empty category name leaves the item's own title in place.
        if (!result.title.equals("")) {
            setTitleText(result.title, null);
        }
    }

    /** The person page's person names the screen. */
    public void applyDetail(PersonDetail detail) {
        setTitleText(detail.info.name, null);
    }

    /** Shows the title that a loaded list brings, if any. */
    public void applyInfo(String info) {
        // Null and empty strings both leave the current title. A value is written straight to
        // titleText without adding a button.
        if (info != null && !info.equals("")) {
            titleText.setText(info);
        }
    }

    /** Opens the group's item at index in place of the current one; animate slides it in. */
    public void openItem(int index, boolean animate) {
        // Popups close even when the request that follows is ignored.
        dismissPopup();
        // The request is ignored while a slide runs, when there is no group, or when the index is
        // at or past the group's size.
        if (animating || innerItem == null || index >= innerItem.group.items.size()) {
            return;
        }
        currentIndex = index;
        actionItem = innerItem.group.items.get(index);
        selectTab(index);
        contentLayout.removeAllViews();
        // The old view is removed first, then its callbacks are cleared, then the new item opens.
        // Clearing before the open keeps whatever the new view registers while it is built.
        clearCallbacks();
        ActionDispatcher.open(this, actionItem, -1, innerItem, contentLayout, matchParent());
        if (animate) {
            // Pushes the new content one screen width to the right, for example 1080 px, and then
            // starts the task with 1080 and -135 (that is, -1080/8).
            moveBy(this, screenWidth);
            new BaseActivityProgressTask(this).execute(screenWidth, -screenWidth / 8);
        }
    }

    private void selectTab(int index) {
        // Exactly the child at index is selected, and every other tab is cleared.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
    }

    /** A tap on the title lists the group's items under it. */
    public void onClick(View v) {
        // Builds a fresh list and popup on every tap, with one entry per group item whose tap
        // listener carries its index.
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < innerItem.group.items.size(); i++) {
            TextView entry = (TextView) getLayoutInflater().inflate(R.layout.base_activity_tab, list, false);
            entry.setText(innerItem.group.items.get(i).title);
            entry.setOnClickListener(new ActivityIndexTapListener(this, i));
            list.addView(entry);
        }
        // Overwrites the previous popup reference, so dismissPopup can close only the most recent
        // popup.
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(titleText);
    }

    /** Closes the group popup and the menu bar with its shade. */
    public void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (BaseMenuBar.isOpen(menuBar)) {
            menuBar.hide();
        }
        // The shade's hide is posted to run after the current event instead of inside it.
        handler.post(new HideViewRunnable(this));
    }

    /**
     * The single entry point that touch listeners use to close the popup and the menu bar.
     */
    public void handleTouch() {
        dismissPopup();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key toggles the menu bar. Returning true keeps the key from reaching the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (BaseMenuBar.isOpen(menuBar)) {
                dismissPopup();
            } else {
                // The shade becomes visible before the bar, so a tap outside the bar lands on the
                // shade.
                overlayView.setVisibility(View.VISIBLE);
                menuBar.show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** The menu bar's action entry refreshes the shown view, or else opens the current item again. */
    public void onAction() {
        dismissPopup();
        // A view that registered a refresh handles the action itself. Otherwise, the content is
        // emptied and the same item is opened again without clearing the callbacks.
        if (actionCallback != null) {
            actionCallback.invoke();
            return;
        }
        contentLayout.removeAllViews();
        ActionDispatcher.open(this, actionItem, -1, innerItem, contentLayout, matchParent());
    }

    /** A file picked for a page goes back to the inner web view that asked for it; the views' listeners get each result. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every InnerWebView child receives every result, whatever its request code, before the
        // registered listeners do.
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            if (contentLayout.getChildAt(i) instanceof InnerWebView) {
                ((InnerWebView) contentLayout.getChildAt(i)).onActivityResult(requestCode, resultCode, data);
            }
        }
        for (ActivityResultListener listener : resultListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
        // Only request code 60234 triggers the shown view's reload, and only if one was
        // registered.
        if (requestCode == 60234 && resultCallback != null) {
            resultCallback.invoke();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Statistics resume and pause are reported only when the statistics string resource is
        // "2".
        if (getString(R.string.statistics).equals("2")) {
            ApiClient.onResume(this);
        }
        // This runs on every resume, including the first one right after onCreate, so a callback
        // registered while the content was built runs at once.
        if (pageCallback != null) {
            pageCallback.invoke();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // When the shown view supplies a menu helper, it fills the options menu, and returning
        // true lets the menu show.
        if (menuHelper != null) {
            menuHelper.updateMenu(menu);
            return true;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getString(R.string.statistics).equals("2")) {
            ApiClient.onPause(this);
        }
    }
}
