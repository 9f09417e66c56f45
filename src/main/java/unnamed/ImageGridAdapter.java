/*
 * Feeds the grid with shop entries from the grid view's shop list, each shown as a square image
 * cell whose side is the view's image size. Every bind asks the activity's image loader for the
 * shop's image URL sized to that square, with the default image as placeholder. It also attaches a
 * click listener for that shop. GridRefreshTask reassigns items and calls notifyDataSetChanged
 * when later pages arrive.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.component.MyGridImageView;
import cn.ralrotra.client3699582.view.CListGridView;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {

	ImageGridAdapter(CListGridView argGridView, BaseActivity argActivity) {
		super();
		gridView = argGridView;
		items = CListGridView.getShopItems(argGridView);
		activity = argActivity;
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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MyGridImageView view = null;
		ShopItem item = (ShopItem) items.get(position);
		if (convertView == null) {
			if (item == null) {
				return null;
			} else {
				// New cells get fixed square layout params; recycled cells keep the params they
				// were created with.
				view = new MyGridImageView(activity, true);
				view.setLayoutParams(new AbsListView.LayoutParams(
						CListGridView.getImageSize(gridView),
						CListGridView.getImageSize(gridView)));
				view.setAdjustViewBounds(false);
			}
		} else {
			// Recycled views are cast directly, so only cells made by this adapter may come back
			// as convertView.
			view = (MyGridImageView) convertView;
		}
		activity.imageLoader.loadImage(
				activity,
				ApiClient.getImageUrl(activity, item.imageUrl,
						CListGridView.getImageSize(gridView),
						CListGridView.getImageSize(gridView)),
				view,
				activity.defaultImage,
				CListGridView.getImageSize(gridView),
				CListGridView.getImageSize(gridView),
				null, 0);
		view.setClickable(true);
		// A new listener on every bind ties the reused cell to the shop it now shows.
		view.setOnClickListener(new ImageGridClickListener(this, item));
		return view;
	}

	/**
	 * Package-visible so GridRefreshTask can swap in the view's updated shop list.
	 */
	ArrayList items;
	BaseActivity activity;
	private CListGridView gridView;

}
