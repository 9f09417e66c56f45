package cn.ralrotra.client3699582.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * The words searched before, shown under the search box while it is open.
 */
public class SuggestionView extends ListView {

    public SuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(List<String> words) {
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, words));
        setVisibility(words.isEmpty() ? GONE : VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
