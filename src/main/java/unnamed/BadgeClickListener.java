package unnamed;

import android.view.View;

/**
 * Opens a home cell that may carry a badge; the badge itself changes nothing.
 */
final class BadgeClickListener implements View.OnClickListener {
    private ItemAdapter adapter;
    private ActionItem item;

    BadgeClickListener(ItemAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View v) {
        new ItemOpenClickListener(adapter, item).onClick(v);
    }
}
