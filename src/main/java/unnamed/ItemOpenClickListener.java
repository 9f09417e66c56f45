package unnamed;

import android.view.View;

/**
 * Opens a home cell's group, as a tap on that grid position does.
 */
final class ItemOpenClickListener implements View.OnClickListener {
    private ItemAdapter adapter;
    private ActionItem item;

    ItemOpenClickListener(ItemAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View v) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == item) {
                new ItemClickListener(adapter.activity).onItemClick(null, v, i, i);
            }
        }
    }
}
