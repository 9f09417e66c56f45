package cn.ralrotra.client3699582.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that loads its next page when scrolled to the end, until isLastPage is set.
 */
public class LoadMoreListView extends ListView {

    public boolean isLastPage;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
