package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One list of a post: a row of text for each comment or repost, and a last "load more" row while
 * the list has a next page.
 */
public final class WeiboDetailAdapter extends BaseAdapter {

    public ArrayList items = new ArrayList();
    private Context context;

    public WeiboDetailAdapter(Context context) {
        this.context = context;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            int padding = HashUtil.dipToPx(context, 10);
            row.setPadding(padding, padding, padding, padding);
        }
        row.setText(((ShopListItem) items.get(position)).title);
        return row;
    }
}
