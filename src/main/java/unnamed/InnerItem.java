package unnamed;

import java.io.Serializable;

/**
 * Hands a group on to the screen that opens its first item, so that screen can show the group's tabs.
 */
public class InnerItem implements Serializable {

    public boolean showTabs;
    public ActionGroup group;
    public ActionItem item;

    public InnerItem(boolean showTabs, ActionGroup group, ActionItem item) {
        this.showTabs = showTabs;
        this.group = group;
        this.item = item;
    }
}
