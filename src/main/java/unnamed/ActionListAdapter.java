/*
 * Supplies the rows of an action menu from a list of ActionItem objects, each drawn as a title
 * with an optional icon. A row view is inflated once and then reused through a GridViewHolder kept
 * in the view tag. Each bind colours the title by comparing the position with the grid's selected
 * index, and attaches a fresh ActionClickListener. That listener selects the row and refreshes the
 * grid, so the colour follows the selection on the next redraw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.CListGridView;

import java.util.ArrayList;

public final class ActionListAdapter extends BaseAdapter {

	public ActionListAdapter(CListGridView argGridView,
			ArrayList argItems) {
		super();
		gridView = argGridView;
		items = argItems;
		inflater = (LayoutInflater) CListGridView.getActivity(argGridView)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// The id is the position itself, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ActionItem item = (ActionItem) items.get(position);
		// A null entry binds nothing and returns convertView as given, which may itself be null.
		if (item != null) {
			GridViewHolder holder;
			// A recycled view without a holder tag is treated like a missing one, and a new row is
			// inflated for it.
			if (convertView == null || convertView.getTag() == null) {
				holder = new GridViewHolder(this);
				convertView = inflater.inflate(R.layout.list_menu_item, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.list_title);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.listmenuicon);
				convertView.setTag(holder);
			} else {
				holder = (GridViewHolder) convertView.getTag();
			}
			// the selected entry is drawn in a different colour
			if (CListGridView.getSelectedIndex(gridView) == position) {
				holder.title.setTextColor(gridView.getResources().getColor(
						R.color.list_title_selected));
			} else {
				holder.title.setTextColor(gridView.getResources().getColor(
						R.color.list_title_normal));
			}

			// Icon types other than 10 and 11 show no icon, also on a recycled row.
			if (item.iconType == 10) {
				holder.icon.setImageResource(R.drawable.list_icon_type10);
			} else if (item.iconType == 11) {
				holder.icon.setImageResource(R.drawable.list_icon_type11);
			} else {
				holder.icon.setImageDrawable(null);
			}
			holder.title.setText(item.title);
			// A new listener is made on every bind so a reused row always reports the item it now
			// shows.
			holder.title.setOnClickListener(new ActionClickListener(this, item));
		}
		return convertView;
	}

	final CListGridView gridView;
	private ArrayList items;
	private LayoutInflater inflater;
}
