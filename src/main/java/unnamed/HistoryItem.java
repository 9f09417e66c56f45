package unnamed;

/**
 * One visited page of an inner web view's history: its address, whether it was a reload and
 * whether it can be gone back to.
 */
public class HistoryItem {
    public String url;
    public boolean reload;
    public boolean backable;

    public HistoryItem(String url, boolean reload, boolean backable) {
        this.url = url;
        this.reload = reload;
        this.backable = backable;
    }
}
