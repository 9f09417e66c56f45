/*
 * Builds the personal centre page inside a scroll view: a vertical list holding a header and then
 * one row for each home page item. bind throws away whatever the view held before and builds the
 * list again. It also keeps the activity and the action item, so the page can reload itself later.
 * A caller raises the refresh flag through setNeedRefresh. The next time the window gains focus,
 * the page takes itself out of its container and starts a LoadHomePageTask that rebuilds the page
 * there with the same layout params.
 */
package cn.ralrotra.client3699582.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.component.LayoutRelative;

import unnamed.ActionItem;
import unnamed.HomePageData;
import unnamed.LoadHomePageTask;
import unnamed.PersonalCenterBinding;

/**
 * A person's home page (personal centre): the header and the link rows. After a row has opened
 * its action, the page loads again when its window has the focus back.
 */
public class WeShopPersonalCenterView extends ScrollView {

    private BaseActivity activity;
    private ActionItem actionItem;
    /**
     * Raised through setNeedRefresh and lowered on the next focus gain, so each raise leads to at
     * most one reload.
     */
    private boolean needRefresh;

    public WeShopPersonalCenterView(Context context) {
        super(context);
    }

    public static void setNeedRefresh(WeShopPersonalCenterView view, boolean needRefresh) {
        view.needRefresh = needRefresh;
    }

    public void bind(BaseActivity activity, ActionItem actionItem, HomePageData data) {
        this.activity = activity;
        this.actionItem = actionItem;
        PersonalCenterBinding binding = new PersonalCenterBinding(activity, this);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.addView(binding.header(data));
        for (int i = 0; i < data.items.size(); i++) {
            list.addView(binding.row(data.items.get(i)));
        }
        // Clearing first keeps a single direct child in the ScrollView, which allows no more than
        // one child, so bind can run again on the same view.
        removeAllViews();
        addView(list);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && needRefresh) {
            // Lowered before posting, so a second focus change arriving before the post runs does
            // not queue another reload.
            needRefresh = false;
            // Deferred to the message queue, so the view leaves its parent after this focus
            // callback has returned.
            post(new Runnable() {
                public void run() {
                    // A fresh page takes this one's place in the container.
                    ViewGroup container = (ViewGroup) getParent();
                    container.removeView(WeShopPersonalCenterView.this);
                    // The old page's layout params go to the task, so the new page can take the
                    // same place in the container.
                    new LoadHomePageTask(activity, actionItem, -1, null, (LayoutRelative) container, (RelativeLayout.LayoutParams) getLayoutParams()).execute();
                }
            });
        }
    }
}
