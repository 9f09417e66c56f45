package unnamed;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client3699582.FileListActivity;

import java.io.File;
import java.util.Arrays;

/**
 * The file list: the folder named by the screen's item (else the device's storage). The first
 * row goes up to the parent folder, a folder's row opens it.
 */
public final class FileListLayout extends LinearLayout implements AdapterView.OnItemClickListener {
    private FileListActivity activity;

    public FileListLayout(FileListActivity act, Context context) {
        super(context);
        activity = act;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        act.listView = new ListView(context);
        act.listView.setOnItemClickListener(this);
        addView(act.listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ActionItem item = (ActionItem) act.getIntent().getSerializableExtra("ActionItem");
        open(item != null && !item.actionParam.equals("") ? item.actionParam : Environment.getExternalStorageDirectory().getPath());
    }

    /** A folder that can't be read has no entries, which the screen tells in a toast. */
    private void open(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            Arrays.sort(files);
        }
        FileListActivity.showDirectory(activity, path, files);
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        File file = new File((String) FileListActivity.getPaths(activity).get(position));
        if (position == 0 && file.getParent() != null) {
            open(file.getParent());
        } else if (position > 0 && file.isDirectory()) {
            open(file.getPath());
        }
    }
}
