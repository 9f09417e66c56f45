/*
 * Loads the current user's info in the background, then either opens BaseActivity with it or
 * embeds a WeShopUserInfoView. The constructor shows a loading dialog at once, doInBackground
 * calls ApiClient.getUserInfo, and onPostExecute acts on the result on the UI thread and dismisses
 * the dialog. Mode 0 starts the activity, mode 1 starts it for a result, and a negative mode adds
 * the user view to the given layout. A failed or missing result shows an error through
 * ActionDispatcher.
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
import cn.ralrotra.client3699582.view.WeShopUserInfoView;

public final class UserInfoLoadTask extends
		AsyncTask {

	public UserInfoLoadTask(Context context, ActionItem item, String plus,
			int mode, InnerItem innerItem, LayoutRelative layout,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.layout = layout;
		this.layoutParams = layoutParams;
		this.plusParams = plus;
		// The dialog is shown when the task is constructed, before execute is called, and is
		// dismissed at the end of onPostExecute.
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadUserInfo();
	}

	@Override
	protected final void onPostExecute(Object output) {
		// A null result means getUserInfo threw or returned nothing, and it gets the generic
		// system error message.
		UserInfoResult result = (UserInfoResult) output;
		if (result != null) {
			if (result.status.success) {
				// a negative mode embeds the user view instead of opening an activity
				if (mode >= 0) {
					// The intent carries the loaded info, the plus string, the action item with
					// its ids and parameter, and the inner item.
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("UserInfo", userInfo);
					intent.putExtra("PlusParams", plusParams);
					intent.putExtra("ActionItem", item);
					intent.putExtra("ZID", item.zid);
					intent.putExtra("ActionID", item.actionId);
					intent.putExtra("SourceID", item.sourceId);
					intent.putExtra("ActionParam", item.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// This flag is set only when the action keeps no history.
					if (!item.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					// Mode 1 casts the context to Activity and uses request code 60234; modes
					// above 1 build the intent but start nothing.
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					WeShopUserInfoView userView = new WeShopUserInfoView(
							context);
					userView.setLayoutParams(layoutParams);
					// Embedding casts the context to BaseActivity, so a negative mode requires
					// one.
					userView.setup((BaseActivity) context, userInfo,
							plusParams);
					layout.addView(userView);
				}
			} else {
				// Both error paths cast the context to Activity.
				ActionDispatcher.showError((Activity) context,
						result.status.message, result.status);
			}
		} else {
			ActionDispatcher.showError((Activity) context,
					(context.getString(R.string.error_SystemMessage)), null);
		}
		progressDialog.dismiss();
		super.onPostExecute(result);
	}

	private UserInfoResult loadUserInfo() {
		try {
			// An exception is printed and swallowed, leaving userInfo null, which onPostExecute
			// reports as a system error.
			userInfo = ApiClient.getUserInfo(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userInfo;
	}

	private UserInfoResult userInfo;
	private Context context;
	private ActionItem item;
	private int mode;
	private InnerItem innerItem;
	private String plusParams;
	private LayoutRelative layout;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog progressDialog;
	private Intent intent;
}
