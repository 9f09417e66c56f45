/*
 * Opens the group at the clicked position, but only for a list other than the main activity's list
 * view, by dispatching that group's first action item. A group with several items also passes an
 * InnerItem built from the group, and a one-item group passes none. Empty groups and positions
 * past the group count do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3699582.main;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    
	private main activity;

    public ItemClickListener(main activity) {
						this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
		            if (parent != main.getListView(activity) && main.getModel(activity).groups.size() > position) {
		                if (main.getModel(activity).groups.get(position).items.size() > 1) {
		                    InnerItem item = new InnerItem(true, main.getModel(activity).groups.get(position), null);
		                    ActionDispatcher.dispatch(activity, main.getModel(activity).groups.get(position).items.get(0), item);
		                } else if (main.getModel(activity).groups.get(position).items.size() == 1) {
		                    ActionDispatcher.dispatch(activity, main.getModel(activity).groups.get(position).items.get(0), null);
		                }
		            }
    }
}
