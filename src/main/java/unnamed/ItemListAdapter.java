/*
 * Adapter that turns a list of action items into the rows of the image viewer's menu. getView
 * reuses a recycled row when its tag holds an ItemViewHolder. Otherwise it inflates
 * item_card_viewer and caches the row's icon and title views in a new holder. Each row is then
 * filled by the item's action type: 100 opens the main screen and 105 opens the viewer's source.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3699582.ImageViewerActivity;
import cn.ralrotra.client3699582.R;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter {

    Context context;
    private ArrayList items;
    private LayoutInflater inflater;
    final ImageViewerActivity activity;

    public ItemListAdapter(ImageViewerActivity a, Context ctx, ArrayList i) {
        activity = a;
        context = ctx;
        items = i;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position serves as the id, so an id matches the same item only while the list order does
     * not change.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ItemViewHolder holder = null;
        // 获取ViewHolder
        if ((convertView != null) && (convertView.getTag() != null) && (convertView.getTag() instanceof ItemViewHolder)) {
            holder = (ItemViewHolder) convertView.getTag();
            view = convertView;
        } else {
            // Store the access object to avoid repeat finding
            holder = new ItemViewHolder(this);
            // 获取屏幕节点
            view = inflater.inflate(R.layout.item_card_viewer, null);
            holder.icon = (ImageView) view.findViewById(R.id.menu_icon);
            holder.title = (TextView) view.findViewById(R.id.sub_title);
            view.setTag(holder);
        }

        // set icon & title & click event
        switch (((ActionItem) items.get(position)).actionType) {
            case 100: // back to the main screen
                holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_univ_home));
                holder.title.setText(activity.getResources().getString(R.string.btn_webshop_main));
                view.setOnClickListener(new OpenMainListener(this));
                break;
            // Type 105 loads the viewer's source by its id through SourceLoadTask.
            case 105:
                holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_univ_image));
                holder.title.setText(activity.getResources().getString(R.string.btn_open_viewer));
                view.setOnClickListener(new OpenViewerListener(this));
                break;
            default:
                break;
        }

        return view;
    }
}
