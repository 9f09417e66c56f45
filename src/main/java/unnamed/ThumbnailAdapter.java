/*
 * List adapter over the detail page's PicItem list. It draws each item as a square thumbnail one
 * eighth of the screen width wide, loaded through the activity's image loader. Each thumbnail gets
 * a ThumbnailClickListener, which reaches the page view through this adapter's pageView field.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3699582.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseAdapter {
	final WeShopDetailPageView pageView;
	private ArrayList items;

	public ThumbnailAdapter(WeShopDetailPageView pageView, ArrayList items) {
		this.pageView = pageView;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position also serves as the item id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		PicItem item = (PicItem)items.get(position);
		// A new ImageView is built on every call and convertView is not reused. A null item
		// returns convertView unchanged, which can be null.
		if (item != null) {
			ImageView imageView = new ImageView(WeShopDetailPageView.getActivity(pageView));
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					WeShopDetailPageView.getActivity(pageView).screenWidth / 8,
					WeShopDetailPageView.getActivity(pageView).screenWidth / 8));
			WeShopDetailPageView.getActivity(pageView).imageLoader.loadImage(
					WeShopDetailPageView.getActivity(pageView), item.picUrl, imageView, null,
					WeShopDetailPageView.getActivity(pageView).screenWidth / 8,
					WeShopDetailPageView.getActivity(pageView).screenWidth / 8, null, 0);
			imageView.setOnClickListener(new ThumbnailClickListener(this, item));
			view = imageView;
		}
		return view;
	}
}
