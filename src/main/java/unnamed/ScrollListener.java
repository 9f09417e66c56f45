package unnamed;

/**
 * Told of each scroll of a list: the first visible row, the number of visible rows and the total.
 */
public interface ScrollListener {
    void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
