/*
 * Feeds the grid with image entries from the grid view's image list, each in a square cell of the
 * view's image size. Every bind requests the image by width alone and attaches an
 * ItemGridClickListener, which reloads the grid for that image's id. GridRefreshTask swaps items
 * and notifies the adapter as later pages come in.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.component.MyGridImageView;
import cn.ralrotra.client3699582.view.CListGridView;

import java.util.ArrayList;

public final class ItemGridAdapter extends BaseAdapter {

	ItemGridAdapter(CListGridView argGridView, BaseActivity argActivity) {
		super();
		gridView = argGridView;
		items = CListGridView.getShopImages(argGridView);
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
		// Here the entry is read only to decide whether to build a cell; it is read again below
		// for binding, on both paths.
		if (convertView == null) {
			ShopImage item = (ShopImage) items
					.get(position);
			if (item == null) {
				return view;
			} else {
				view = new MyGridImageView(activity, true);
				view.setLayoutParams(new AbsListView.LayoutParams(
						CListGridView.getImageSize(gridView),
						CListGridView.getImageSize(gridView)));
				view.setAdjustViewBounds(false);
				// CENTER places the image at its own size in the middle of the cell without
				// scaling, cropping what does not fit.
				view.setScaleType(ImageView.ScaleType.CENTER);
			}
		} else {
			view = (MyGridImageView) convertView;
		}
		ShopImage item = (ShopImage) items.get(position);
		// Unlike ImageGridAdapter, only the width is passed to getImageUrl, and the height given to
		// loadImage is 0.
		activity.imageLoader.loadImage(
				activity,
				ApiClient.getImageUrl(activity, item.imageUrl,
						CListGridView.getImageSize(gridView), 0),
				view,
				activity.defaultImage,
				CListGridView.getImageSize(gridView),
				0, null, 0);
		view.setClickable(true);
		view.setOnClickListener(new ItemGridClickListener(this, item));
		return view;
	}

	/**
	 * Package-visible so GridRefreshTask can point it at the view's updated image list.
	 */
	ArrayList items;
	private BaseActivity activity;
	/**
	 * Read by ItemGridClickListener to reach the view it reloads.
	 */
	final CListGridView gridView;
}
