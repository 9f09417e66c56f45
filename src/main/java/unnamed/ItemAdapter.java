/*
 * Supplies grid cells for a list of ActionItem objects and recycles each cell's child views
 * through an ItemViewHolder stored as the view's tag. Each cell gets the item's title and an icon
 * whose URL is rewritten for the screen density and loaded through the activity's image loader.
 * Unless MyApplication.channel is 26, the last position is turned into an options entry that opens
 * the option list. With channel 26 every cell is an item, and an item with code 250 may show the
 * badge count.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3699582.MyApplication;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.main;

import java.util.ArrayList;

public final class ItemAdapter extends BaseAdapter {
	
	private ArrayList items;
	Context context;
	final main activity;
	private LayoutInflater inflater;

    public ItemAdapter(main activity, Context context, ArrayList data) {
						this.activity = activity;
						this.context = context;
						this.items = data;
						this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public final long getItemId(int i) {
        // The id is the position itself, so ids do not stay with an item when the data changes.
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ItemViewHolder holder;
        ActionItem actionItem = (ActionItem)items.get(position);
        // A new cell is inflated when there is no view to reuse or its tag is not an
        // ItemViewHolder; otherwise the holder's cached child views are reused without new
        // lookups.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ItemViewHolder)) {
            holder = new ItemViewHolder(this);
            view = this.inflater.inflate(R.layout.listview_item_grid, null);
            holder.icon = (ImageView) view.findViewById(R.id.ivMenuItemIcon);
            holder.title = (TextView) view.findViewById(R.id.tvMenuTitle);
            holder.badge = (TextView) view.findViewById(R.id.tvBadge);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemViewHolder)view.getTag();
        }
        // The display density picks the icon size by replacing "32x32" in the image URL: density
        // 1.5 gives "96x96", 0.75 gives "48x48", 2.0 gives "128x128", and 1.0 or any other value
        // gives "64x64". A URL without "32x32" is used unchanged.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        String icon_url = actionItem.imageUrl;
        if (dm.density == 0.75d) {
            icon_url = icon_url.replace("32x32", "48x48");
        } else if (dm.density != 1.0d) {
	        if (dm.density == 1.5d) {
	            icon_url = icon_url.replace("32x32", "96x96");
	        } else if (dm.density == 2.0d) {
	            icon_url = icon_url.replace("32x32", "128x128");
	        } else {
	            icon_url = icon_url.replace("32x32", "64x64");
	        }
        } else {
            icon_url = icon_url.replace("32x32", "64x64");
        }
        holder.title.setText(actionItem.title);
        // Outside channel 26 the last position never shows its own item, because its icon, title
        // and click are replaced by the options entry, which overrides the title set just above.
        if (MyApplication.channel != 26) { 
        	if (position != items.size() - 1) {
        				
		            activity.imageLoader.loadImage(context, ApiClient.getImageUrl(context, icon_url, 0, 0), holder.icon, null, 0, 0, null, 0);
		            view.setOnClickListener(new ItemOpenClickListener(this, actionItem));
		        } else {
		            holder.icon.setImageResource(R.drawable.options);
		            holder.title.setText(activity.getResources().getString(R.string.main_options));
		            view.setOnClickListener(new OptionsClickListener(this));
		        	}
        } else {
        	activity.imageLoader.loadImage(context, ApiClient.getImageUrl(context, icon_url, 0, 0), holder.icon, null, 0, 0, null, 0);
	        // The badge shows only when badges are enabled on the activity, the item's code is 250
	        // and the global count is positive. Every other cell hides it, which also clears a
	        // badge left on a recycled view.
	        if (main.isBadgeEnabled(activity) && actionItem.code == 250 && MyApplication.badgeCount > 0) {
	            holder.badge.setVisibility(View.VISIBLE);
	            holder.badge.setText(MyApplication.badgeCount + "");
	        } else {
	        	 holder.badge.setVisibility(View.GONE);
	        }
	        view.setOnClickListener(new BadgeClickListener(this, actionItem));
        }
       
        return view;
    }
}
