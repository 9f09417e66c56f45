/*
 * Loads the first page of friend dynamics in the background while a loading dialog is shown. On
 * success it either opens BaseActivity with the list and the action item's fields, or builds a
 * WeShopFriendDynamicView inline and adds it to the given container. A failed status shows its
 * message, a missing list shows the generic system error, and the dialog is dismissed at the end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.component.LayoutRelative;
import cn.ralrotra.client3699582.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask extends AsyncTask<String, Void, FriendDynamicList> {
	private FriendDynamicList dynamicList;
	private Context context;
	private ActionItem actionItem;
	private int displayMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private Intent intent;
	private LoadingDialog loadingDialog;

	public FriendDynamicLoadTask(Context context, ActionItem actionItem, int displayMode, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.displayMode = displayMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		// The dialog is shown at construction, so it stays on screen from when the task is built
		// until onPostExecute dismisses it.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	private FriendDynamicList fetchDynamicList() {
		try {
			// The request asks for page 1 with 20 items. If it throws, the field stays null, which
			// onPostExecute reports as the generic system error.
			dynamicList = ApiClient.getFriendDynamicList(context, 1, 20);
		} catch (Exception e) {
			e.printStackTrace();
			loadingDialog.dismiss();
		}
		return dynamicList;
	}

	@Override
	protected final FriendDynamicList doInBackground(String... params) {
		return fetchDynamicList();
	}

	@Override
	protected final void onPostExecute(FriendDynamicList result) {
		// This reads the field rather than the result parameter; both hold the list that
		// fetchDynamicList returned.
		if (dynamicList != null) {
			if (dynamicList.status.success) {
				// displayMode 0 starts the activity and 1 starts it for a result with request code
				// 60234. Any other non-negative value builds the intent without starting it, and a
				// negative value embeds the posts in the container.
				if (displayMode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("FriendDynamicList", dynamicList);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// NO_HISTORY keeps the opened screen off the back stack unless the action asks
					// to keep history.
					if (!actionItem.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (displayMode == 0)
						context.startActivity(intent);
					else if (displayMode == 1)
						((Activity) context).startActivityForResult(intent, 60234);
				} else {
					WeShopFriendDynamicView friendDynamicView = new WeShopFriendDynamicView(context);
					friendDynamicView.setLayoutParams(layoutParams);
					friendDynamicView.showPosts((BaseActivity) context, dynamicList);
					container.addView(friendDynamicView);
				}
			}
			else
				ActionDispatcher.showError((Activity) context, dynamicList.status.message, dynamicList.status);
		} else
			ActionDispatcher.showError((Activity) context, context.getString(R.string.error_SystemMessage), null);

		// This dismiss runs on every path, including after a failed fetch that already dismissed
		// the dialog.
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
}
