/*
 * Runs on the view's handler when a shop fetch returns a failed result: it shows that result, then
 * replaces the list content with a single wrapped-text row holding the message.
 */
package unnamed;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ErrorTextAdapterPoster implements Runnable {
    private FullViewLoader loader;
    private ApiResult item;
    private String text;

    ErrorTextAdapterPoster(FullViewLoader loader, ApiResult item, String text) {
        this.loader = loader;
        this.item = item;
        this.text = text;
    }

    public final void run() {
        this.loader.view.showResult(item);
        // A one-row list of maps keyed by "text", which the adapter binds to the ListTextWrapText
        // view.
        List data = new ArrayList();
        Map map = new HashMap();
        map.put("text", this.text);
        data.add(map);
        TextListAdapter adapter = new TextListAdapter(CListFullView.getContext(this.loader.view), data, R.layout.list_text_wrap, new String[]{"text"}, new int[]{R.id.ListTextWrapText});
        CListFullView.getListView(this.loader.view).setAdapter(adapter);
    }
}
