/*
 * Binds shop items to rows of a fixed layout and reuses row views through a cached holder. Each
 * row shows an icon from the activity's image loader, an HTML-formatted title and a price, and an
 * empty one is hidden. A click on the row dispatches the item's action.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.MListView;

public final class ListAdapter extends ShopListAdapterBase {

	private BaseActivity activity;
	
	final MListView owner;
	private LayoutInflater inflater;
	/**
	 * Shared with the owning list. The list update task replaces this reference and then calls
	 * notifyDataSetChanged.
	 */
	java.util.List items;

	public ListAdapter(MListView view, BaseActivity activity,
			ShopListAdapterHelper helper, java.util.List data) {
		super(activity, helper, data);
		this.owner = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = data;
	}

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int pos) {
        return this.items.get(pos);
    }

    @Override
    public final long getItemId(int pos) {
        // The position doubles as the id, so ids change whenever items shift.
        return pos;
    }

	@Override
	protected final View createItemView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		ShopItem item = (ShopItem) this.items.get(position);
		// A new row inflates the layout once and caches its child views in a holder stored as the
		// view tag. A recycled row reads that holder back.
		if (convertView == null) {
			holder = new ViewHolder(owner);
			convertView = this.inflater.inflate(R.layout.shopitemdetail, null);

			holder.icon = (ImageView) convertView.findViewById(R.id.bitemicon);
			holder.title = (TextView) convertView.findViewById(R.id.btitle);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.bsubtitle);

			holder.price = (TextView) convertView.findViewById(R.id.bprice);
			holder.detail = (TextView) convertView.findViewById(R.id.bdesp);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.bpostion);
			holder.tag = (TextView) convertView.findViewById(R.id.bvalue);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the first image is used, so the list must hold at least one entry. An empty string
		// hides the icon.
		if(!item.images.get(0).equals("")){
		holder.icon.setVisibility(View.VISIBLE);
		// 95 dp is converted to pixels and used as both width and height of the requested image.
		int imagewidth = HashUtil.dipToPx(activity, 95.0F);
		this.activity.imageLoader.loadImage(this.activity,
				ApiClient.getImageUrl(this.activity, item.images.get(0),
						imagewidth, imagewidth), holder.icon,
						this.activity.defaultImage, imagewidth, imagewidth, null, 0);
		}else{
        holder.icon.setVisibility(View.GONE);
		}
		
		if (!item.title.equals("")) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(Html.fromHtml(item.title));
		} else {
			holder.title.setVisibility(View.GONE);
		}

		if (item.price != null) {
			holder.price.setVisibility(View.VISIBLE);
			holder.price.setText(item.price.getText());
		} else {
			holder.price.setVisibility(View.GONE);
		}

		// Subtitle, detail, thumbnail and tag exist in the layout but are always hidden here,
		// including on recycled rows.
		holder.subtitle.setVisibility(View.GONE);
		holder.detail.setVisibility(View.GONE);
		holder.thumbnail.setVisibility(View.GONE);
		holder.tag.setVisibility(View.GONE);
		// A new listener is set on every bind, so a recycled row dispatches its current item
		// rather than the previous one.
		convertView.setOnClickListener(new ListRowClickListener(this, item));
		return convertView;
	}

}
