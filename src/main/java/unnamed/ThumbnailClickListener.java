/*
 * Thumbnail click handler that dispatches action type 200009 from the detail page's activity, with
 * the parameter "&hpUid=" plus the picture's uid, so uid 42 gives "&hpUid=42".
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.WeShopDetailPageView;

final class ThumbnailClickListener implements View.OnClickListener {
	private ThumbnailAdapter adapter;
	private PicItem item;

	ThumbnailClickListener(ThumbnailAdapter adapter, PicItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200009;
		actionItem.actionParam = ("&hpUid=" + item.uid);
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(adapter.pageView), actionItem, null);
	}
}
