/*
 * Turns each path string into one TextView row, reusing the recycled view only when it is a
 * TextView. Row 0 always shows "..", whatever path it holds. FileListLayout treats that first path
 * as the folder whose parent a click opens.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3699582.FileListActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of the file list: first ".." (the folder's parent), then each entry's name, a folder's
 * ending in "/".
 */
public final class FileListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList paths;

    public FileListAdapter(FileListActivity activity, Context context, ArrayList paths) {
        this.context = context;
        this.paths = paths;
    }

    public final int getCount() {
        return paths.size();
    }

    public final Object getItem(int position) {
        return paths.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        File file = new File((String) paths.get(position));
        // isDirectory is checked on the file system each time a row is bound, so a name gets "/"
        // only if it is a folder at that moment.
        row.setText(position == 0 ? ".." : file.getName() + (file.isDirectory() ? "/" : ""));
        // The text size of 18 is in sp, while the padding of 24 on each side is in raw pixels.
        row.setTextSize(18);
        row.setPadding(24, 24, 24, 24);
        return row;
    }
}
