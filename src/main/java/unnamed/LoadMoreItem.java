package unnamed;

/**
 * The last row of a list that has a next page; tapping it loads that page.
 */
public final class LoadMoreItem extends ShopListItem {

    public LoadMoreItem(String label) {
        title = label;
    }
}
